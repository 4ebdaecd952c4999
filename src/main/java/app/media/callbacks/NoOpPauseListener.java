/*
 * Empty onPause handler: the call is accepted and does nothing.
 */
package app.media.callbacks;

public final class NoOpPauseListener implements d.e.c {
    @Override
    public final void onPause() {
    }
}
