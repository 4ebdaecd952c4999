/*
 * A click listener that does nothing; instance returns the object itself.
 */
package com.galvarix.mbitmaster.activity

import android.view.View

object NoOpClickListener : View.OnClickListener {
    val instance get() = this

    override fun onClick(view: View?) {
        // intentionally empty
    }
}
