/*
 * Decrypts hex-encoded AES ciphertext through one lazily created shared instance. Its key must be
 * assigned before decrypt is called.
 */
package app.crypto

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

@Deprecated(message = "Do not use this legacy class")
class LegacyCrypto {
    companion object {
        private var instance: LegacyCrypto? = null
        fun getInstance(): LegacyCrypto {
            if (instance == null) {
                instance = LegacyCrypto()
            }
            return instance!!
        }
    }

    var key: ByteArray? = null

    // Decodes the hex input and decrypts it with the AES key
    fun decrypt(input: String): String {
        val ibuf = ByteArray(input.length / 2)
        for (i in 0 until input.length / 2) {
            // Each pair of hex digits becomes one byte, so "0aff" gives 0x0a and 0xff. With an
            // odd-length input, the last character is dropped.
            ibuf[i] = input.substring(2 * i, 2 * i + 2).toInt(16).toByte()
        }
        val skeySpec = SecretKeySpec(key, "AES")
        val cipher = Cipher.getInstance("AES")
        cipher.init(Cipher.DECRYPT_MODE, skeySpec)
        val original = cipher.doFinal(ibuf)
        return String(original, Charsets.UTF_8)
    }
}
