/*
 * Holds one template cell's views, each found by id once, when the holder is created, so that
 * every later bind of a recycled cell reuses them instead of searching the layout again.
 */
package app.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarix.mbitmaster.R;
import com.galvarix.mbitmaster.myutility.CircleProgressBar;

/** A template cell (item_video). checkIcon and completedView are the same "downloaded" tick. */
public final class VideoDetailHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final TextView title;
    public final View downloadIcon;
    public final View checkIcon;
    public final View completedView;
    public final View downloadButton;
    public final View playButton;
    public final View newBadge;
    public final LinearLayout adContainer;
    public final CircleProgressBar progressBar;

    public VideoDetailHolder(View view) {
        super(view);
        thumbnail = view.findViewById(R.id.iv_row_frames);
        title = view.findViewById(R.id.txt_title);
        downloadIcon = view.findViewById(R.id.iv_download);
        checkIcon = view.findViewById(R.id.txt_use);
        completedView = checkIcon;
        downloadButton = view.findViewById(R.id.btn_video);
        playButton = view.findViewById(R.id.iv_video);
        newBadge = view.findViewById(R.id.tagNew);
        adContainer = view.findViewById(R.id.layout_ads_container);
        // findViewById gives null for an id missing from the inflated layout, and that final field
        // then stays null for the holder's life, so a layout without the ad container or the ring
        // leaves those fields null.
        progressBar = view.findViewById(R.id.circle_progressbar);
    }
}
