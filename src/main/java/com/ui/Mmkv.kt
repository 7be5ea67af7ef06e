package com.ui

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate for small persisted settings: `var x by Mmkv("KEY", default)`.
 * Values live in the app's "mmkv" SharedPreferences file (MMKV's native store is not used);
 * a read of a key never written gives [default]. String, Boolean, Int, Long and Float values
 * are supported.
 */
class Mmkv<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val sp = prefs() ?: return default
        @Suppress("UNCHECKED_CAST")
        return when (default) {
            is String -> sp.getString(key, default) as T
            is Boolean -> sp.getBoolean(key, default) as T
            is Int -> sp.getInt(key, default) as T
            is Long -> sp.getLong(key, default) as T
            is Float -> sp.getFloat(key, default) as T
            else -> throw IllegalArgumentException("Mmkv: unsupported type for $key")
        }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = prefs()?.edit() ?: return
        when (value) {
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            null -> editor.remove(key)
            else -> throw IllegalArgumentException("Mmkv: unsupported type for $key")
        }
        editor.apply()
    }

    companion object {
        private const val FILE = "mmkv"

        private fun prefs(): SharedPreferences? {
            // Before the application has been created there is nowhere to read from: defaults apply.
            val app: Context = BaseApplication.getApplication() ?: return null
            return app.getSharedPreferences(FILE, Context.MODE_PRIVATE)
        }
    }
}
