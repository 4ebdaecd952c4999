/*
 * At start it reads from preferences whether the rate dialog is due, makes the app-named folder on
 * external storage, posts the RefreshEvent that starts the catalog load, and begins the
 * interstitial request; a 3000 ms timer then chooses between the ad and MainActivity.
 */
package com.galvarix.mbitmaster.activity

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.main.ui.events.RefreshEvent
import app.media.callbacks.SplashAdListener
import com.galvarix.mbitmaster.MyApp
import com.galvarix.mbitmaster.R
import d.h.b.c.a.k_2
import java.io.File

// The launcher: loads the catalog and the splash interstitial, then opens MainActivity (when the ad closes, or at
// once after the wait when no ad was loaded).
class SplashActivity : AppCompatActivity() {

    companion object {
        @JvmField
        var showRateUsDialog = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // True until the is_rate key in the RATE_US preferences is saved as true; a missing key
        // counts as not rated.
        showRateUsDialog = !getSharedPreferences("RATE_US", MODE_PRIVATE).getBoolean("is_rate", false)
        // mkdirs gives false when the folder already exists or cannot be made; the result is not
        // read.
        File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).mkdirs()
        MyApp.getInstance().component.eventManager.a(RefreshEvent())

        val interstitial = k_2(this)
        interstitial.d("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
        interstitial.c(SplashAdListener(this))
        interstitial.b(d.h.b.c.a.e.a().b())
        Handler(Looper.getMainLooper()).postDelayed({
            if (interstitial.a()) {
                interstitial.f()
            } else {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }, 3000)
    }
}
