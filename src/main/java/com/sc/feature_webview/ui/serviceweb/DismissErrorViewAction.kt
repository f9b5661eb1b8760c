/*
 * Function object taking a NavController and calling its x method.
 */
package com.sc.feature_webview.ui.serviceweb

import androidx.navigation.NavController

object DismissErrorViewAction : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        navController.popBackStack()
    }
}
