/*
 * An empty final subclass of q.a that declares no members of its own.
 */
package app.ads;

import d.h.b.c.a.q;

public final class BannerVideoLifecycleCallback extends q.a {}
