/*
 * Supplies script that loads and starts a VConsole instance in the page.
 */
package com.sc.feature_webview.jsbridge.js_content

import android.content.Context
import crypto.StringLookup
import java.io.BufferedReader
import java.io.InputStreamReader

const val ConsoleContentStr = """
      var vConsole = new window.VConsole();
"""

/**
 * Reads an asset as UTF-8 and appends a looked-up suffix to it. A null context, a missing asset or
 * any exception returns the looked-up default instead.
 */
fun getVConsoleContent(context : Context?): String {
    var defaultStr = StringLookup.lookup(13870)
    try {
        if(context != null) {
            val inputStream = context?.assets?.open(StringLookup.lookup(13871))
            if (inputStream != null) {
                val reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8))
                defaultStr = reader.use { it.readText() + StringLookup.lookup(13872) }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return defaultStr
}
