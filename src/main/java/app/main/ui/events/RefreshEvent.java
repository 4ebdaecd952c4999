package app.main.ui.events;

/** Posted to the event manager by the template list's pull to refresh; CatalogLoader reloads the catalog. */
public final class RefreshEvent {
}
