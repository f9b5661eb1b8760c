/*
 * Describes one displayable item: two texts, icon and colour resource ids, and a key.
 */
package display

interface DisplayItem {
    val label: String
    val subtitle: String

    val iconRes: Int

    val colorRes: Int
    val key: String
}
