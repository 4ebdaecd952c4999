/*
 * Binds VideoCategory rows from a Realm collection into VideoViewHolder items that show a
 * thumbnail, a white title and a selection indicator. The first bind triggers LoadNewCallback
 * once. Taps go through ItemClickListener, which reports the category id to RecyclerClickHandler,
 * moves selectedPosition and rebinds every row. The item count comes from the Realm base adapter,
 * since getItemCount is not overridden here.
 */
package app.gallery.list;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.galvarix.mbitmaster.R;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import app.main.ui.listeners.LoadNewCallback;
import app.main.ui.listeners.RecyclerClickHandler;
import app.config.AdManager;
import app.view.ids.data.model.VideoCategory;
import app.holders.VideoViewHolder;

public final class CategoryAdapter extends RealmRecyclerViewAdapter {

    /**
     * Position of the row whose indicator is visible. It starts at 0, so the first row looks
     * selected before any tap.
     */
    public int selectedPosition;
    /**
     * Set after the first onLoadNew call and never reset here, so later binds skip that call,
     * including the rebinds after taps.
     */
    public boolean loadRequested;
    public final Context context;
    public final RecyclerClickHandler recyclerClick;
    public final LoadNewCallback onLoadNew;

    public CategoryAdapter(Context ctx,
                           OrderedRealmCollection<VideoCategory> orderedRealmCollection,
                           boolean updateOnModification,
                           RecyclerClickHandler ui,
                           LoadNewCallback cc) {
        super(orderedRealmCollection, updateOnModification);

        context = ctx;
        recyclerClick = ui;
        onLoadNew = cc;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        VideoCategory videocategory = (VideoCategory) getItem(position);
        // The first bind asks for new content with the id of the first item, only once.
        if (!loadRequested) {
            Log.e("--------", "----------items?.ID----------"
                    + (videocategory != null ? Integer.valueOf(videocategory.getId()) : null)
                    + "------"
                    + (videocategory != null ? videocategory.getTitle() : null));
            LoadNewCallback loadnewcallback = onLoadNew;
            loadnewcallback.onLoadNew(videocategory.getId());
            loadRequested = true;
        }

        StringBuilder sb2 = new StringBuilder();
        // The image URL is AdManager.baseUrl with the thumbnail path appended. For example, base
        // "X/" and thumbnail "a.jpg" give "X/a.jpg".
        sb2.append(AdManager.baseUrl);
        sb2.append(videocategory != null ? videocategory.getThumbnail() : null);
        Glide.with(context).load(sb2.toString()).into(holder.imageView);

        holder.titleText.setText(videocategory != null ? videocategory.getTitle() : null);
        // A new listener is made on each bind and captures this row's category and position.
        holder.itemLayout.setOnClickListener(new ItemClickListener(this, videocategory, position));
        View indicator;
        int visibility;
        // Both branches set the visibility, so a recycled holder never keeps the indicator state
        // of its previous row.
        if (selectedPosition == position) {
            indicator = holder.selectedView;
            visibility = View.VISIBLE;
        } else {
            indicator = holder.selectedView;
            visibility = View.GONE;
        }
        indicator.setVisibility(visibility);
        holder.titleText.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int viewType) {
        // Rows inflate item_catagory without attaching to the parent, because RecyclerView
        // attaches them itself.
        View view1 = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.item_catagory, viewgroup, false);
        return new VideoViewHolder(view1);
    }
}
