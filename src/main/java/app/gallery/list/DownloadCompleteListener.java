package app.gallery.list;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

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
        holder.progressBar.setVisibility(8);
        holder.playButton.setVisibility(0);
        holder.downloadButton.setVisibility(0);
    }

    @Override
    public void a()
    {
        Log.e("TAG", "--------onDownloadComplete-------");
        holder.downloadButton.setVisibility(8);
        holder.progressBar.setVisibility(8);
        holder.completedView.setVisibility(0);
        holder.playButton.setVisibility(0);
        context.startActivity(new Intent(loader.context, PreviewActivity.class).putExtra("video_id", videoId).putExtra("save_path", savePath));
    }

    public DownloadCompleteListener(VideoAdapter videoadapter, VideoDetailHolder videodetailholder, Context context1, int i, String s)
    {
        loader = videoadapter;
        holder = videodetailholder;
        context = context1;
        videoId = i;
        savePath = s;
    }
}
