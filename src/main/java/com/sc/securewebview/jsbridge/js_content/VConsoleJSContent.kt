/*
 * Reads a script from the app assets and appends a lookup string. A null context or a read error
 * returns a fallback lookup string.
 */
package com.sc.securewebview.jsbridge.js_content

import android.content.Context

import crypto.StringLookup

/**
 * Creates a VConsole instance, so window.VConsole must already be defined when this runs.
 */
const val ConsoleContentStr = """
      var vConsole = new window.VConsole();
"""

fun Context?.getVConsoleContent(): String {
    try {
        val vConsoleInputStream = this?.assets?.open(StringLookup.get(10121)) ?: return StringLookup.get(10120)
        val vConsoleContent = vConsoleInputStream.bufferedReader().use {
            val content =it.readText() + StringLookup.get(10122)
            content
        }
        return vConsoleContent
    } catch (e: Exception) {
       e.printStackTrace()
    }
    return StringLookup.get(10120)
}
