/*
 * Switches MainActivity to the work, video or settings position, chosen by the tab index given at
 * construction. The target is cast to MainActivity on click, and any index other than 0 to 2
 * throws NullPointerException.
 */
package com.galvarix.mbitmaster.activity

import android.view.View
import app.video.maker.model.Position

class TabNavigationClickListener(
    private val tab: Int,
    private val target: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (tab) {
            0 -> {
                (target as MainActivity).showPosition(Position.MWORK)
            }

            1 -> {
                (target as MainActivity).showPosition(Position.MVIDEO)
            }

            2 -> {
                (target as MainActivity).showPosition(Position.SETTINGS)
            }

            else -> throw NullPointerException()
        }
    }
}
