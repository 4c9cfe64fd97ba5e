/*
 * timeLag turns the gap between now and a time into a relative label, switching to a formatted
 * date once the gap reaches seven days.
 */
package com.fenvolin.common.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * How long ago a time (milliseconds) was, as the lists show it: 刚刚, N分钟前, N小时前, N天前, then the date.
 */
object TimeFormatUtils {

    private const val MINUTE = 60 * 1000L
    private const val HOUR = 60 * MINUTE
    private const val DAY = 24 * HOUR

    /**
     * Null counts as time 0, far in the past, so it always takes the date branch.
     */
    fun convertTimeLag(time: Long?): String = timeLag(time ?: 0, "yyyy-MM-dd")

    /** The same, with month, day, hour and minute once it is a week or more ago. */
    fun convertMDHMTimeLag(time: Long): String = timeLag(time, "MM-dd HH:mm")

    private fun timeLag(time: Long, pattern: String): String {
        // A time in the future makes lag negative and shows 刚刚; division truncates, so a lag of
        // 119 minutes gives 1小时前.
        val lag = System.currentTimeMillis() - time
        return when {
            lag < MINUTE -> "刚刚"
            lag < HOUR -> "${lag / MINUTE}分钟前"
            lag < DAY -> "${lag / HOUR}小时前"
            lag < 7 * DAY -> "${lag / DAY}天前"
            else -> SimpleDateFormat(pattern, Locale.CHINA).format(Date(time))
        }
    }
}
