/*
 * Restores the stored system UI visibility flags on the decor view whenever a change leaves the
 * fullscreen flag cleared.
 */
package com.galvarix.mbitmaster.activity

import android.view.View

class EditVideoSystemUiListener(
    private val decorView: View,
    private val uiVisibility: Int
) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            this.decorView.systemUiVisibility = this.uiVisibility
        }
    }
}
