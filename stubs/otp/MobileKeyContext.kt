/*
 * Stand-in for the DIGIPASS parsed result (vendor SDK, served by no registry): the status code of a
 * JSON result (0 = success), the JSON object it was read from and the key record the message
 * carries (null: the stand-in cannot open secure-channel messages).
 */
package otp

import org.json.JSONObject

class MobileKeyContext(
    val code: Int,
    val json: JSONObject,
    val keyRecord: KeyRecord? = null,
)
