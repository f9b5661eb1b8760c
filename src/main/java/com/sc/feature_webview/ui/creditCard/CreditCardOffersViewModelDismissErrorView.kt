/*
 * Navigation action that pops the back stack to leave the current screen.
 */
package com.sc.feature_webview.ui.creditCard

import androidx.navigation.NavController

internal object CreditCardOffersViewModelDismissErrorView : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        navController.popBackStack()
    }
}
