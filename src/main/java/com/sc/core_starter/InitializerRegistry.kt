/*
 * Holds the shared initializer list; each construction replaces the static instance, so other code
 * always reaches the registry created last.
 */
package com.sc.core_starter

import android.annotation.SuppressLint
import android.content.Context
import com.sc.core_starter.initializer.Initializer

class InitializerRegistry(val context: Context) {

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: InitializerRegistry
            internal set
    }

    val initializers = ArrayList<Initializer>()

    init {
        instance = this
    }
}
