/*
 * Builds a tile from the given fields and appends it to a list the caller owns, changing that list
 * in place; duplicates are not checked. @JvmStatic lets Java call addTile without the object
 * instance.
 */
package ui.invest

import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.sso_card_view.InvestCategories
import java.util.ArrayList

object InvestCategoryTiles {

    @JvmStatic
    fun addTile(
                     investCategoryTileList : ArrayList<InvestCategoryTile>,
                     categories: InvestCategories,
                     icon: String,
                     protonIcons: ProtonIcons?,
                     tileName: String?)
    {
        investCategoryTileList.add(InvestCategoryTile(
                type = categories, icon = icon, protonIcons = protonIcons, tileName = tileName))
    }
}
