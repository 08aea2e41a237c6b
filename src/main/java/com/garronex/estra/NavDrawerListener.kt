/*
 * DrawerLayout listener with all four callbacks empty.
 */
package com.garronex.estra

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * Drawer open, close, slide and state changes are all ignored.
 */
class NavDrawerListener : DrawerLayout.DrawerListener {
    override fun onDrawerClosed(drawerView: View) {
    }

    override fun onDrawerOpened(drawerView: View) {
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    override fun onDrawerStateChanged(i: Int) {
    }
}
