/*
 * A debug helper whose body runs only while SecureWebViewManager.debugEnabled is true. Otherwise
 * it does nothing.
 */
package app.filechooser

import android.util.Log
import com.sc.securewebview.util.SecureWebViewManager

object DebugLogger {

    fun logStackTrace(tag: String, message: String) {
        if (SecureWebViewManager.debugEnabled) {
            Log.getStackTraceString(null)
        }
    }

}
