// Stand-in for PRDownloader's com.downloader.OnProgressListener (d.e.d_2): a(progress) = onProgress.
package d.e;

public interface d_2 {
    void a(g_2 progress);
}
