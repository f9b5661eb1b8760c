/*
 * Key-value store for secrets: strings and byte arrays under string keys. Reads take the value to
 * return when the key is absent.
 */
package storage

interface SecureStorage {
    fun getString(key: String, defaultValue: String): String
    fun putString(key: String, value: String)
    fun getBytes(key: String, defaultValue: ByteArray): ByteArray
    fun putBytes(key: String, value: ByteArray)
    fun remove(key: String)
    fun clear()
}
