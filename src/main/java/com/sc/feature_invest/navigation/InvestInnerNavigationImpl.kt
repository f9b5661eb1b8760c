/*
 * Sends invest-feature navigation through a NavigationDispatcher, which hands each lambda the nav
 * host controller. One method opens the account-selection dialog with slide animations and the
 * other pops the back stack.
 */
package com.sc.feature_invest.navigation

import androidx.navigation.navOptions
import com.sc.feature_invest.R
import com.sc.ui_resources.R as SharedR
import app.navigation.NavigationDispatcher
import navigation.InvestInnerNavigation

class InvestInnerNavigationImpl(
    val navigator: NavigationDispatcher
) : InvestInnerNavigation {
    override fun showAccountSelectionDialog() {
        navigator.navigate { navHostController ->
            navHostController.navigate(
                resId = R.id.briviLorAccountSelectionDialog,
                args = null,
                navOptions =
                    navOptions {
                        // The dialog slides up on opening and slides down on closing, while the
                        // screen beneath stays still both ways.
                        anim {
                            enter = SharedR.anim.slide_up
                            exit = SharedR.anim.do_nothing
                            popEnter = SharedR.anim.do_nothing
                            popExit = SharedR.anim.slide_down
                        }
                    }
            )
        }
    }

    /**
     * With an expression body, this returns whatever navigator.navigate returns.
     */
    override fun popBackStack() =
        navigator.navigate { navHostController ->
            navHostController.popBackStack()
        }
}
