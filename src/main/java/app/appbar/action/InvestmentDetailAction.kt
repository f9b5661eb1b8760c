/*
 * App bar config of an investment page (InvestmentPageAppBar): the navigation element is a back
 * arrow that runs onActionClick, with no other elements. Icon and test tag are those of the
 * investment details bar's back button (InvestmentDetailsAppBar).
 */
package app.appbar.action

import app.appbar.AppBarElement
import app.appbar.IconElement
import app.appbar.ProtonAppBarElement
import appbarconfig.AppBarConfig
import com.sc.ui.proton.icon.ProtonIcons
import crypto.StringLookup

class InvestmentDetailAction(private val onActionClick: () -> Unit) : AppBarConfig {

    override fun helpElement(): ProtonAppBarElement = ProtonAppBarElement(
        element = IconElement(ProtonIcons.ArrowLeftOverride),
        action = onActionClick,
        TestTag = StringLookup.get(32859)
    )

    override fun elements(): List<AppBarElement> = emptyList()
}
