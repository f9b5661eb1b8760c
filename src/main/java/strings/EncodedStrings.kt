/*
 * Another name for the hidden-string accessor (QuickActionScroll's test tags): it ends in
 * crypto.StringLookup.get.
 */
package strings

object EncodedStrings {
    @JvmStatic
    fun get(id: Int): String = crypto.StringLookup.get(id)
}
