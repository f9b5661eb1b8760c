/*
 * The chip entry the product list's category tabs build (CategorySelectorTabs): the kit's
 * ChipItem under the tab's names, its title being the chip's id (the text the chip shows and
 * hands back when tapped).
 */
package chips

import model.ChipItem

fun TabItem(title: String, selected: Boolean, icon: String? = null): ChipItem =
    ChipItem(id = title, selected = selected, icon = icon)
