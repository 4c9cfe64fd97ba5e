/*
 * Reports a ROM name from Build.MANUFACTURER, matched in any letter case, so XIAOMI also gives
 * MIUI.
 */
package com.fenvolin.common.utils

import android.os.Build

object RomUtil {
    /** The phone's system: "MIUI" on Xiaomi phones, else the manufacturer's name. */
    fun getName(): String? =
        if (Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)) "MIUI" else Build.MANUFACTURER
}
