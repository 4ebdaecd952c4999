package app.media.callbacks;

public final class NoOpIntListener implements d.h.b.b.f1.f.d_2 {
    public static final NoOpIntListener instance = new NoOpIntListener();

    @Override
    public final void a(int position) {
        // no-op
    }
}
