/*
 * Lists the .mp4 files found directly inside a folder named after the app on external storage and
 * shows them in a two-column grid, with a banner ad and an empty-state layout. Paths are collected
 * into videoPaths in onViewCreated before the adapter is built, so the adapter gets the filled
 * list. A tap either goes through the interstitial in AdManager first or calls openVideoPlayer at
 * once. Both routes start VideoPlayActivity with the path under the "image_path" extra.
 */
package app.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AdManager
import app.media.listeners.VideoClickListener
import app.ui.adapters.MyWorkAdapter
import app.view.ids.ViewIds
import com.galvarix.mbitmaster.R
import com.galvarix.mbitmaster.activity.MainActivity
import com.galvarix.mbitmaster.activity.VideoPlayActivity
import com.galvarix.mbitmaster.myutility.Utils
import java.io.File

class MyWorkFragment : Fragment() {

    lateinit var myWorkAdapter: MyWorkAdapter

    lateinit var gridLayoutManager: GridLayoutManager

    val videoPaths = ArrayList<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_mywork, container, false)
    }

    lateinit var videoClickListener: VideoClickListener


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment instance outlives its view, so without this clear, returning to the screen
        // would append every file again.
        videoPaths.clear()

        val mainPath =
            Environment.getExternalStorageDirectory().absolutePath + "/" + resources.getString(R.string.app_name)

        val file1 = File(mainPath)
        // listFiles returns null when the folder is missing or unreadable; iterating that null
        // throws inside the try, the catch swallows it, and the list stays empty so the
        // empty-state layout appears.
        val files = file1.listFiles()
        try {
            for (file in files) {
                Log.e("@@@@@@@@@@@@", "File ---" + file.absolutePath.toString())
                // This is a substring test on the whole path, so clip.mp4.tmp is accepted while
                // CLIP.MP4 is not.
                if (file.absolutePath.contains(".mp4")) {
                    videoPaths.add(file.absolutePath)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val container: LinearLayout = requireView().findViewById(ViewIds.banner_adcontainer)
        Utils.loadBannerAd(
            activity,
            "ca-app-pub-0000000000000000/0000000000",
            container
        )

        // When interstitialAd is non-null and its a() returns true, f() is called and the launch
        // waits for the b() override of the callback given to c(). On that route reloadAd is not
        // called. In every other case openVideoPlayer runs at once.
        videoClickListener = object : VideoClickListener() {
            override fun onVideoClick(path: String) {
                Log.e("-----------", "--------showAds--------------")
                if (AdManager.interstitialAd != null) {
                    if (AdManager.interstitialAd!!.a()) {
                        AdManager.interstitialAd!!.f()
                        AdManager.interstitialAd!!.c(object : d.h.b.c.a.c() {
                            override fun b() {
                                startActivity(
                                    Intent(
                                        requireContext(),
                                        VideoPlayActivity::class.java
                                    ).putExtra(
                                        "image_path",
                                        path
                                    )
                                )
                            }
                        })
                    } else {
                        openVideoPlayer(path)
                    }
                } else {
                    openVideoPlayer(path)
                }
            }

        }

        gridLayoutManager = GridLayoutManager(context!!, 2, RecyclerView.VERTICAL, false)
        val rvMywork: RecyclerView = requireView().findViewById<View>(ViewIds.rv_mywork) as RecyclerView
        rvMywork.layoutManager = gridLayoutManager
        myWorkAdapter =
            MyWorkAdapter(
                context!!,
                videoPaths,
                videoClickListener
            )
        rvMywork.adapter = myWorkAdapter

        // The layout is only ever made visible here, never hidden, because the list is filled once
        // per view before this check.
        if (videoPaths.size == 0) {
            requireView().findViewById<RelativeLayout>(ViewIds.layout_no_video).visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Casting activity to MainActivity throws if another activity hosts this fragment. reloadAd
     * runs before the player starts.
     */
    fun openVideoPlayer(path: String) {
        (activity as MainActivity).reloadAd()

        startActivity(
            Intent(
                context!!,
                VideoPlayActivity::class.java
            ).putExtra(
                "image_path",
                path
            )
        )
    }
}
