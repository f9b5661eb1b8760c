/*
 * Another name for the hidden-string accessor: it ends in crypto.StringLookup.get.
 */
package eqwhbtf

object an_2 {
    @JvmStatic
    fun a(id: Int): String = crypto.StringLookup.get(id)
}
