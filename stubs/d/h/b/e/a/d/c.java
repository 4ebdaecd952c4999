// Stands in for Play Core's InstallStateUpdatedListener: a = onStateUpdate(InstallState).
package d.h.b.e.a.d;

public interface c {
    void a(Object state);
}
