package app.video.maker.ffmpeg;

import android.content.Context;

/** Gives FFmpeg the Context whose files folder holds the binary. */
public class FFmpegHost {
    public final Context context;

    public FFmpegHost(Context context) {
        this.context = context;
    }
}
