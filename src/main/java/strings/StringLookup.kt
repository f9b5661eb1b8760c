/*
 * Another name for the hidden-string accessor: each member ends in crypto.StringLookup.get.
 */
package strings

object StringLookup {
    @JvmStatic
    fun get(id: Int): String = crypto.StringLookup.get(id)

    @JvmStatic
    fun lookup(id: Int): String = crypto.StringLookup.get(id)

    @JvmStatic
    fun decode(id: Int): String = crypto.StringLookup.get(id)

    @JvmStatic
    fun decrypt(id: Int): String = crypto.StringLookup.get(id)

    @JvmStatic
    fun a(id: Int): String = crypto.StringLookup.get(id)

    @JvmStatic
    fun resolve(id: Int): String = crypto.StringLookup.get(id)
}
