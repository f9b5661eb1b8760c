/*
 * Sends the app to its webview-based screens. Each method builds a deeplink object, turns it into
 * a navigation request with toRequest, and navigates inside a lambda passed to
 * NavigationDispatcher.dispatch, which supplies the nav controller. Some requests are built with
 * the constructor's context and others with the controller's context. Only goToCordovaWeb can skip
 * the dispatcher, by opening a custom tab. The class is abstract and implements WebViewRouter.
 */
package com.sc.feature_webview.navigation

import android.content.Context
import android.util.Base64
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.navOptions
import com.sc.feature_webview.R
import com.sc.feature_webview.util.FullScreenLoadingFragment
import app.deeplink5.CipWebviewDeeplink
import app.deeplink5.CordovaWebviewDeeplink
import app.deeplink5.CustomTabLauncher
import app.deeplink5.FullScreenLoadingDeeplink
import app.deeplink5.InsureParamDeeplink
import app.deeplink5.NpsDeeplink
import app.deeplink5.OmfDeeplink
import app.deeplink5.OverseasWebviewDeeplink
import app.deeplink5.PersonalisedInsightsDeeplink
import app.deeplink5.RtobSsoDeeplink
import app.deeplink5.ServiceWebviewDeeplink
import app.navigation.NavigationDispatcher
import eqwhbtf.an_2
import app.webview.WebViewRouter
import androidx.navigation.fragment.FragmentNavigator

/**
 * Router Implementation
 */
@StabilityInferred(parameters = 0)
abstract class WebViewRouterImpl(
    val context: Context,
    val navigator: NavigationDispatcher,
) : WebViewRouter {
    override fun goToCordovaWeb(
        title: String,
        url: String,
        isShowTitleBar: Boolean,
        needAccessToken: Boolean,
        useCustomTab: Boolean,
        overrideWindowOpen: Boolean,
        loadOverviewMode: Boolean,
    ) {
        // With useCustomTab set, only the url is used: the title and flags are ignored and the
        // navigation graph is not touched.
        if (useCustomTab) {
            CustomTabLauncher.openInCustomTab(context, url)
        } else {
            // isShowTitleBar is passed on as showBackNextOptions, and both the navigation and the
            // request building run when the dispatcher calls this lambda.
            navigator.dispatch { navController ->
                navController.navigate(
                    CordovaWebviewDeeplink(
                        title = title,
                        url = url,
                        isShowTitleBar = isShowTitleBar,
                        needAccessToken = needAccessToken,
                        overrideWindowOpen = overrideWindowOpen,
                        loadOverviewMode = loadOverviewMode,
                    ).toRequest(context),
                )
            }
        }
    }

    override fun gotoCipSection() {
        navigator.dispatch { controller ->
            controller.navigate(
                CipWebviewDeeplink().toRequest(controller.context),
                navOptions {
                    // With inclusive set, btoWebFragment itself and everything above it leave the
                    // back stack, so back from the CIP page does not return to it.
                    // goToCipCordovaWebView opens the same deeplink without this pop.
                    popUpTo(R.id.btoWebFragment) { inclusive = true }
                },
            )
        }
    }

    override fun goToBancaPlatform(
        param: String,
        keyName: String,
    ) {
        navigator.dispatch { controller ->
            controller.navigate(InsureParamDeeplink(param, keyName).toRequest(controller.context))
        }
    }

    override fun openServiceHub(
        link: String,
        isOverseas: Boolean,
    ) {
        // Both branches get the same link, and the isOverseas flag alone picks the deeplink type.
        if (isOverseas) {
            navigator.dispatch { controller ->
                controller.navigate(OverseasWebviewDeeplink(link).toRequest(controller.context))
            }
        } else {
            navigator.dispatch { controller ->
                controller.navigate(ServiceWebviewDeeplink(link).toRequest(controller.context))
            }
        }
    }

    override fun goToRtobSsoWebView(url: String) {
        navigator.dispatch { controller ->
            val externalUrl =
                Base64.encodeToString(url.toByteArray(), Base64.NO_WRAP)
            controller.navigate(RtobSsoDeeplink(externalUrl).toRequest(context))
        }
    }

    override fun goBack() {
        // Delegates straight to the controller with no check on the current destination, unlike
        // dismissCommFullScreenLoading.
        navigator.dispatch { controller ->
            controller.popBackStack()
        }
    }

    override fun goToNpsCordovaWeb(
        eventId: String,
        npsCountry: String,
    ) {
        // The event id and country are passed by position, so their order must match NpsDeeplink's
        // parameters.
        navigator.dispatch { controller ->
            controller.navigate(
                NpsDeeplink(
                    eventId,
                    npsCountry,
                ).toRequest(context),
            )
        }
    }

    override fun goToCipCordovaWebView() {
        // Keeps the current back stack, because no navOptions are given.
        navigator.dispatch { controller ->
            controller.navigate(CipWebviewDeeplink().toRequest(controller.context))
        }
    }

    override fun goToPersonalizedInsight(notificationId: String) {
        navigator.dispatch { controller ->
            controller.navigate(PersonalisedInsightsDeeplink(notificationId).toRequest(controller.context))
        }
    }

    override fun goToCddSsoWebView(url: String) {
        // The flags are fixed here: no back or next options, an access token is required and
        // window.open is overridden, while loadOverviewMode is not passed.
        navigator.dispatch { controller ->
            controller.navigate(
                CordovaWebviewDeeplink(
                    title = an_2.a(33269),
                    url = url,
                    isShowTitleBar = false,
                    needAccessToken = true,
                    overrideWindowOpen = true,
                ).toRequest(context),
            )
        }
    }

    override fun gotoCommFullScreenLoading(message: String?) {
        // The nullable message is passed as the url argument, and back is disabled on the loading
        // screen.
        navigator.dispatch { controller ->
            controller.navigate(
                FullScreenLoadingDeeplink(
                    message = message,
                    canBack = false,
                ).toRequest(context),
            )
        }
    }

    override fun goToWealthOmfPlatform(page: String?) {
        navigator.dispatch { controller ->
            controller.navigate(
                OmfDeeplink().toRequest(controller.context),
            )
        }
    }

    override fun dismissCommFullScreenLoading() {
        navigator.dispatch { controller ->
            // Only pops when the loading screen is the current destination
            val destId = controller.currentDestination?.let { dest ->
                if (dest is FragmentNavigator.Destination) {
                    // For a fragment destination whose class was never set, className throws
                    // IllegalStateException.
                    dest.className
                } else {
                    null
                }
            }
            // The id is compared as a string with the loading fragment's fully qualified class
            // name.
            if (destId == FullScreenLoadingFragment::class.qualifiedName) {
                controller.popBackStack()
            }
        }
    }
}
