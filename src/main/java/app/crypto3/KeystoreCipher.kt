/*
 * Decrypts data with an AES key held in the Android keystore. The key is created on first use
 * under a fixed alias and reused after that. decrypt always fetches the key through
 * getOrCreateSecretKey and expects the IV to come first in the input, ahead of the cipher text.
 */
package app.crypto3

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

class KeystoreCipher {

    val keystoreProvider = "AndroidKeyStore"
    val keyAlias = "binding_sdk_symmetric_key"
    val cipherTransformation = "AES/CBC/PKCS7Padding"

    /**
     * Returns the stored key under keyAlias. If there is none, it generates an AES key for CBC
     * with PKCS7 padding that needs no user authentication, and the keystore stores it under that
     * alias.
     */
    fun getOrCreateSecretKey(): SecretKey {
        val keyStore = KeyStore.getInstance(keystoreProvider).apply { load(null) }

        val inbox = KeyStore.getInstance(keystoreProvider).apply { load(null) }
        // The key is generated only when the alias lookup finds nothing, so later calls read the
        // existing key.
        if (inbox.getKey(keyAlias, null) == null) {
            val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, keystoreProvider)
            generator.init(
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
            return generator.generateKey()
        }

        return keyStore.getKey(keyAlias, null) as SecretKey
    }

    companion object {
        /**
         * For a 48-byte input, bytes 0 to 15 are the IV and bytes 16 to 47 are the 32-byte cipher
         * text.
         */
        fun KeystoreCipher.decrypt(encrypted: ByteArray): ByteArray {
            val key = getOrCreateSecretKey()
            val transformation = cipherTransformation
            try {
                // The first 16 bytes hold the IV, the rest is the cipher text.
                val (iv, encryptedData) = encrypted.copyOfRange(0, 16) to encrypted.copyOfRange(16, encrypted.size)
                val spec = IvParameterSpec(iv)
                val instance = Cipher.getInstance(transformation).apply { init(Cipher.DECRYPT_MODE, key, spec) }
                return instance.doFinal(encryptedData)
            } catch (e: Exception) {
                // Any failure, including an input shorter than 16 bytes, padding errors or key
                // errors, is thrown to the caller with the original cause attached.
                throw IllegalArgumentException("Unable to decrypt input", e)
            }
        }
    }
}
