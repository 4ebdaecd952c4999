package app.media.callbacks;

public final class NoOpIntListenerAlt implements d.h.b.b.f1.f.d_2 {
    public static final NoOpIntListenerAlt instance = new NoOpIntListenerAlt();

    @Override
    public final void a(int position) {
        // no-op
    }
}
