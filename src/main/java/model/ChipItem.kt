/*
 * One chip of a chip group: its id (also its label and test tag), whether it is selected (the
 * group rewrites this on a click) and an optional icon URL.
 */
package model

data class ChipItem(
    val id: String,
    var selected: Boolean,
    val icon: String? = null
)
