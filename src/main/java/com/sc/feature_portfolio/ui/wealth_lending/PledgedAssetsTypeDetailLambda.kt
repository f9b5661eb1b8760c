/*
 * Parameterless callback that holds a NavController and, when invoked, calls the controller's x
 * method and nothing else.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.navigation.NavController

import kotlin.jvm.internal.Lambda

internal class PledgedAssetsTypeDetailLambda(
    private val navController: NavController
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        navController.popBackStack()
    }
}
