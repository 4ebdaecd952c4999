// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): com.google.android.gms.ads.VideoController.
package d.h.b.c.a;

/** VideoController: a() has video content (the stand-in's ads have none), b(callbacks) sets the callbacks. */
public final class q {
    private a callbacks;

    public boolean a() {
        return false;
    }

    public void b(a callbacks) {
        // Never invoked here, unlike the SDK's VideoController.
        this.callbacks = callbacks;
    }

    /** VideoController.VideoLifecycleCallbacks. */
    public abstract static class a {
    }
}
