/*
 * Wraps a delegate Serializer so that DataStore contents are stored encrypted with an
 * AesKeystoreCipher. Writes serialize to memory first and then encrypt, while reads decrypt first
 * and then let the delegate parse. The default value comes from the delegate.
 */
package com.sc.core_authentication.util

import androidx.datastore.core.Serializer
import androidx.datastore.core.okio.OkioSerializer
import androidx.datastore.preferences.core.PreferencesSerializer
import crypto2.AesKeystoreCipher
import crypto2.AesKeystoreCipher.Companion.decryptBytes
import okio.Buffer
import java.io.InputStream
import java.io.OutputStream

class CryptoSerializer<T>(val cipher: AesKeystoreCipher) : Serializer<T> {
    private val delegate: OkioSerializer<T> = PreferencesSerializer as OkioSerializer<T>

    override val defaultValue: T
        get() = delegate.defaultValue

    override suspend fun readFrom(input: InputStream): T {
        val bytes = input.readBytes()
        // Data that cannot be decrypted is treated as empty
        val decryptedBytes =
            try {
                // An empty input skips decryption, and any decrypt exception also gives zero
                // bytes, so the delegate decides what an empty stream parses to.
                if (bytes.isNotEmpty()) cipher.decryptBytes(bytes) else ByteArray(0)
            } catch (e: Exception) {
                ByteArray(0)
            }
        return delegate.readFrom(Buffer().write(decryptedBytes))
    }

    override suspend fun writeTo(t: T, output: OutputStream) {
        val encryptedBytes =
            Buffer().also { delegate.writeTo(t, it) }.readByteArray()
        // A key is fetched through getOrCreateKey on every write and used with the cipher's
        // transformation.
        val cipherBytes = AesKeystoreCipher.encryptBytes(encryptedBytes, cipher.getOrCreateKey(), cipher.TRANSFORMATION)
        // encryptBytes gives empty bytes when encryption fails; throwing keeps the stored data
        // instead of writing an empty store over it.
        check(cipherBytes.isNotEmpty())
        output.write(cipherBytes)
    }
}
