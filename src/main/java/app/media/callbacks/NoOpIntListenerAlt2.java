/*
 * A third stateless visibility listener with its own shared instance, and each visibility change
 * is ignored.
 */
package app.media.callbacks;

public final class NoOpIntListenerAlt2 implements com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener {
    public static final NoOpIntListenerAlt2 instance = new NoOpIntListenerAlt2();

    @Override
    public final void onVisibilityChange(int position) {
        // no-op
    }
}
