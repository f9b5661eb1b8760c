/*
 * One chip of a TabGroup: the text it shows (and reports when tapped) and whether it is the
 * selected one.
 */
package tabstyle

data class TabGroupEntity(
    val text: String,
    val selected: Boolean,
)
