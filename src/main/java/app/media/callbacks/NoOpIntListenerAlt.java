/*
 * Another shared, stateless visibility listener for the player controller view that does nothing
 * on any change.
 */
package app.media.callbacks;

public final class NoOpIntListenerAlt implements com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener {
    public static final NoOpIntListenerAlt instance = new NoOpIntListenerAlt();

    @Override
    public final void onVisibilityChange(int position) {
        // no-op
    }
}
