/*
 * Receives the end of a preview download and resets the row's controls. On failure it logs the
 * error and shows play and download again. On success it shows the completed view and play, then
 * opens PreviewActivity with the video id and saved path.
 */
package app.gallery.list;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.galvarix.mbitmaster.activity.PreviewActivity;

import app.holders.VideoDetailHolder;

public final class DownloadCompleteListener
    implements d.e.b
{

    public final VideoAdapter loader;

    public final VideoDetailHolder holder;

    public final Context context;

    public final int videoId;

    public final String savePath;

    @Override
    public void b(d.e.a error)
    {
        Log.e("TAG", "--------error-------" + String.valueOf(error));
        // completedView is not touched here; DownloadClickListener hid it before starting the
        // download.
        holder.progressBar.setVisibility(View.GONE);
        holder.playButton.setVisibility(View.VISIBLE);
        holder.downloadButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void a()
    {
        Log.e("TAG", "--------onDownloadComplete-------");
        holder.downloadButton.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.completedView.setVisibility(View.VISIBLE);
        holder.playButton.setVisibility(View.VISIBLE);
        // Uses the same extras, video_id and save_path, as the click branch that finds the file
        // already downloaded.
        context.startActivity(new Intent(loader.context, PreviewActivity.class).putExtra("video_id", videoId).putExtra("save_path", savePath));
    }

    public DownloadCompleteListener(VideoAdapter videoadapter, VideoDetailHolder videodetailholder, Context context, int videoId, String savePath)
    {
        loader = videoadapter;
        holder = videodetailholder;
        this.context = context;
        this.videoId = videoId;
        this.savePath = savePath;
    }
}
