/*
 * Writes each log that passes its level to logcat, under the log's tag or the tree's name.
 * Written from LogbackLoggingManager, which plants it with the local level.
 */
package com.zennotor.vcc.android.logging

import android.util.Log

class LogcatTree : PelviTorTree() {

    override var treeName: String = "LogcatTree"

    override fun proceed(log: TimberLog) {
        super.proceed(log)
        Log.println(log.priority, log.tag ?: treeName, log.message ?: "")
    }
}
