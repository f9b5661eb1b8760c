/*
 * Decrypts a Base64-encoded salt with a Base64-encoded initial vector through BindingUtil and
 * LookupTables, and returns the result as UTF-8 text. Callers must set encryptedSalt and
 * initialVector before calling decryptSalt.
 */
package app.tables2

import android.util.Base64
import cipher.BindingUtil
import com.vasco.digipass.sdk.utils.wbc.WBCSDKException
import java.nio.charset.StandardCharsets

object SaltDecryptor {
    var encryptedSalt: String = ""
    var initialVector: String = ""
    var key: String = ""

    fun decryptSalt(): String? {
        // Missing inputs are treated as a caller error and throw, rather than returning null.
        if (encryptedSalt.isBlank() || initialVector.isBlank()) {
            throw IllegalStateException("salt should not be blank")
        }
        return try {
            String(
                BindingUtil.decrypt(
                    LookupTables(),
                    Base64.decode(initialVector, Base64.DEFAULT),
                    Base64.decode(encryptedSalt, Base64.DEFAULT)
                ),
                StandardCharsets.UTF_8
            )
        } catch (
            wbcsdkException: WBCSDKException
        ) {
            // Only a WBCSDKException raised during decryption becomes null; other exceptions
            // propagate.
            null
        }
    }
}
