/*
 * Navigation step that, given a controller, opens mobile key validation for a challenge code, its
 * request details and the HRT flag. It creates the destination with the router's context.
 */
package com.sc.feature_melvavo.navigation

import androidx.navigation.NavController
import destinations.MobileKeyValidateDestination
import androidx.navigation.navOptions

class GoToMobileKeyValidateAction(private val challengeCode: String, private val stRequestDetails: String,
                                  private val disableHRT: Boolean, private val router: MelvaVoRouterImpl) :

        (NavController) -> (Unit) {

    override fun invoke(controller: NavController) {
        controller.navigate(MobileKeyValidateDestination(challengeCode, stRequestDetails, disableHRT).create(router.context),
        navOptions {
            launchSingleTop = true
        })
    }
}
