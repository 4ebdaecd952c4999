package app.main.ui.listeners;

/** Asked once, with the id of the first category shown, to load that category's videos. */
public interface LoadNewCallback {
    void onLoadNew(int id);
}
