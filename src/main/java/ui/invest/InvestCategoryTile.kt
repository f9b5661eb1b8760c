/*
 * Holds one investment category tile. The title is computed once at construction by formatting
 * icon with ErrorCodes.svgExtension.
 */
package ui.invest

import app.network.response.ErrorCodes
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.sso_card_view.InvestCategories

data class InvestCategoryTile(
               val type: InvestCategories,
               val icon: String,
               val protonIcons: ProtonIcons?,
               val tileName: String?,
)
{
    /**
     * Because title is declared in the body, it is left out of equals, hashCode and the copy
     * parameters.
     */
    val title = icon + ErrorCodes.svgExtension
}
