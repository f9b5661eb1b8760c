/*
 * Works with files in the app-specific external Downloads directory. One helper returns a file's
 * full path there only if the file exists. The other supplies a fallback name when saving without
 * one.
 */
package app.common

import android.content.Context
import android.os.Environment
import java.io.File
import java.util.Calendar

/**
 * Helpers for files in the app's external downloads directory.
 */
class DownloadFiles {
    companion object {

        /**
         * Gets the path of a downloaded file.
         *
         * @param context [Context]
         * @param filename [String] the filename including its extension
         * @return the [String] path of the file, or null if it does not exist
         */
        fun findDownloadedFile(context: Context, filename: String): String? {
            // If getExternalFilesDir returns null, the string template inserts "null", so the path
            // becomes "null/<filename>".
            val downloadDirectory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            val pathWithDirectory = "$downloadDirectory/$filename"
            val file = File(pathWithDirectory)

            // The returned string is built from the same parts as pathWithDirectory, so it equals
            // the path that was checked.
            return if (file.exists()) {
                return "$downloadDirectory/$filename"
            } else {
                null
            }
        }

        /**
         * Returns [fileName], or a timestamp-based PDF name when it is null or empty.
         */
        fun defaultFileName(fileName: String?): String {
            if (fileName.isNullOrEmpty()) {
                val calendar: Calendar = Calendar.getInstance()
                // The name is the current epoch milliseconds plus ".pdf", so a value of 1234 gives
                // "1234.pdf". Two calls within the same millisecond produce the same name.
                return calendar.getTimeInMillis().toString() + ".pdf"
            } else {
                return fileName
            }
        }
    }
}
