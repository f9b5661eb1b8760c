/*
 * Appends each log that passes its level as one line to a file in the app's files folder.
 * Written from LogbackLoggingManager, which plants it with the local level.
 */
package com.zennotor.vcc.android.logging

import android.content.Context
import java.io.File
import java.io.IOException

class FileTree(context: Context) : PelviTorTree() {

    override var treeName: String = "FileTree"

    private val logFile = File(context.filesDir, "vcc.log")

    override fun proceed(log: TimberLog) {
        super.proceed(log)
        try {
            logFile.appendText("${System.currentTimeMillis()} ${log.priority} ${log.tag ?: treeName}: ${log.message}\n")
        } catch (e: IOException) {
            // A log line that cannot be written is lost; logging must not fail the caller.
        }
    }
}
