package app.ads;

import d.h.b.c.a.q;

public final class NativeAdOptions extends q.a {}
