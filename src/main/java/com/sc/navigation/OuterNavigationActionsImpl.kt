/*
 * Opens the personal ETC onboarding flow and resolves deep links for the portfolio feature.
 * resolveDeepLink first lets DeepLinkHandler try the URL as an external link, and hands it to
 * PaymentActions only if that fails.
 */
package com.sc.navigation

import app.ui.callbacks.PaymentActions
import com.sc.feature_authentication.ui.onboarding.UnifiedOnboardingType
import app.deeplink.PortfolioDeepLinkActions
import app.deeplink4.OnboardingDeepLink
import app.payment.ActionResult
import app.navigation.NavigationDispatcher
import app.shell.DeepLinkHandler

class OuterNavigationActionsImpl(
    private val userRepository: PaymentActions,
    private val deepLinkHandler: DeepLinkHandler,
    private val navigator: NavigationDispatcher
) : PortfolioDeepLinkActions {

    override fun goToUnifiedOnBoardingETC() {
        navigator.dispatch { navController ->
            navController.navigate(
                OnboardingDeepLink(UnifiedOnboardingType.PERSONAL_ETC.value)
                    .toRequest(navController.context)
            )
        }
    }

    override suspend fun resolveDeepLink(
        host: String,
        path: String,
        queryParameters: String,
        uri: String
    ): ActionResult {
        val url = uri
        // A true result means the link was opened externally, so the call reports Success and
        // never reaches the payment call.
        return if (deepLinkHandler.openExternalLink(url)) {
            ActionResult.Success
        } else {
            // The result of submitPayment is returned unchanged, with its flag always false.
            userRepository.submitPayment(
                type = url,
                account = path,
                code = queryParameters,
                message = host,
                flag = false
            )
        }
    }

    override fun clearSession() = userRepository.clear()
}
