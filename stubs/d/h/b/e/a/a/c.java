// Stands in for Play Core's AppUpdateOptions (a(type) = defaultOptions(appUpdateType); 0 = FLEXIBLE, 1 = IMMEDIATE).
package d.h.b.e.a.a;

public final class c {
    public final int a;

    private c(int type) {
        a = type;
    }

    public static c a(int type) {
        return new c(type);
    }
}
