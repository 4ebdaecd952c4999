/*
 * Shows a list of ImageItem paths as images loaded by Glide, one ImageHolder per row, and reports
 * taps by row position through ImageClickCallback. The inflater is built once from the
 * constructor's context and reused for every row.
 */
package app.gallery.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarix.mbitmaster.R;

import app.video.core.listener.ImageClickCallback;
import app.video.core.model.ImageItem;

import java.util.List;

public final class ImageListAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<ImageItem> images;
    public final ImageClickCallback onImageClick;
    public final LayoutInflater inflater;

    /**
     * The list is kept by reference, not copied, so getItemCount follows later changes to it. The
     * unchecked cast is only used to read items.
     */
    @SuppressWarnings("unchecked")
    public ImageListAdapter(Context ctx, List<? extends ImageItem> arrayList, ImageClickCallback imageclickcallback) {
        super();
        context = ctx;
        images = (List<ImageItem>) arrayList;
        onImageClick = imageclickcallback;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageHolder holder = (ImageHolder) viewHolder;
        ImageItem data = images.get(position);
        // Glide loads data.path into the holder's view and replaces whatever a recycled holder was
        // showing.
        com.bumptech.glide.Glide.with(context).load(data.path).into(holder.imageView);
        holder.imageView.setOnClickListener(new ImageClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int viewType) {
        View view1 = inflater.inflate(R.layout.item_image_list, viewgroup, false);
        return new ImageHolder(view1);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Keeps the iv_gallery ImageView found at creation, so binds need no lookup.
     */
    public static final class ImageHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;

        public ImageHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_gallery);
        }
    }

}
