package com.galvarix.mbitmaster.activity

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        // intentionally empty
    }
}
