/*
 * An Intent whose action is set to ACTION as it is built, so every instance is an
 * unsupported-version broadcast.
 */
package com.zennotor.vcc.android.broadcasts

import android.content.Intent

class UnsupportedPluginVersionBroadcast : Intent() {
    companion object {
        const val ACTION = "com.pelvitor.broadcast.unsupported_version"
    }

    init {
        action = ACTION
    }
}
