/*
 * Turns each progress report into a percentage on the row's circular progress bar.
 */
package app.gallery.list;

import com.galvarix.mbitmaster.myutility.CircleProgressBar;

import app.holders.VideoDetailHolder;

public final class DownloadProgressListener
    implements d.e.d_2
{
    public final VideoDetailHolder holder;

    @Override
    public void a(d.e.g_2 progress)
    {
        CircleProgressBar progressBar = holder.progressBar;
        // Computed as b*100/c and then cast to int. For example, b=250 and c=1000 give 25.
        progressBar.setProgress((int)(progress.b * 100 / progress.c));
    }

    public DownloadProgressListener(VideoDetailHolder videodetailholder)
    {
        holder = videodetailholder;
    }
}
