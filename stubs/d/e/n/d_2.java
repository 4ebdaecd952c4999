// Stand-in for PRDownloader's DownloadRequestBuilder (d.e.n.d_2 = PRDownloader.download(url, dirPath, fileName)).
package d.e.n;

public final class d_2 {
    final String url;
    final String dirPath;
    final String fileName;

    public d_2(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
