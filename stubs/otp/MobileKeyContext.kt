/*
 * Stand-in for the DIGIPASS parsed result (vendor SDK, served by no registry): the status code of a
 * JSON result (0 = success) and the JSON object it was read from.
 */
package otp

import org.json.JSONObject

class MobileKeyContext(
    val code: Int,
    val json: JSONObject,
)
