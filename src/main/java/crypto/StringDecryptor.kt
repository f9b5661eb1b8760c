/*
 * Another name for the hidden-string accessor: each member ends in StringLookup.get.
 */
package crypto

object StringDecryptor {
    @JvmStatic
    fun decrypt(id: Int): String = StringLookup.get(id)

    @JvmStatic
    fun a(id: Int): String = StringLookup.get(id)

    @JvmStatic
    fun decryptString(id: Int): String = StringLookup.get(id)
}
