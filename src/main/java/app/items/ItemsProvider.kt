/*
 * A source of items that can be emptied.
 */
package app.items

interface ItemsProvider {
    val items: List<Any>
    fun clear()
}
