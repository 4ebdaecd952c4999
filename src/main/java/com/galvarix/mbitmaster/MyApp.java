/*
 * Keeps the application object in a static field that onCreate sets, so getInstance gives null
 * before then. Its Component owns the single event manager that the catalog loader is registered
 * with and that the splash screen posts to.
 */
package com.galvarix.mbitmaster;

import android.app.Application;

import app.config.AdManager;
import app.main.ui.events.CatalogLoader;
import app.main.ui.events.RefreshEvent;
import d.c.a.a.k_2;
import io.realm.Realm;

public class MyApp extends Application {
    private static MyApp instance;
    private final Component component = new Component();

    public static MyApp getInstance() {
        return instance;
    }

    public Component getComponent() {
        return component;
    }

    // Opens the database, reads the template server's address; the catalog loads on each RefreshEvent (the splash posts one).
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Realm.init(this);
        // This must be set before any RefreshEvent is posted, since CatalogLoader reads baseUrl
        // each time it loads.
        AdManager.baseUrl = getString(R.string.base_url);
        component.getEventManager().register(RefreshEvent.class, new CatalogLoader());
    }

    public static final class Component {
        private final k_2 eventManager = new k_2();

        public k_2 getEventManager() {
            return eventManager;
        }
    }
}
