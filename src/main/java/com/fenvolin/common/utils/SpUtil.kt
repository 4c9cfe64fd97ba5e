/*
 * Wraps the private preferences file glsh_sp of the application context. It offers typed getters
 * with defaults, and put, which picks the editor method from the runtime type of value. Every
 * write goes through apply, which writes asynchronously.
 */
package com.fenvolin.common.utils

import android.content.Context
import android.content.SharedPreferences
import com.fenvolin.common.base.BaseApp

/**
 * The app's stored settings, one SharedPreferences file.
 */
object SpUtil {

    private val sp: SharedPreferences
        get() = BaseApp.appContext.getSharedPreferences("glsh_sp", Context.MODE_PRIVATE)

    /**
     * The elvis also covers a stored null, so callers always get a non-null String.
     */
    fun getString(key: String, def: String): String = sp.getString(key, def) ?: def

    fun getString(key: String): String = getString(key, "")

    fun getInt(key: String, def: Int): Int = sp.getInt(key, def)

    fun getLong(key: String, def: Long): Long = sp.getLong(key, def)

    fun getBoolean(key: String, def: Boolean): Boolean = sp.getBoolean(key, def)

    /** Strings, numbers and booleans keep their type; null removes the key. */
    fun put(key: String, value: Any?) {
        val editor = sp.edit()
        // A Double or any other object is stored as its toString text, so put(k, 1.5) is read back
        // with getString as "1.5"; reading a key with the wrong typed getter throws
        // ClassCastException.
        when (value) {
            null -> editor.remove(key)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun removeValueForKey(key: String) {
        sp.edit().remove(key).apply()
    }
}
