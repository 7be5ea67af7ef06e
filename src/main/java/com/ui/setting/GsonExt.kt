/*
 * Holds one lazily built, default-configured Gson instance shared app-wide.
 */
package com.ui.setting

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Gson ext.
 */
object GsonExt {

    val gson: Gson by lazy {
        GsonBuilder().create()
    }
}
