/*
 * Reports an exception that ended a queued logger block; the block's lane goes on with the next one.
 */
package handlers

import android.util.Log

fun handleBlockException(e: Exception) {
    Log.w("core_logger", e)
}
