// Stands in for Play Core's AppUpdateInfo implementation: c = updateAvailability, d = installStatus.
package d.h.b.e.a.a;

public final class u extends a {
    public final int c;
    public final int d;

    u(int availability, int installStatus) {
        c = availability;
        d = installStatus;
    }

    @Override
    public Object a(c options) {
        // Allows every update type alike; Play Core's answer depends on the type.
        return c == 2 ? options : null;
    }
}
