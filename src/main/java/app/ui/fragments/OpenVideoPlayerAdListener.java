/*
 * A callback whose b() override asks the owning MyWorkFragment to open the video player for the
 * key given at construction.
 */
package app.ui.fragments;

public final class OpenVideoPlayerAdListener extends d.h.b.c.a.c {
    public final MyWorkFragment owner;

    @Override
    public void b() {
        this.owner.openVideoPlayer(this.key);
    }

    public final String key;


    public OpenVideoPlayerAdListener(MyWorkFragment owner, String key) {
        this.owner = owner;
        this.key = key;
    }
}
