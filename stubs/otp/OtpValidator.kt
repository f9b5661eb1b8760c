/*
 * Stand-in for the DIGIPASS OTP validator (vendor SDK, served by no registry). checkInput rejects
 * empty or non-digit input; validate never accepts an OTP, since the stand-in has no token engine:
 * it answers with the not-available status and leaves the dynamic vector as it was.
 */
package otp

import com.vasco.digipass.sdk.models.d_2
import models.OtpOutput
import ui.resources.ErrorCodes
import vector.ContextFactory

object OtpValidator {
    @Throws(d_2::class)
    fun checkInput(length: Int, otp: ByteArray) {
        if (length <= 0 || length > otp.size) throw d_2(ErrorCodes.INVALID_INPUT)
        for (i in 0 until length) {
            if (otp[i] < '0'.code.toByte() || otp[i] > '9'.code.toByte()) throw d_2(ErrorCodes.INVALID_INPUT)
        }
    }

    fun validate(otp: ByteArray, length: Int, context: ContextFactory.VectorContext, applicationId: String): OtpOutput =
        OtpOutput(ErrorCodes.ENGINE_NOT_AVAILABLE, ContextFactory.serialize(context), null, context.header.flag, 0)
}
