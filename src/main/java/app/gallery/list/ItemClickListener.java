/*
 * Handles a tap on a category row by reporting the category id to the adapter's
 * RecyclerClickHandler and then marking the row as selected.
 */
package app.gallery.list;

import android.view.View;

import app.main.ui.listeners.RecyclerClickHandler;
import app.view.ids.data.model.VideoCategory;

public final class ItemClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;

    public final VideoCategory category;

    public final int position;

    public ItemClickListener(CategoryAdapter adapter, VideoCategory category, int position) {
        this.adapter = adapter;
        this.category = category;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RecyclerClickHandler recyclerClick = adapter.recyclerClick;
        recyclerClick.onItemClick(category.getId());
        adapter.selectedPosition = position;
        // A full rebind is needed so the previously selected row also hides its indicator, not
        // just the tapped row.
        adapter.notifyDataSetChanged();
    }
}
