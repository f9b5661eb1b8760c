/*
 * Stand-in for the DIGIPASS session factory (vendor SDK, served by no registry): a session is a
 * vector context over the given static key and vector data. Deriving the password key needs the
 * vendor's token engine, which the stand-in does not have: it answers with the not-available status.
 */
package app.otp

import app.crypto.digipass.CodeResult
import ui.resources.ErrorCodes
import vector.ContextFactory

object OtpSession {
    fun createSession(secretKey: ByteArray, vectorData: ByteArray?): ContextFactory.VectorContext =
        ContextFactory.create(secretKey, vectorData)

    fun derivePasswordKey(session: ContextFactory.VectorContext, data: ByteArray, length: Int, pin: String): CodeResult =
        CodeResult(ErrorCodes.ENGINE_NOT_AVAILABLE, null)
}
