/*
 * Stand-in for the DIGIPASS secure storage (vendor SDK, served by no registry), written from
 * SecureStorageManager and SecureStorageAdapter: a named key-value file in the app's files folder,
 * opened and persisted with a password (the alias) stretched over the given iteration count
 * (PBKDF2), and sealed with AES-GCM. Strings and byte arrays are kept apart (dataStore, keyStore).
 * Every failure surfaces as SecureStorageSDKException(-4300).
 */
package securestore

import android.content.Context
import com.vasco.digipass.sdk.utils.securestorage.SecureStorageSDKException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

class SecureStorageStore(context: Context, iterations: Int, private val name: String, alias: String) {
    val dataStore = mutableMapOf<String, String>()
    val keyStore = mutableMapOf<String, ByteArray>()
    private val file = file(context, name)

    init {
        if (file.exists()) guard {
            val bytes = file.readBytes()
            val salt = bytes.copyOfRange(0, 16)
            val iv = bytes.copyOfRange(16, 28)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, key(alias, salt, iterations), GCMParameterSpec(128, iv))
            val input = DataInputStream(ByteArrayInputStream(cipher.doFinal(bytes, 28, bytes.size - 28)))
            repeat(input.readInt()) { dataStore[input.readUTF()] = input.readUTF() }
            repeat(input.readInt()) {
                val key = input.readUTF()
                keyStore[key] = ByteArray(input.readInt()).also { input.readFully(it) }
            }
        }
    }

    fun contains(key: String): Boolean = dataStore.containsKey(key) || keyStore.containsKey(key)

    fun writeString(key: String, value: String) {
        keyStore.remove(key)
        dataStore[key] = value
    }

    fun writeBytes(key: String, value: ByteArray) {
        dataStore.remove(key)
        keyStore[key] = value.copyOf()
    }

    fun readString(key: String): String = dataStore[key] ?: throw SecureStorageSDKException(-4300)

    fun readBytes(key: String): ByteArray? = keyStore[key]?.copyOf()

    fun remove(key: String) {
        dataStore.remove(key)
        keyStore.remove(key)
    }

    fun persist(context: Context, iterations: Int, alias: String) = guard {
        val plain = ByteArrayOutputStream()
        DataOutputStream(plain).use { out ->
            out.writeInt(dataStore.size)
            dataStore.forEach { (k, v) -> out.writeUTF(k); out.writeUTF(v) }
            out.writeInt(keyStore.size)
            keyStore.forEach { (k, v) -> out.writeUTF(k); out.writeInt(v.size); out.write(v) }
        }
        val random = SecureRandom()
        val salt = ByteArray(16).also { random.nextBytes(it) }
        val iv = ByteArray(12).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key(alias, salt, iterations), GCMParameterSpec(128, iv))
        val target = file(context, name)
        target.parentFile?.mkdirs()
        target.writeBytes(salt + iv + cipher.doFinal(plain.toByteArray()))
    }

    companion object {
        fun delete(context: Context, name: String) {
            guard { file(context, name).delete() }
        }

        private fun file(context: Context, name: String) = File(File(context.filesDir, "securestorage"), name)

        private fun key(alias: String, salt: ByteArray, iterations: Int) = SecretKeySpec(
            SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(PBEKeySpec(alias.toCharArray(), salt, iterations, 256)).encoded,
            "AES"
        )

        private inline fun <T> guard(block: () -> T): T = try {
            block()
        } catch (e: Exception) {
            throw SecureStorageSDKException(-4300, e)
        }
    }
}
