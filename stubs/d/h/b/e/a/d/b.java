// Stands in for Play Core's InstallState (com.google.android.play.core.install).
package d.h.b.e.a.d;

public abstract class b {
}
