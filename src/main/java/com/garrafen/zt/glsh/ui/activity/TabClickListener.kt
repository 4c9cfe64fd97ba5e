/*
 * Tab click callback registered by MainActivity; onTabClick does nothing on any click.
 */
package com.garrafen.zt.glsh.ui.activity

import android.view.View
import com.fenvolin.common.widget.TabBar

object TabClickListener : TabBar.OnTabClickListener {
    override fun onTabClick(view: View, index: Int) {
    }
}
