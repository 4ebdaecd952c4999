package app.main.ui.listeners;

/** Told the id of the category the user clicked. */
public interface RecyclerClickHandler {
    void onItemClick(int id);
}
