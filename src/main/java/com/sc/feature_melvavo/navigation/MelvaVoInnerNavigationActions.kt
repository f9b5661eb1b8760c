/*
 * Wraps navigation between soft-token screens. Each call queues a block on the shared dispatcher,
 * which supplies the controller that performs the move. The two registration routes pass the
 * username and the registration state's enum name in a bundle.
 */
package com.sc.feature_melvavo.navigation

import app.bundle.BundleFactory
import com.sc.connectivity.authentication.RegistrationState
import com.sc.feature_melvavo.R
import eqwhbtf.an_2
import logging.Logger2
import app.navigation.NavigationDispatcher

class MelvaVoInnerNavigationActions(val navigationHost: NavigationDispatcher) {

    /**
     * Starts [MobileKeyRegistrationFragment] from Reset Mobile Key screen
     */
    fun goToMobileRegistrationIntroductionScreenFromResetMobileKeyScreen(username: String, registrationState: RegistrationState) {
        navigationHost.navigate {
            try {
                // The state travels as its enum name, so the bundle holds only strings. Any
                // exception while navigating is logged and not rethrown, so the caller never
                // learns of the failure.
                it.navigate(R.id.action_ResetMobileKeyFragment_to_mobileKeyRegistrationFragment, BundleFactory.bundleOf(an_2.a(1633) to username, an_2.a(1634) to registrationState.name), null)
            } catch (e: Exception) {
                Logger2.e(an_2.a(1635) + e)
            }
        }
    }

    /**
     * Starts [MobileKeyRegistrationFragment] from Validate Mobile Key screen
     */
    fun goToMobileRegistrationIntroductionScreenFromValidateMobileKeyScreen(username: String, mobileKeyState: RegistrationState) {
        navigationHost.navigate {
            try {
                it.navigate(R.id.action_mobileKeyValidateFragment_to_mobileKeyRegistrationFragment, BundleFactory.bundleOf(an_2.a(45982) to username, an_2.a(45983) to mobileKeyState.name), null)
            } catch (e: Exception) {
                Logger2.e(an_2.a(45984) + e)
            }
        }
    }

    /**
     * Unlike the two routes above, this block has no catch, so a failure inside it propagates to
     * the dispatcher.
     */
    fun popBackStack() {
        navigationHost.navigate {
            it.popBackStack()
        }
    }
}
