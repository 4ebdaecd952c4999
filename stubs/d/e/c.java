// Stand-in for PRDownloader's com.downloader.OnPauseListener (d.e.c).
package d.e;

public interface c {
    void onPause();
}
