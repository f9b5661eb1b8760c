/*
 * Stand-in for the white-box binding cipher (Vasco WBC, served by no registry): AES in counter
 * mode with the key of the lookup tables and the given 16-byte initial vector. Counter mode is its
 * own inverse, so the same call encrypts and decrypts. Any failure (wrong vector length, ...) is
 * a WBCSDKException, as callers expect.
 */
package cipher

import app.tables2.LookupTables
import com.vasco.digipass.sdk.utils.wbc.WBCSDKException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object BindingUtil {
    @JvmStatic
    fun decrypt(tables: LookupTables, iv: ByteArray, data: ByteArray): ByteArray = try {
        Cipher.getInstance("AES/CTR/NoPadding").run {
            init(Cipher.DECRYPT_MODE, SecretKeySpec(tables.key, "AES"), IvParameterSpec(iv))
            doFinal(data)
        }
    } catch (e: Exception) {
        throw WBCSDKException(e.message, e)
    }
}
