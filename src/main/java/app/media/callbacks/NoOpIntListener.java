/*
 * Shared single instance of a player controller visibility listener that ignores every visibility
 * change.
 */
package app.media.callbacks;

public final class NoOpIntListener implements com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener {
    public static final NoOpIntListener instance = new NoOpIntListener();

    @Override
    public final void onVisibilityChange(int position) {
        // no-op
    }
}
