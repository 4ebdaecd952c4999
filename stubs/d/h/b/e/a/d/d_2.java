// Stands in for Play Core's InstallState implementation: a = installStatus (11 = DOWNLOADED).
package d.h.b.e.a.d;

public final class d_2 extends b {
    public final int a;

    public d_2(int installStatus) {
        a = installStatus;
    }
}
