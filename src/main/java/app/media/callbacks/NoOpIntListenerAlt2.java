package app.media.callbacks;

public final class NoOpIntListenerAlt2 implements d.h.b.b.f1.f.d_2 {
    public static final NoOpIntListenerAlt2 instance = new NoOpIntListenerAlt2();

    @Override
    public final void a(int position) {
        // no-op
    }
}
