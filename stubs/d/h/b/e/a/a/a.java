// Stands in for Play Core's in-app update info (com.google.android.play.core.appupdate.AppUpdateInfo).
package d.h.b.e.a.a;

public abstract class a {
    /** isUpdateTypeAllowed: what would start the flow of the options' type, or null when it isn't allowed. */
    public abstract Object a(c options);
}
