/*
 * Keeps one process-wide slot for a soft token PIN challenge's extensions.
 */
package app.fenririo

import org.json.JSONObject

object StPinResponseHolder {
    var response: JSONObject? = null
}
