/*
 * Debug messages reach logcat under the tag FFmpeg only while DEBUG is true, and error messages
 * are logged whatever DEBUG is.
 */
package app.video.maker.ffmpeg;

import android.util.Log;

/** Log of the ffmpeg set-up. */
public final class FFmpegLog {
    public static boolean DEBUG = false;
    public static final String TAG = "FFmpeg";

    public static void d(String message) {
        if (DEBUG) {
            Log.d(TAG, message);
        }
    }

    public static void e(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
