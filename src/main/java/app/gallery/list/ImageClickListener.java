/*
 * Forwards a tap on an image to the owning adapter's ImageClickCallback, with the position
 * captured when the row was bound.
 */
package app.gallery.list;

import android.view.View;

public final class ImageClickListener implements View.OnClickListener {
    public final ImageListAdapter adapter;

    public final int position;

    public ImageClickListener(ImageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.onImageClick.onItemClick(position);
    }
}
