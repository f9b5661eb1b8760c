/*
 * Encrypts and decrypts strings and bytes with an AES key kept in the Android Keystore under
 * keyAlias, which is created on first use. Output is the 16-byte IV followed by CBC/PKCS7
 * ciphertext. The string forms wrap that output in Base64 without line breaks, and decryption
 * splits the same layout back apart. Cipher failures are caught and turned into an empty string or
 * empty array, except in decryptBytes, which passes them on to the caller as an exception.
 */
package crypto2

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

class AesKeystoreCipher(context: Context) {
    private val KEYSTORE_PROVIDER = "AndroidKeyStore"
    var keyAlias = context.applicationContext.packageName + "_" + "ng_symmetric_key"
    val TRANSFORMATION = "AES/CBC/PKCS7Padding"

    fun getOrCreateKey(): SecretKey {
        val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER)
        // A KeyStore must be loaded before it is queried; AndroidKeyStore takes no input stream,
        // hence null.
        keyStore.load(null)
        val keyStore_2 = KeyStore.getInstance(KEYSTORE_PROVIDER)
        keyStore_2.load(null)

        if (keyStore_2.getKey(keyAlias, null) == null) {
            val keyGenerator =
                KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_PROVIDER)
            // The key is created for both encrypt and decrypt in CBC with PKCS7. Turning off
            // randomized encryption is what lets encryptBytes pass in its own IV.
            keyGenerator.init(
                KeyGenParameterSpec.Builder(
                    keyAlias,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(false)
                    .setRandomizedEncryptionRequired(false)
                    .build()
            )
            // generateKey on AndroidKeyStore also stores the key under keyAlias, so the next call
            // takes the else branch.
            return keyGenerator.generateKey()
        } else {
            return keyStore.getKey(keyAlias, null) as SecretKey
        }
    }

    fun encrypt(plainText: String): String {
        // The key lookup sits outside the try, so keystore errors propagate while cipher errors
        // give "".
        val secretKey = getOrCreateKey()
        return try {
            encryptBytes(
                plainText.toByteArray(StandardCharsets.UTF_8),
                secretKey,
                TRANSFORMATION
            ).run {
                Base64.encodeToString(this, Base64.NO_WRAP)
            }
        } catch (exception: Exception) {
            ""
        }
    }

    companion object {
        fun encryptBytes(
            plainBytes: ByteArray,
            key: SecretKey,
            cbcTransformation: String
        ): ByteArray {
            return try {
                val cipher = Cipher.getInstance(cbcTransformation)
                // 16 bytes is the AES block size, which CBC requires for the IV.
                val iv = ByteArray(16)
                SecureRandom().nextBytes(iv)
                cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
                val cipherText = cipher.doFinal(plainBytes)
                val ivReturn = cipher.iv
                // For example, a 5-byte plaintext pads to 16 bytes of ciphertext, giving 32 bytes
                // in all: IV at 0..15 and ciphertext at 16..31.
                val encryptData = ByteArray(cipherText.size + 16)

                ivReturn.copyInto(encryptData, 0, 0, 16)
                cipherText.copyInto(encryptData, 16)
                encryptData
            } catch (exception: Exception) {
                ByteArray(0)
            }
        }

        /**
         * Declared as an extension inside the companion, so it needs an AesKeystoreCipher receiver
         * and the companion's members in scope.
         */
        fun AesKeystoreCipher.decryptBytes(encryptedBytes: ByteArray): ByteArray {
            val secretKey = getOrCreateKey()
            val transformation = TRANSFORMATION

            return try {
                // Input shorter than 16 bytes makes copyOfRange throw, and the catch passes that
                // on to the caller with the original cause attached.
                val iv = encryptedBytes.copyOfRange(0, 16)
                val cipherText = encryptedBytes.copyOfRange(16, encryptedBytes.size)

                val ivParameterSpec = IvParameterSpec(iv)
                val cipher = Cipher.getInstance(transformation)
                cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)
                cipher.doFinal(cipherText)
            } catch (exception: Exception) {
                throw IllegalArgumentException("Unable to decrypt input", exception)
            }
        }

        fun AesKeystoreCipher.decrypt(encryptedText: String): String {
            val secretKey = getOrCreateKey()
            val transformation = TRANSFORMATION

            return try {
                // Expects the NO_WRAP Base64 form that encrypt produces; decode errors also end in
                // the catch.
                val encryptedBytes = Base64.decode(encryptedText, Base64.NO_WRAP)
                val iv = encryptedBytes.copyOfRange(0, 16)
                val cipherText = encryptedBytes.copyOfRange(16, encryptedBytes.size)

                val ivParameterSpec = IvParameterSpec(iv)
                val cipher = Cipher.getInstance(transformation)
                cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)
                // Decoded as UTF-8 to match the encoding used in encrypt.
                String(cipher.doFinal(cipherText), StandardCharsets.UTF_8)
            } catch (exception: Exception) {
                ""
            }
        }
    }
}
