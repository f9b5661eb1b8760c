/*
 * RSA encryption helpers using PKCS#1 v1.5 padding. The key comes either as a Base64 X.509
 * public-key string or as hex modulus and exponent strings. Results are returned as raw bytes, hex
 * text or Base64. A SHA-256 helper returns its digest in Base64.
 */
package crypto2

import android.util.Base64
import java.math.BigInteger
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.RSAPublicKeySpec
import java.security.spec.X509EncodedKeySpec
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher

internal object RsaCipher {
    fun encryptWithPublicKey(plainText: String, publicKeyStr: String?): ByteArray {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        var publicKey: PublicKey? = null
        try {
            // A null key string throws from !!, and bad Base64 throws from decode; only algorithm
            // and key-spec errors are caught here.
            val bytes = Base64.decode(publicKeyStr!!, Base64.NO_WRAP)
            val keySpec = X509EncodedKeySpec(bytes)
            publicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            throw e
        } catch (e: InvalidKeySpecException) {
            e.printStackTrace()
            throw e
        }

        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        // Kotlin's toByteArray uses UTF-8. PKCS#1 padding caps the input at the key size minus 11
        // bytes, for example 245 bytes for a 2048-bit key.
        return cipher.doFinal(plainText.toByteArray())
    }

    fun encryptWithModulus(
        plainText: String,
        modulusRaw: String,
        publicExponentRaw: String,
        rsaKeyPrefix: String = "",
    ): ByteArray {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        // Both values parse as base 16: "010001" becomes 65537, and non-hex text throws
        // NumberFormatException.
        val modulus = BigInteger(modulusRaw, 16)
        val rsaPublicKeySpec =
            RSAPublicKeySpec(modulus, BigInteger(publicExponentRaw, 16))
        val keyFactory = KeyFactory.getInstance("RSA")
        val publicKey: PublicKey = keyFactory.generatePublic(rsaPublicKeySpec)

        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        // The prefix is added before encoding, so it counts toward the size cap.
        return cipher.doFinal((rsaKeyPrefix + plainText).toByteArray())
    }

    fun encryptToHex(
        encryptionFormat: String,
        modulusRaw: String,
        publicExponentRaw: String,
        rsaKeyPrefix: String = "",
    ): String = encryptWithModulus(encryptionFormat, modulusRaw, publicExponentRaw, rsaKeyPrefix).toHexString()

    fun encryptPasswordHex(password: String, keyStr: String?, securityNonce: String): String =
        encryptWithPublicKey(securityNonce + password, keyStr).run {
            toHexString()
        }

    fun encryptPassword(password: String, keyStr: String?, securityNonce: String): String =
        encryptWithPublicKey(securityNonce + password, keyStr).run {
            Base64.encodeToString(this, Base64.NO_WRAP)
        }

    fun encryptToBase64(
        encryptionFormat: String,
        modulus: String,
        exponent: String,
    ): String {
        return encryptWithModulus(encryptionFormat, modulus, exponent)
            .run {
                // Base64.encode returns bytes, which are then read back as a UTF-8 string.
                Base64.encode(this, Base64.NO_WRAP)
            }
            .let {
                String(it, Charsets.UTF_8)
            }
    }

    fun hashSha256(plainText: String): String {
        // The input is encoded as UTF-8; the 32-byte digest becomes 44 Base64 characters.
        val hash = MessageDigest.getInstance("SHA-256").digest(plainText.toByteArray())
        return Base64.encodeToString(hash, Base64.NO_WRAP)
    }

    // Writes each byte as two characters taken from the shared hex digit table.
    private fun ByteArray.toHexString(): String {
        val chars = CharArray(size * 2)
        var index = 0
        for (byte in this) {
            val digits = HexTable.digits
            // The high nibble comes first. Masking removes sign extension, so byte -1 (0xff) gives
            // indices 15 and 15, and 16 input bytes give 32 characters.
            chars[index++] = digits[(byte.toInt() and 0xf0) ushr 4]
            chars[index++] = digits[byte.toInt() and 0xf]
        }
        return String(chars)
    }
}

// The hex digit table toHexString reads (upper case, as the app's other hex table).
private object HexTable {
    val digits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
}
