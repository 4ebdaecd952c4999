/*
 * Handles a tap on a video's download control. It resolves the video's preview URL and maps it to
 * a file in a temp folder. If that file already exists, it opens PreviewActivity at once;
 * otherwise it starts a download. During the download only the progress bar shows,
 * DownloadProgressListener fills it, and DownloadCompleteListener restores the controls.
 */
package app.gallery.list;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.galvarix.mbitmaster.R;
import com.galvarix.mbitmaster.activity.PreviewActivity;

import com.galvarix.mbitmaster.myutility.Utils;

import app.config.AdManager;
import app.view.ids.model.entity.VideoItem;
import app.holders.VideoDetailHolder;

import java.io.File;

public final class DownloadClickListener
    implements View.OnClickListener
{

    public final VideoAdapter loader;

    public final VideoItem item;

    public final VideoDetailHolder holder;

    @Override
    public final void onClick(View view)
    {
        // The folder is the external storage directory, then the app_name string, then
        // .Temp_Previewvideo; mkdirs also creates any missing parent folders.
        File file = new File(Environment.getExternalStorageDirectory().toString() + File.separator
                + loader.context.getResources().getString(R.string.app_name) + "/.Temp_Previewvideo");
        if (!file.exists())
        {
            file.mkdirs();
        }
        StringBuilder builder = new StringBuilder().append(AdManager.baseUrl);
        // The preview path comes from the video looked up by id in the adapter's realm, not from
        // the tapped item object.
        VideoItem video = Utils.findVideo(loader.realm, item.getId());
        String previewUrl = builder.append(video.getPreview()).toString();
        // The file name is the last path segment of the URL, so base/clips/a.mp4 is saved as
        // folder/a.mp4. Two previews with the same last segment map to the same file.
        String savePath = file.getAbsolutePath() + "/" + new File(previewUrl).getName();
        if (new File(savePath).exists())
        {
            loader.context.startActivity(new Intent(loader.context, PreviewActivity.class).putExtra("video_id", item.getId())
                    .putExtra("save_path", savePath));
        }
        else
        {
            VideoAdapter adapter = loader;
            int videoId = item.getId();
            Context context = loader.context;
            VideoDetailHolder detailHolder = this.holder;
            // Hiding play, download and completed leaves the progress bar as the only visible
            // control until a callback changes them.
            detailHolder.progressBar.setVisibility(View.VISIBLE);
            detailHolder.playButton.setVisibility(View.GONE);
            detailHolder.downloadButton.setVisibility(View.GONE);
            detailHolder.completedView.setVisibility(View.GONE);
            String absolutePath = file.getAbsolutePath();
            String name = new File(previewUrl).getName();
            d.e.n.d_2 requestBuilder = new d.e.n.d_2(previewUrl, absolutePath, name);
            d.e.n.a request = new d.e.n.a(requestBuilder);
            request.m = new ResumeLogger();
            request.n = new PauseListener();
            request.k = new DownloadProgressListener(detailHolder);
            request.d(new DownloadCompleteListener(adapter, detailHolder, context, videoId, savePath));
        }
    }

    public DownloadClickListener(VideoAdapter videoadapter, VideoItem videoitem, VideoDetailHolder videodetailholder)
    {
        loader = videoadapter;
        item = videoitem;
        holder = videodetailholder;
    }
}
