package app.config;

import d.h.b.c.a.k_2;

/** The app's ad state: the interstitial loaded for the next gate, and the template server's base address. */
public final class AdManager {
    public static k_2 interstitialAd;
    public static String baseUrl;

    private AdManager() {
    }
}
