/*
 * Implements d.e.c with an onPause that does nothing.
 */
package app.gallery.list;

public final class PauseListener
    implements d.e.c
{

    public PauseListener()
    {
    }

    @Override
    public void onPause()
    {
    }
}
