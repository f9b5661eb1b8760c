/*
 * Stores DataStore contents encrypted with a Tink Aead. The delegate serializes into an in-memory
 * buffer that is encrypted in one call, and stored bytes are decrypted before the delegate parses
 * them.
 */
package com.sc.core_authentication.util

import androidx.datastore.core.Serializer
import androidx.datastore.core.okio.OkioSerializer
import androidx.datastore.preferences.core.PreferencesSerializer
import com.google.crypto.tink.Aead
import okio.Buffer
import java.io.InputStream
import java.io.OutputStream

class EncryptedSerializer<T>(val cipher: Aead) : Serializer<T> {
    private val delegate: OkioSerializer<T> = PreferencesSerializer as OkioSerializer<T>

    override val defaultValue: T
        get() = delegate.defaultValue

    override suspend fun readFrom(input: InputStream): T {
        val bytes = input.readBytes()
        // Data that cannot be decrypted is treated as empty
        val decryptedBytes =
            try {
                // Empty input skips decrypt, and any exception becomes an empty array, so
                // unreadable data parses as the delegate's empty-stream result.
                if (bytes.isNotEmpty()) cipher.decrypt(bytes, null) else ByteArray(0)
            } catch (e: Exception) {
                ByteArray(0)
            }
        return delegate.readFrom(Buffer().write(decryptedBytes))
    }

    override suspend fun writeTo(t: T, output: OutputStream) {
        val encryptedBytes =
            Buffer().also { delegate.writeTo(t, it) }.readByteArray()
        // Both encrypt and decrypt receive null as their second argument, and output gets a single
        // write of the whole ciphertext.
        output.write(cipher.encrypt(encryptedBytes, null))
    }
}
