/*
 * Routes the app's authentication-related screen changes. Every method passes a lambda to
 * NavigationDispatcher, which supplies the NavController. Each then navigates either to the
 * nav_authentication graph, with a Routes value in a bundle, or to directions built from a
 * deep-link object. Several calls trim the back stack with popUpTo, so earlier login or portfolio
 * screens are removed. The only state read is the injected PlaybackController, which only
 * goToLogin consults.
 */
package com.sc.feature_authentication.navigation

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.navOptions
import app.ui.callbacks.AuthenticationRouter
import com.sc.core_utils.ActivityProvider
import com.sc.feature_authentication.ui.login.Routes
import com.sc.feature_authentication.ui.onboarding.UnifiedOnboardingType
import com.sc.retail.authentication.ui.authentication.R
import crypto.StringLookup
import app.deeplink4.HelpAndAboutDeepLink
import app.deeplink4.LoginMethodsDeepLink
import app.deeplink4.LogoutSummaryDeepLink
import app.deeplink4.OnboardingDeepLink
import app.deeplink4.OpenBankingConsentDeepLink
import app.navigation.NavigationDispatcher
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui.PlaybackController

open class AuthenticationRouterImpl(
    private val context: Context,
    private val navigator: NavigationDispatcher,
    activityProvider: ActivityProvider,
) : AuthenticationRouter, KoinComponent {

    /**
     * Resolved lazily through Koin on first access, so the PlaybackController must be registered
     * before goToLogin runs.
     */
    private val sessionStore by inject<PlaybackController>()

    final override fun popToWelcome() {
        navigator.dispatch { navController ->
            val navOptions = navOptions {
                // An inclusive pop removes loginFragment and everything above it, so the
                // relaunched graph does not stack on top of an old login screen.
                popUpTo(R.id.loginFragment) { inclusive = true }
            }
            navController.navigate(
                R.id.nav_authentication,
                bundleOf(StringLookup.lookup(639) to Routes.Welcome),
                navOptions,
            )
        }
    }

    final override fun goToOpenBankingFragment() {
        navigator.dispatch { navController ->
            navController.navigate(
                OpenBankingConsentDeepLink.instance.toRequest(context),
            )
        }
    }

    final override fun goToLoginMethods() {
        navigator.dispatch { navController ->
            navController.navigate(LoginMethodsDeepLink.instance.toRequest(context))
        }
    }

    final override fun popToLogin() {
        navigator.dispatch { navController ->
            val navOptions = navOptions {
                popUpTo(R.id.loginFragment) { inclusive = true }
            }
            navController.navigate(
                R.id.nav_authentication,
                bundleOf(StringLookup.lookup(3386) to Routes.Login),
                navOptions,
            )
        }
    }

    final override fun popupToLogin() {
        navigator.dispatch { navController ->
            val navOptions = navOptions {
                // Pops the whole portfolio graph rather than only loginFragment, and passes no
                // bundle, so the authentication graph opens without a Routes argument.
                popUpTo(com.sc.feature_portfolio.R.id.nav_portfolio) { inclusive = true }
            }
            navController.navigate(R.id.nav_authentication, null, navOptions)
        }
    }

    final override fun goToLogin() {
        navigator.dispatch { navController ->
            // Already showing the login screen.
            if (navController.currentDestination?.id == R.id.loginFragment) {
                return@dispatch
            }
            // When ready, navigation is queued as a further dispatch that carries Routes.Login.
            // Otherwise it navigates at once with no bundle and no options.
            if (sessionStore.isReady) {
                navigator.dispatch { nav ->
                    nav.navigate(
                        R.id.nav_authentication,
                        bundleOf(StringLookup.lookup(20542) to Routes.Login),
                        null,
                    )
                }
            } else {
                navController.navigate(R.id.nav_authentication, null, null)
            }
        }
    }

    final override fun clearBackStackAndNavigateToLogin() {
        navigator.dispatch { navController ->
            navController.popBackStack()
            val navOptions = navOptions {
                popUpTo(R.id.loginFragment) { inclusive = true }
            }
            navController.navigate(
                R.id.nav_authentication,
                bundleOf(StringLookup.lookup(28759) to Routes.Login),
                navOptions,
            )
        }
    }

    final override fun goToUnifiedOnBoardingETC() {
        navigator.dispatch { nav ->
            val deepLink = OnboardingDeepLink(
                type = UnifiedOnboardingType.PERSONAL_ETC.value,
            )
            // Builds directions from the NavController's own context, while the other deep links
            // use the injected context.
            nav.navigate(deepLink.toRequest(nav.context))
        }
    }

    final override fun goToLogoutSummary() {
        navigator.dispatch { navController ->
            navController.navigate(
                LogoutSummaryDeepLink.instance.toRequest(context),
                navOptions {
                    // The login screen is popped inclusively, so pressing back from the logout
                    // summary does not return to it.
                    popUpTo(R.id.loginFragment) { inclusive = true }
                },
            )
        }
    }

    final override fun gotoFAQ(params: Bundle?) {
        // params may be null and is handed unchanged to HelpAndAboutDeepLink.
        navigator.dispatch { navController ->
            navController.navigate(HelpAndAboutDeepLink(params).toRequest(context))
        }
    }
}
