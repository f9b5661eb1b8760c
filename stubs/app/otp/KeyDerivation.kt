/*
 * Stand-in for the DIGIPASS check-value derivation (vendor SDK, served by no registry). It needs the
 * vendor's token engine, which the stand-in does not have, so it is refused with the not-available
 * status.
 */
package app.otp

import com.vasco.digipass.sdk.models.d_2
import ui.resources.ErrorCodes
import vector.ContextFactory

object KeyDerivation {
    @Throws(d_2::class)
    fun computeCheckValue(session: ContextFactory.VectorContext, secureData: ByteArray?, pin: String, biometric: Boolean): ByteArray =
        throw d_2(ErrorCodes.ENGINE_NOT_AVAILABLE)
}
