package app.video.core.ffmpeg;

/** What FFmpeg.execute reports, on the main thread: onStart, each output line, success or failure, onFinish. */
public class ProcessCallbackBase {
    public void onStart() {
    }

    public void onProgress(String line) {
    }

    public void onSuccess(String output) {
    }

    public void onFailure(String output) {
    }

    public void onFinish() {
    }
}
