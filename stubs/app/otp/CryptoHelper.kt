/*
 * Stand-in for the DIGIPASS secure-channel response builder (vendor SDK, served by no registry).
 * The stand-in has no token engine, so the session it builds is never valid: callers take the
 * engine's failure path (-4031) and report it as a mobile-key error.
 */
package app.otp

import otp.KeyRecord

object CryptoHelper {
    class ResponseSession(private var staticVector: ByteArray?, private var dynamicVector: ByteArray?) {
        fun isValid(): Boolean = false

        fun release() {
            staticVector?.fill(0)
            dynamicVector?.fill(0)
            staticVector = null
            dynamicVector = null
        }
    }

    fun buildResponse(
        staticVector: ByteArray?,
        dynamicVector: ByteArray?,
        keyRecord: KeyRecord?,
        applicationId: String?,
        biometric: Boolean,
    ): ResponseSession = ResponseSession(staticVector?.copyOf(), dynamicVector?.copyOf())
}
