/*
 * Contract for adding to a request builder and handling a response.
 */
package app.session3

import okhttp3.Response
import okhttp3.Request

interface NetworkCallbacks {
    fun addCallback(builder: Request.Builder)

    fun handleRequest(response: Response)

}
