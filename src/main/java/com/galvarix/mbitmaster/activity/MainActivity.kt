/*
 * Runs the app's main screen: it first makes sure a runnable ffmpeg binary for the device CPU sits
 * in internal storage, then sets up a full-screen toolbar and bottom tabs, asks for storage
 * permissions and shows one of three fragments. The showPosition method is the single switch point
 * for tabs: it updates the toolbar and tab colours, records the new fragment in currentFragment
 * and swaps it into the container. onKeyDown reads that same field to decide whether back exits,
 * returns to the video tab, or falls through. On the first launch of each calendar day onCreate
 * also builds the shared component held in Utils, and onResume and onDestroy act on the object it
 * stores in appUpdateManager.
 */
package com.galvarix.mbitmaster.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import app.ads.AdActivity
import app.media.callbacks.AppUpdateSuccessListener
import app.media.callbacks.InstallStateListener
import app.media.callbacks.UpdateButtonListener
import app.video.maker.ffmpeg.CpuArch
import app.video.maker.ffmpeg.FFmpeg
import app.video.maker.ffmpeg.FFmpegHost
import app.video.maker.ffmpeg.FFmpegLog
import app.video.maker.model.Position
import app.ui.fragments.MyWorkFragment
import app.ui.fragments.SettingsFragment
import app.ui.fragments.VideoFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.galvarix.mbitmaster.R
import com.galvarix.mbitmaster.myutility.Utils
import d.h.b.e.a.a.u
import d.h.b.e.a.a.w
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap

/**
 * Hosts the tab fragments and reacts to key presses, menu items, permission results and activity
 * results on their behalf.
 */
class MainActivity : AdActivity() {
    var updateFlag = false

    /**
     * Set only in onCreate, and only on a day when the daily check runs, so onResume and onDestroy
     * must allow it to be null.
     */
    @JvmField var appUpdateManager: d.h.b.e.a.a.b? = null
    /**
     * The same listener object is passed to c in onCreate and to e in onDestroy.
     */
    private var updateListener: d.h.b.e.a.d.c? = null
    /**
     * Holds the "StoreData" preferences whose "update" key keeps the last date the daily check
     * ran.
     */
    private var storePrefs: SharedPreferences? = null
    private var prefsEditor: SharedPreferences.Editor? = null
    /**
     * Created lazily by findViewCached and keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Replaced with a new instance on every showPosition call; onKeyDown checks its type to pick
     * the back behaviour.
     */
    private var currentFragment: Fragment? = null
    lateinit var actionBarView: View
    /**
     * Only results with this code reach the denial check in onRequestPermissionsResult; the
     * request made with code 101 is not checked there.
     */
    var permissionRequestCode = 118
    /**
     * Today's date as MM/dd/yyyy, compared with the stored "update" value to run the check at most
     * once per day.
     */
    private var todayDate = ""



    /**
     * Armed by the first press on the video tab and cleared 2000 ms later, which gives the
     * double-press exit.
     */
    private var backPressedOnce = false
    /**
     * onActivityResult compares requestCode with this value and only logs when the result is not
     * RESULT_OK.
     */
    @JvmField val updateRequestCode = 111
    /**
     * Passed as the fragment tag in the replace transaction.
     */
    private var currentFragmentTag = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Builds the process-wide FFmpeg singleton once; later activity instances reuse the
        // existing one and its host.
        if (FFmpeg.instance == null) {
            FFmpeg.instance = FFmpeg(FFmpegHost(this))
        }
        val ffmpeg = FFmpeg.instance
        val cpuAbiMessage = "Build.CPU_ABI : " + Build.CPU_ABI
        if (FFmpegLog.DEBUG) {
            Log.d(FFmpegLog.TAG, cpuAbiMessage)
        }
        // Maps the ABI to the asset folder: "x86" and "x86_64" use the x86 binary, the two ARM
        // ABIs share the ARM one, and any other ABI gives NONE, which makes the block below return
        // false.
        val arch = when (Build.CPU_ABI) {
            "x86", "x86_64" -> CpuArch.x86
            "arm64-v8a", "armeabi-v7a" -> CpuArch.ARMv7
            else -> CpuArch.NONE
        }
        Log.e("----------","-------FFmpeg---isSupported()------"+arch)
        // Copies the bundled ffmpeg binary for this CPU into app storage and makes it executable.
        val isSupported = run {
            if (arch == CpuArch.NONE) {
                FFmpegLog.d("arch not supported")
                return@run false
            }
            // Every file and preference access here goes through the host's context, so the binary
            // lands in this app's filesDir.
            val host = ffmpeg.host as FFmpegHost
            val ffmpegFile = File(host.context.filesDir, "ffmpeg")
            val ffmpegPrefs = host.context.getSharedPreferences("ffmpeg_prefs", Context.MODE_PRIVATE)
            // A missing key reads as 0, so a fresh install always copies. After a successful copy
            // 17 is stored, and later launches skip the copy while the file still exists.
            val version = ffmpegPrefs.getInt("ffmpeg_version", 0)
            if (!ffmpegFile.exists() || version < 17) {
                // Picks the asset subfolder, for example "arm/ffmpeg" on an armeabi-v7a device.
                val prefix = if (arch == CpuArch.x86) "x86/" else "arm/"
                FFmpegLog.d("file does not exist, creating it...")
                try {
                    val assetStream: InputStream = host.context.assets.open(prefix + "ffmpeg")
                    val output: OutputStream = FileOutputStream(ffmpegFile)
                    val written = try {
                        val input: InputStream = BufferedInputStream(assetStream)
                        val buffer = ByteArray(1024)
                        // Copies in 1024-byte chunks until read returns a negative count at end of
                        // stream; a short last chunk writes only its read bytes.
                        while (true) {
                            val read = input.read(buffer, 0, 1024)
                            if (read < 0) {
                                break
                            }
                            output.write(buffer, 0, read)
                        }
                        output.flush()
                        output.close()
                        input.close()
                        true
                    } catch (e: IOException) {
                        FFmpegLog.e("error while writing ff binary file", e)
                        false
                    } finally {
                        output.close()
                        assetStream.close()
                    }
                    // A write failure returns false before the version is stored, so the next
                    // launch tries the copy again.
                    if (!written) {
                        return@run false
                    }
                    FFmpegLog.d("successfully wrote ffmpeg file!")
                    ffmpegPrefs.edit().putInt("ffmpeg_version", 17).apply()
                } catch (e: IOException) {
                    // Reached when the asset for this architecture cannot be opened.
                    FFmpegLog.e("error while opening assets", e)
                    return@run false
                }
            }
            // This is checked even when no copy was made, so a file that lost its execute bit is
            // repaired on the next launch.
            if (!ffmpegFile.canExecute()) {
                try {
                    try {
                        // waitFor blocks until the shell command ends, so the following canExecute
                        // check sees its result.
                        Runtime.getRuntime().exec("chmod -R 777 " + ffmpegFile.absolutePath).waitFor()
                    } catch (e: InterruptedException) {
                        FFmpegLog.e("interrupted exception", e)
                        return@run false
                    } catch (e: IOException) {
                        FFmpegLog.e("io exception", e)
                        return@run false
                    }
                    // setExecutable is tried only if the shell command left the file
                    // non-executable; if both fail, the block reports the binary as unusable.
                    if (!ffmpegFile.canExecute() && !ffmpegFile.setExecutable(true)) {
                        FFmpegLog.d("unable to make executable")
                        return@run false
                    }
                } catch (e: SecurityException) {
                    FFmpegLog.e("security exception", e)
                    return@run false
                }
            }
            if (FFmpegLog.DEBUG) {
                Log.d(FFmpegLog.TAG, "ffmpeg is ready!")
            }
            true
        }
        // The result is only logged; the rest of onCreate runs the same whether ffmpeg is ready or
        // not.
        when (isSupported) {
            true -> {
                Log.e("---------","----------ffmpeg is supported------------")
            }
            else -> {
                Log.e("---------","----------ffmpeg is not  supported------------")
            }
        }


        // The result goes into viewCache, so later lookups of the toolbar skip findViewById.
        val toolbar = findViewCached(R.id.toolbar) as Toolbar?
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        // Inflated with a null parent, so its own root layout params are not applied until
        // setCustomView attaches it.
        actionBarView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar, null)
        actionBarView.findViewById<LinearLayout>(R.id.btn_settings).visibility =
            View.VISIBLE
        supportActionBar!!.setCustomView(actionBarView)
        // The window flag and the system UI flags below both have to be set, so the status bar and
        // the navigation bar are both hidden.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val decorView = window.decorView
        // IMMERSIVE_STICKY lets a swipe show the bars for a short time, after which they hide
        // again by themselves.
        val uiOptions1 = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decorView.setSystemUiVisibility(uiOptions1)

        // MainSystemUiListener gets the decor view and the same flag set, so it can reapply them
        // when visibility changes.
        decorView.setOnSystemUiVisibilityChangeListener(MainSystemUiListener(decorView, uiOptions1))
        // The request under permissionRequestCode is made only when a permission is missing; its
        // result goes to onRequestPermissionsResult.
        if (!Utils.hasPermissions(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                permissionRequestCode
            )
        }
        // On API 23 and later this second request is made on every launch, with code 101.
        if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                101
            )
        }
        // The listener set here is replaced by the TabNavigationClickListener set on the same
        // button a few steps later.
        actionBarView.findViewById<LinearLayout>(R.id.btn_settings)
            .setOnClickListener(NoOpClickListener.instance)
        // Opens on the video tab before the tab listeners are attached.
        showPosition(Position.MVIDEO)
        (findViewCached(R.id.btn_mywork) as LinearLayout).setOnClickListener(
            TabNavigationClickListener(0, this@MainActivity)
        )
        (findViewCached(R.id.btn_mvideo) as LinearLayout).setOnClickListener(
            TabNavigationClickListener(1, this@MainActivity)
        )
        actionBarView.findViewById<View>(R.id.btn_settings)
            .setOnClickListener(TabNavigationClickListener(2,this))
        // The Handler uses the main looper, so the dialog code runs on the UI thread 1000 ms after
        // onCreate.
        val handler = Handler()
        handler.postDelayed(object : Runnable {
            override fun run() {
                // The static flag is cleared before the dialog is built, so a flag that was set
                // once shows the dialog at most once.
                if (SplashActivity.showRateUsDialog) {
                    SplashActivity.showRateUsDialog=false
                    val dialog= Dialog(this@MainActivity)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_rate_us)
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // With both settings false the dialog can only close through one of its two
                    // buttons.
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(false)
                    dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

                    val back_rate_us= dialog.findViewById<AppCompatTextView>(R.id.action_rate_us)
                    val back_no= dialog.findViewById<AppCompatTextView>(R.id.action_no)
                    // The index tells RateUsClickListener which button was pressed: 0 for rate, 1
                    // for no; the dialog is passed to it as well.
                    back_rate_us.setOnClickListener(RateUsClickListener(0,this@MainActivity,dialog))
                    back_no.setOnClickListener(RateUsClickListener(1,this@MainActivity,dialog))
                    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val display = windowManager.defaultDisplay
                    val metrics = DisplayMetrics()
                    display.getMetrics(metrics)
                    val height = ViewGroup.LayoutParams.WRAP_CONTENT
                    dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    // Skipped while the activity is finishing, because showing a dialog on a
                    // window that is going away fails.
                    if (!isFinishing) {
                        dialog.show()
                    }

                }
            }

        }, 1000)
        // Uses the default locale and time zone, so the daily key changes at local midnight.
        val dateFormat=SimpleDateFormat("MM/dd/yyyy")
        val cal=Calendar.getInstance()
        todayDate=dateFormat.format(cal.time)
        storePrefs=getSharedPreferences("StoreData",MODE_PRIVATE)
        prefsEditor= storePrefs?.edit()
        // True on the first run, when the default "" never equals a date, and on the first launch
        // of each new day.
        val shouldCheckUpdate= todayDate!=storePrefs?.getString("update","")
        if (shouldCheckUpdate) {
            // Locking on the Utils class lets only one caller build and store the shared w
            // instance; later callers reuse it.
            val component: w = synchronized(Utils::class.java) {
                if (Utils.appUpdateComponent == null) {
                    val module = d.h.b.e.a.a.h_2(applicationContext ?: this)
                    Utils.checkBuilderRequirement(module, d.h.b.e.a.a.h_2::class.java)
                    Utils.appUpdateComponent = w(module)
                }
                Utils.appUpdateComponent
            }
            // The appUpdateManager field is set only inside this daily branch.
            appUpdateManager = component.f.a()
            val appUpdateInfoTask = appUpdateManager!!.b()

            val successListener: d.h.b.e.a.h.b<d.h.b.e.a.a.a> =
                AppUpdateSuccessListener(this@MainActivity)
            // The listener receives a reference to this activity.
            appUpdateInfoTask.c(d.h.b.e.a.h.d_2.a,successListener)
             // Kept in a field so onDestroy can pass the same object to e.
             updateListener = InstallStateListener(this)
            appUpdateManager?.c(updateListener!!)
            // The date is written as soon as the calls are made, so the check does not run again
            // today even if they produce no result. commit writes synchronously.
            prefsEditor?.putString("update",todayDate)
            prefsEditor?.putInt("updateVer",7)
            prefsEditor?.commit()
        }
        // Runs last, after the UI, permissions and daily check are set up.
        loadAdUnit("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
    }

    /**
     * Returns true in each fragment branch, consuming the key event; only when no known fragment
     * is showing does it fall through to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val fragment= Position.MVIDEO
        // On the video tab, a second press within 2000 ms of the first calls finishAffinity, which
        // finishes every activity in the task.
        if (currentFragment is VideoFragment) {
            if (backPressedOnce) {
                Log.e("------------","-------------doubleBackToExitPressedOnce")
                finishAffinity()
                return true
            }
            // The delayed reset clears the flag after 2000 ms, so a later single press only shows
            // the toast again.
            backPressedOnce = true
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show()
            Handler().postDelayed({ backPressedOnce = false }, 2000)
        } else if (currentFragment is MyWorkFragment) {
            // Back from the My Work or Settings tabs goes to the video tab through showPosition
            // instead of popping the back stack.
            try {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                 ((currentFragment as MyWorkFragment).activity as MainActivity).showPosition(
                        fragment
                    )
                }
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }
        } else if (currentFragment is SettingsFragment) {
            try {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                  ((currentFragment as SettingsFragment).activity as MainActivity).showPosition(
                        fragment
                    )
                }
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }
        } else {
            // With currentFragment null, or of any other type, the default key handling applies.
            return super.onKeyDown(keyCode, event)
        }
        return true
    }

    /**
     * The toolbar home button, which only the Settings tab enables, returns to the video tab.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> showPosition(Position.MVIDEO)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request made under permissionRequestCode is checked; results for code 101 are
        // ignored.
        if (requestCode == permissionRequestCode) {
            try {
                // Negative values mean denied, so the dialog appears only when both permissions
                // are refused. An empty results array throws the index exception, which is caught
                // and printed.
                if (grantResults[0] < 0 && grantResults[1] < 0) {
                   showPermissionDialog()
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                e.printStackTrace()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The index given to each StoragePermissionDialogListener tells it which button was chosen: 0
     * for OK, 1 for CANCEL.
     */
    fun showPermissionDialog() {
        val builder =
            androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setTitle("Photo to video maker")
        builder.setMessage("Allow permission to continue")
        builder.setPositiveButton("OK", StoragePermissionDialogListener(0, this))
        builder.setNegativeButton("CANCEL", StoragePermissionDialogListener(1, this))
        val dialog: Dialog = builder.create()
        dialog.show()
        dialog.setCanceledOnTouchOutside(false)
    }

    /**
     * Runs on every resume, but only if onCreate set appUpdateManager during today's first launch.
     */
    override fun onResume() {
        super.onResume()

        if (appUpdateManager != null) {
            appUpdateManager!! .b()
                .c(d.h.b.e.a.h.d_2.a,object : d.h.b.e.a.h.b<d.h.b.e.a.a.a>{
                    override fun a(appUpdateInfo: d.h.b.e.a.a.a) {
                        // The result is cast to u, and the snackbar appears only when its field d
                        // equals 11.
                        if ((appUpdateInfo as u).d==11){
                            showUpdateSnackbar(this@MainActivity)
                        }
                    }
                });
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == updateRequestCode) {
            if (resultCode != Activity.RESULT_OK) {
                Log.e("00", "Update flow failed! Result code: $resultCode")
            }
        }
    }
    /**
     * Each branch sets the toolbar title, home button, settings button, bottom bar and tab
     * colours, then creates a new fragment and tag; the shared code after the when statement shows
     * it.
     */
    fun showPosition(position: Position) {
        when (position) {
            Position.MVIDEO -> {
                val actionBar1 = supportActionBar
                actionBar1!!.setDisplayHomeAsUpEnabled(false)
                (findViewCached(R.id.bottom_view) as LinearLayout).setVisibility(
                    View.VISIBLE
                )
                actionBarView.findViewById<View>(R.id.btn_settings)
                    .setVisibility(View.VISIBLE)
                (actionBarView.findViewById<View>(R.id.txt_title_ac) as AppCompatTextView).text =
                    resources.getString(R.string.app_name)
                (findViewCached(R.id.iv_mvideo) as AppCompatImageView).setColorFilter(
                    resources.getColor(
                        R.color.icon_active
                    )
                )
                (findViewCached(R.id.txt_mvideo) as AppCompatTextView).setTextColor(
                    resources.getColor(
                        R.color.icon_active
                    )
                )
                (findViewCached(R.id.txt_mywork) as AppCompatTextView).setTextColor(
                    resources.getColor(R.color.icon_de_active)
                )
                (findViewCached(R.id.iv_mywork) as AppCompatImageView).setColorFilter(
                    resources.getColor(R.color.icon_de_active)
                )
                // A new fragment is made on every call, even when that tab is already showing.
                currentFragment = VideoFragment()
                currentFragmentTag = "MVideoFragment"
            }
            Position.MWORK -> {
                val actionBar = supportActionBar
                actionBar!!.setDisplayHomeAsUpEnabled(false)
                (findViewCached(R.id.bottom_view) as LinearLayout).setVisibility(
                    View.VISIBLE
                )
                actionBarView.findViewById<View>(R.id.btn_settings)
                    .setVisibility(View.VISIBLE)
                (actionBarView.findViewById<View>(R.id.txt_title_ac) as AppCompatTextView).text =
                    "My Creation"
                (findViewCached(R.id.iv_mvideo) as AppCompatImageView).setColorFilter(
                    resources.getColor(R.color.icon_de_active)
                )
                (findViewCached(R.id.txt_mvideo) as AppCompatTextView).setTextColor(
                    resources.getColor(
                        R.color.icon_de_active
                    )
                )
                (findViewCached(R.id.txt_mywork) as AppCompatTextView).setTextColor(
                    resources.getColor(R.color.icon_active)
                )
                (findViewCached(R.id.iv_mywork) as AppCompatImageView).setColorFilter(
                    resources.getColor(
                        R.color.icon_active
                    )
                )
                currentFragment = MyWorkFragment()
                currentFragmentTag = "MyWorkFragment"
            }
            Position.SETTINGS -> {
                val actionBar2 = supportActionBar
                // Settings is the only tab that shows the home arrow and hides the bottom bar;
                // onOptionsItemSelected handles the arrow.
                actionBar2!!.setDisplayHomeAsUpEnabled(true)
                (actionBarView.findViewById<View>(R.id.txt_title_ac) as AppCompatTextView).text =
                    "Settings"
                actionBarView.findViewById<View>(R.id.btn_settings)
                    .setVisibility(View.GONE)
                (findViewCached(R.id.bottom_view) as LinearLayout).setVisibility(View.GONE)
                currentFragment = SettingsFragment()
                currentFragmentTag = "SettingsFragment"
            }
        }
        // Exceptions are printed and dropped. For example, committing after the activity state has
        // been saved throws IllegalStateException, and the tab then stays as it was.
        try {
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            // replace removes whatever fragment the container holds and shows the new one under
            // the chosen tag.
            fragmentTransaction.replace(R.id.fragment_container, checkNotNull(currentFragment), currentFragmentTag)
            // Each tab switch adds a back stack entry, because back on the tabs is handled in
            // onKeyDown instead of by popping.
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs only when onCreate took the daily branch and set both fields; the listener goes to
        // e on the same object.
        if (appUpdateManager != null && updateListener != null)
            appUpdateManager!!.e(updateListener!!)
    }

    // Looks up a view by id, caching the result.
    fun findViewCached(id: Int): View? {
        // A missing id caches null, which reads as a miss, so findViewById runs again on each call
        // for that id.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    companion object {
        /**
         * Static so onResume, and outside code that holds the activity, can call it. The snackbar
         * stays until dismissed, and its RESTART action is handled by UpdateButtonListener for the
         * given activity.
         */
        @JvmStatic
        fun showUpdateSnackbar(act: MainActivity) {
            Snackbar.make(
                act.findViewById<View>(R.id.layout_main),
                "An update has just been downloaded.",
                Snackbar.LENGTH_INDEFINITE
            ).setAction("RESTART", UpdateButtonListener(act)).setActionTextColor(Color.WHITE).show()
        }
    }
}
