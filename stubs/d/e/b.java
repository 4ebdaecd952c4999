// Stand-in for PRDownloader's com.downloader.OnDownloadListener (d.e.b): a() = onDownloadComplete, b(error) = onError.
package d.e;

public interface b {
    void a();

    void b(a error);
}
