package app.video.core.listener;

/** A tap on the template's picture at this position. */
public interface ImageClickCallback {
    void onItemClick(int position);
}
