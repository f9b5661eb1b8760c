/*
 * Keeps one process-wide slot for the last request that produced a replay payload.
 */
package app.fenririo

import okhttp3.Request

object LastRequestHolder {
    var request: Request? = null
}
