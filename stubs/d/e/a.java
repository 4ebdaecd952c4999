// Stand-in for PRDownloader's com.downloader.Error (d.e.a): a = isServerError, b = isConnectionError.
package d.e;

public final class a {
    public final boolean a;
    public final boolean b;
    private final String message;

    public a(boolean serverError, boolean connectionError, String message) {
        this.a = serverError;
        this.b = connectionError;
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
