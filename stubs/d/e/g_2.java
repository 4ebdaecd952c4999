// Stand-in for PRDownloader's com.downloader.Progress (d.e.g_2): b = bytes so far, c = total bytes (-1 if unknown).
package d.e;

public final class g_2 {
    public final long b;
    public final long c;

    public g_2(long currentBytes, long totalBytes) {
        b = currentBytes;
        c = totalBytes;
    }
}
