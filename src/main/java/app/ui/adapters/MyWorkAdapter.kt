/*
 * Binds a list of video file paths to a RecyclerView: the item count is the list's size, and each
 * bind fills the cell from the path at that position and passes the same path to the
 * VideoClickListener on a tap.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.listeners.VideoClickListener
import com.bumptech.glide.Glide
import com.galvarix.mbitmaster.R
import java.io.File

// One cell per saved video: its first frame and its file name; a tap plays it.
class MyWorkAdapter(
    val context: Context,
    val videoPaths: ArrayList<String>,
    val listener: VideoClickListener
) : RecyclerView.Adapter<MyWorkAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.iv_row_frames)
        val name: TextView = view.findViewById(R.id.txt_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mywork, parent, false))

    override fun getItemCount() = videoPaths.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The list is read directly, so whoever changes videoPaths must notify the adapter for the
        // cells to follow.
        val path = videoPaths[position]
        Glide.with(context).load(path).into(holder.thumbnail)
        // File.name is only the last path segment, e.g. /storage/App/v1.mp4 shows v1.mp4.
        holder.name.text = File(path).name
        holder.itemView.setOnClickListener { listener.onVideoClick(path) }
    }
}
