// Stands in for Play Core's in-app update component (what AppUpdateManagerFactory builds once): f provides the manager.
package d.h.b.e.a.a;

public final class w {
    public final h_2 f;

    public w(h_2 module) {
        f = module;
    }
}
