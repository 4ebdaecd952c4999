/*
 * Holds one category cell's views, each found by id once in the constructor, so binding a recycled
 * cell reuses them; an id missing from the inflated layout leaves its field null.
 */
package app.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarix.mbitmaster.R;

/** A category cell (item_catagory). */
public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView titleText;
    public final View itemLayout;
    public final View selectedView;

    public VideoViewHolder(View view) {
        super(view);
        imageView = view.findViewById(R.id.iv_category_icon);
        titleText = view.findViewById(R.id.txt_catagory);
        itemLayout = view.findViewById(R.id.card_home_catagory);
        selectedView = view.findViewById(R.id.view_selected_cat);
    }
}
