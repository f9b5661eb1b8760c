/*
 * Singleton function object that, given a NavController, calls its x method on error dismissal.
 */
package com.sc.feature_webview.ui.openbankingweb

import androidx.navigation.NavController

/**
 * Navigation action run when the error view is dismissed.
 */
internal object DismissErrorAction : (NavController) -> (Unit) {
    override fun invoke(navController: NavController) {
        navController.popBackStack()
    }
}
