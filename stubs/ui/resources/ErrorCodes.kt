/*
 * Stand-in for the DIGIPASS status helper (vendor SDK, served by no registry). The stand-in has no
 * token engine, so reading a token's properties always fails with a DIGIPASS status: missing
 * vectors when the token was never activated, engine not available otherwise.
 */
package ui.resources

import com.vasco.digipass.sdk.models.d_2
import models.ErrorObject
import org.json.JSONObject
import otp.MobileKeyContext

object ErrorCodes {
    const val ENGINE_NOT_AVAILABLE = -4500
    const val VECTOR_MISSING = -4067
    const val INVALID_INPUT = -4021

    @Throws(d_2::class)
    fun getErrorObject(staticVector: ByteArray?, dynamicVector: ByteArray?): ErrorObject {
        if (staticVector == null || staticVector.isEmpty() || dynamicVector == null || dynamicVector.isEmpty()) {
            throw d_2(VECTOR_MISSING)
        }
        throw d_2(ENGINE_NOT_AVAILABLE)
    }

    fun returnErrorStateDescription(status: Int): String = when (status) {
        VECTOR_MISSING -> "Token vectors missing"
        INVALID_INPUT -> "Invalid OTP input"
        ENGINE_NOT_AVAILABLE -> "DIGIPASS engine not available"
        else -> "DIGIPASS status $status"
    }

    /** Reads a JSON result: its "code" field is the status (a result without one is invalid input). */
    fun parseResult(resultJson: String): MobileKeyContext {
        val json = try {
            JSONObject(resultJson)
        } catch (e: Exception) {
            JSONObject()
        }
        return MobileKeyContext(json.optInt("code", INVALID_INPUT), json)
    }

    fun getErrorMessage(status: Int): String = returnErrorStateDescription(status)

    operator fun get(status: Int): String = returnErrorStateDescription(status)
}
