/*
 * Stand-in for the DIGIPASS session cipher operations (vendor SDK, served by no registry). crypt
 * runs AES through the vendor's utilities (CipherHelper, method 3) in the given mode; the key pair
 * check and the key derivations need the vendor's token engine, which the stand-in does not have,
 * so they are refused with the not-available status.
 */
package app.otp

import app.crypto.digipass.CipherHelper
import com.vasco.digipass.sdk.models.d_2
import ui.resources.ErrorCodes
import vector.ContextFactory

object CipherOps {
    private const val AES: Byte = 3

    @Throws(d_2::class)
    fun checkKeyPair(secretKey: ByteArray, publicKey: ByteArray?): Unit = throw d_2(ErrorCodes.ENGINE_NOT_AVAILABLE)

    @Throws(d_2::class)
    fun crypt(encrypt: Boolean, key: ByteArray?, data: ByteArray?, mode: Int, iv: ByteArray?): ByteArray {
        val result = if (encrypt) {
            CipherHelper.encrypt(AES, mode.toByte(), key, iv, data)
        } else {
            CipherHelper.decrypt(AES, mode.toByte(), key, iv, data)
        }
        if (result.returnCode != 0) throw d_2(result.returnCode)
        return result.output
    }

    @Throws(d_2::class)
    fun deriveWithSalt(key: ByteArray, salt: ByteArray): ByteArray = throw d_2(ErrorCodes.ENGINE_NOT_AVAILABLE)

    @Throws(d_2::class)
    fun derivePinKey(session: ContextFactory.VectorContext, pin: String): ByteArray = throw d_2(ErrorCodes.ENGINE_NOT_AVAILABLE)
}
