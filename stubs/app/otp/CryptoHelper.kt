/*
 * Stand-in for the DIGIPASS secure-channel response builder (vendor SDK, served by no registry).
 * The stand-in has no token engine, so the session it builds is never valid: callers take the
 * engine's failure path (-4031) and report it as a mobile-key error. The soft-token session's
 * helpers: openSession gives a vector context whose state the stand-in cannot read (status 0, so
 * the same -4031 path), checkVectors refuses missing vectors or, without an engine, any vectors,
 * unwrapKey is refused likewise, and currentTimestamp is the clock in seconds.
 */
package app.otp

import com.vasco.digipass.sdk.models.d_2
import otp.KeyRecord
import ui.resources.ErrorCodes
import vector.ContextFactory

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

    fun openSession(
        staticVector: ByteArray?,
        dynamicVector: ByteArray?,
        keyRecord: KeyRecord?,
        pin: String,
        biometric: Boolean,
    ): ContextFactory.VectorContext = ContextFactory.create(staticVector, dynamicVector)

    @Throws(d_2::class)
    fun checkVectors(staticVector: ByteArray?, dynamicVector: ByteArray?, keyRecord: KeyRecord?, pin: String) {
        if (staticVector == null || staticVector.isEmpty() || dynamicVector == null || dynamicVector.isEmpty()) {
            throw d_2(ErrorCodes.VECTOR_MISSING)
        }
        throw d_2(ErrorCodes.ENGINE_NOT_AVAILABLE)
    }

    @Throws(d_2::class)
    fun unwrapKey(key: ByteArray): ByteArray = throw d_2(ErrorCodes.ENGINE_NOT_AVAILABLE)

    fun currentTimestamp(): Long = System.currentTimeMillis() / 1000L
}
