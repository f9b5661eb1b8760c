/*
 * Zero-argument back callback that keeps a NavController and calls its x method each time it is
 * invoked.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.navigation.NavController
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class PledgedAssetsDetailViewBackAction(private val navController: NavController) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
