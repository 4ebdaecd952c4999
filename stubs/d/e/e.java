// Stand-in for PRDownloader's com.downloader.OnStartOrResumeListener (d.e.e): a() = onStartOrResume.
package d.e;

public interface e {
    void a();
}
