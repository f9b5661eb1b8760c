/*
 * Navigation step that, given a controller, opens transaction authentication for one reference
 * number and its request details. It always marks the origin as a validation transaction and
 * builds the destination with the router's context.
 */
package com.sc.feature_melvavo.navigation

import androidx.navigation.NavController
import com.sc.connectivity.authentication.ValidationTransactionFrom
import destinations.AuthenticateTransactionDestination

class GoToAuthenticateTransactionAction(private val txRefNum: String, private val requestDetails: String,
                                        private val disableHRT: Boolean, private val router: MelvaVoRouterImpl) :

        (NavController) -> (Unit) {
    override fun invoke(controller: NavController) {
        controller.navigate(AuthenticateTransactionDestination(ValidationTransactionFrom.VALIDATION_TRANSACTION.name, txRefNum, requestDetails, disableHRT).create(router.context))
    }

}
