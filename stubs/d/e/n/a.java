// Stand-in for PRDownloader's DownloadRequest (d.e.n.a = builder.build()): d(listener) = start(listener) fetches the
// url over HttpURLConnection on its own thread into <dirPath>/<fileName>.temp, renames it when complete, and calls
// the listeners (m = start or resume, k = progress, then b.a() or b.b(error)) on the main thread.
package d.e.n;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class a {
    public d.e.e m;
    public d.e.c n;
    public d.e.d_2 k;
    private final d_2 request;
    private final Handler main = new Handler(Looper.getMainLooper());

    public a(d_2 request) {
        this.request = request;
    }

    public void d(d.e.b listener) {
        new Thread(() -> download(listener), "download " + request.fileName).start();
    }

    private void download(d.e.b listener) {
        main.post(() -> {
            if (m != null) m.a();
        });
        File file = new File(request.dirPath, request.fileName);
        File temp = new File(file.getPath() + ".temp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                d.e.a error = new d.e.a(true, false, "server error " + code + " for " + request.url);
                main.post(() -> listener.b(error));
                return;
            }
            long total = connection.getContentLengthLong();
            new File(request.dirPath).mkdirs();
            // The temp file is rewritten from its first byte on each run, whereas PRDownloader can
            // resume a paused or interrupted download from the bytes already saved.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    done += read;
                    d.e.g_2 progress = new d.e.g_2(done, total);
                    main.post(() -> {
                        if (k != null) k.a(progress);
                    });
                }
            }
            if (!temp.renameTo(file)) throw new IOException("cannot move " + temp + " to " + file);
            main.post(listener::a);
        } catch (IOException e) {
            temp.delete();
            d.e.a error = new d.e.a(false, true, "connection error " + e + " for " + request.url);
            main.post(() -> listener.b(error));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
