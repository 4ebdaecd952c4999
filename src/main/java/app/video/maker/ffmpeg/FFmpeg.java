/*
 * Runs an ffmpeg binary from the host Context's files folder as a child process on a new thread.
 * Each output line and the final result go to a ProcessCallbackBase on the main thread. FFmpegHost
 * supplies the Context, and instance is a static slot that tests reset. Each execute call starts
 * one thread and one process. The callback hears onStart, then onProgress once per line, then
 * onSuccess or onFailure, then onFinish.
 */
package app.video.maker.ffmpeg;

import android.os.Handler;
import android.os.Looper;

import app.video.core.ffmpeg.ProcessCallbackBase;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/** Runs the ffmpeg binary that MainActivity installs in the app's files folder. */
public class FFmpeg {
    public static FFmpeg instance;

    public final FFmpegHost host;

    public FFmpeg(FFmpegHost host) {
        this.host = host;
    }

    /** Runs ffmpeg with these arguments off the main thread; the handler hears of it on the main thread. */
    public void execute(String[] cmd, ProcessCallbackBase handler) {
        Handler main = new Handler(Looper.getMainLooper());
        // onStart runs on the calling thread before the worker starts; every later callback is
        // posted to the main looper.
        handler.onStart();
        new Thread(() -> {
            StringBuilder output = new StringBuilder();
            int exitCode;
            Process process = null;
            try {
                // The binary path goes first, so cmd holds only ffmpeg's own arguments; e.g.
                // {"-i","a.mp4"} runs <filesDir>/ffmpeg -i a.mp4.
                String[] args = new String[cmd.length + 1];
                args[0] = new File(host.context.getFilesDir(), "ffmpeg").getAbsolutePath();
                System.arraycopy(cmd, 0, args, 1, cmd.length);
                // stderr is merged into stdout, where ffmpeg writes its progress, so one reader
                // drains both streams.
                process = new ProcessBuilder(args).redirectErrorStream(true).start();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    for (String line; (line = reader.readLine()) != null; ) {
                        output.append(line).append('\n');
                        // A fresh effectively final copy for each line, which the posted lambda
                        // needs.
                        String progress = line;
                        main.post(() -> handler.onProgress(progress));
                    }
                }
                exitCode = process.waitFor();
            } catch (IOException | InterruptedException e) {
                FFmpegLog.e("ffmpeg did not run", e);
                output.append(e);
                // A failure to start or read counts as exit code -1, so it reaches onFailure with
                // the exception text appended to the output.
                exitCode = -1;
                if (process != null) {
                    process.destroy();
                }
            }
            boolean success = exitCode == 0;
            main.post(() -> {
                if (success) {
                    handler.onSuccess(output.toString());
                } else {
                    handler.onFailure(output.toString());
                }
                handler.onFinish();
            });
        }).start();
    }
}
