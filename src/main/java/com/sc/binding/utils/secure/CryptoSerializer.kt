/*
 * Wraps the preferences serializer with encryption. writeTo serializes into memory, encrypts the
 * bytes with a fresh random 16-byte IV, and writes the IV followed by the ciphertext. readFrom
 * decrypts the whole stream with KeystoreCipher.decrypt before passing it to the delegate. If
 * decryption throws, the delegate gets empty bytes instead.
 */
package com.sc.binding.utils.secure

import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import app.crypto3.KeystoreCipher
import app.crypto3.KeystoreCipher.Companion.decrypt
import androidx.datastore.core.okio.OkioSerializer
import androidx.datastore.preferences.core.PreferencesSerializer
import okio.Buffer

class CryptoSerializer<T>(val cryptoConfig: KeystoreCipher) : Serializer<T> {

	private val delegate: OkioSerializer<T> = PreferencesSerializer as OkioSerializer<T>

	override suspend fun readFrom(input: InputStream): T {
		var working = input.readBytes()
		try {
			// An empty file, as on first use, skips decryption and is parsed directly as empty
			// input.
			if (working.isNotEmpty()) {
				working = cryptoConfig.decrypt(working)
			}
		} catch (ex: Exception){
			working = byteArrayOf()
		}
		return delegate.readFrom(Buffer().write(working))
	}

	override suspend fun writeTo(t: T, output: OutputStream) {
		val working = Buffer().also { delegate.writeTo(t, it) }.readByteArray()
		val key = cryptoConfig.getOrCreateSecretKey()
		val ALGO = cryptoConfig.cipherTransformation
		var encryptedBytes = try {
			val cipher = Cipher.getInstance(ALGO)
			// A new IV is drawn on every write, so identical preferences produce different bytes
			// on disk.
			val ivBytes = ByteArray(16)
			val random = SecureRandom()
			random.nextBytes(ivBytes)
			val spec = IvParameterSpec(ivBytes)
			cipher.init(Cipher.ENCRYPT_MODE, key, spec)
			val dataToEncrypt: ByteArray = working
			val encryptedData = cipher.doFinal(dataToEncrypt)
			val encryptedIV = cipher.iv
			// Layout: 16-byte IV followed by the ciphertext
			val encryptedDataWithIV = ByteArray(encryptedData.size + 16)
			// For 32 bytes of ciphertext the output is 48 bytes: the IV fills 0..15 and the
			// ciphertext fills 16..47.
			encryptedIV.copyInto(encryptedDataWithIV, 0, 0, 16)
			encryptedData.copyInto(encryptedDataWithIV, 16, 0, encryptedData.size)
			encryptedDataWithIV
		}
		catch (ex: Exception) {
			// If encryption fails, the error is passed on so that nothing is written over the
			// stored data.
			throw ex
		}

		output.write(encryptedBytes)
	}

	override val defaultValue: T
		get() = delegate.defaultValue
}
