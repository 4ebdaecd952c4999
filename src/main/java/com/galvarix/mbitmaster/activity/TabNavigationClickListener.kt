package com.galvarix.mbitmaster.activity

import android.view.View
import app.view.ids.navigation.Position

class TabNavigationClickListener(
    private val tab: Int,
    private val target: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (tab) {
            0 -> {
                (target as MainActivity).navigateTo(Position.MYWORK)
            }

            1 -> {
                (target as MainActivity).navigateTo(Position.MVIDEO)
            }

            2 -> {
                (target as MainActivity).navigateTo(Position.SETTINGS)
            }

            else -> throw NullPointerException()
        }
    }
}
