/*
 * Implements d.e.e by logging one fixed line each time a is called.
 */
package app.gallery.list;

import android.util.Log;

public final class ResumeLogger implements d.e.e
{
    @Override
    public void a()
    {
        Log.e("TAG", "--------onStartOrResume-------");
    }
}
