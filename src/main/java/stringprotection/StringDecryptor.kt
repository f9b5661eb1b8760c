/*
 * Another name for the hidden-string accessor: it ends in crypto.StringLookup.get.
 */
package stringprotection

object StringDecryptor {
    @JvmStatic
    fun decrypt(id: Int): String = crypto.StringLookup.get(id)
}
