/*
 * Stand-in for the DIGIPASS licence-activation steps (vendor SDK, served by no registry). Only the
 * input size check does its work; the stand-in has no token engine, so checking an activation code
 * answers with the not-available status and the steps that need the vendor's key derivation are
 * refused with it.
 */
package engine

import com.vasco.digipass.sdk.models.d_2
import ui.resources.ErrorCodes
import vector.ContextFactory

object ActivationHelper {
    class CodeCheck(val errorCode: Int, val detailCode: Int, val keyHex: String)

    @Throws(d_2::class)
    fun checkInputSize(length: Int, data: ByteArray) {
        if (length < 0 || length > data.size) throw d_2(ErrorCodes.INVALID_INPUT)
    }

    fun generateOtp(activationCode: ByteArray, length: Int, context: ContextFactory.VectorContext, pin: String?): CodeCheck =
        CodeCheck(ErrorCodes.ENGINE_NOT_AVAILABLE, 0, "")

    fun validateInput(password: ByteArray, length: Int, context: ContextFactory.VectorContext): Int =
        ErrorCodes.ENGINE_NOT_AVAILABLE

    @Throws(d_2::class)
    fun deriveCode(password: ByteArray, context: ContextFactory.VectorContext): ByteArray =
        throw d_2(ErrorCodes.ENGINE_NOT_AVAILABLE)

    @Throws(d_2::class)
    fun deriveKey(password: ByteArray, context: ContextFactory.VectorContext, pin: String?): ByteArray =
        throw d_2(ErrorCodes.ENGINE_NOT_AVAILABLE)

    @Throws(d_2::class)
    fun refreshKeys(context: ContextFactory.VectorContext, key: ByteArray, passwordKey: ByteArray, passwordProtected: Boolean): Unit =
        throw d_2(ErrorCodes.ENGINE_NOT_AVAILABLE)
}
