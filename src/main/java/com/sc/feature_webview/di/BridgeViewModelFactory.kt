/*
 * Assembles a BridgeViewModel by pulling six collaborators from one Koin scope: PaymentActions,
 * WealthNavigator, AuthManager, AnalyticsLogger, SessionManager and WebViewDeeplinkNavigator. The
 * parameters argument is not read.
 */
package com.sc.feature_webview.di

import di.params.a_2
import app.analytics.AnalyticsLogger
import app.session3.AuthManager
import app.ui.callbacks.PaymentActions
import app.ui.callbacks.WealthNavigator
import com.sc.feature_webview.deeplink.WebViewDeeplinkNavigator
import com.sc.feature_webview.ui.home.BridgeViewModel
import org.koin.core.scope.Scope
import app.session2.SessionManager

object BridgeViewModelFactory :
    Function2<Scope, a_2, BridgeViewModel> {

    override fun invoke(scope: Scope, parameters: a_2): BridgeViewModel {
        // Each get runs in the written order, so a type with no definition in the scope stops
        // construction at the first one that cannot be resolved.
        return BridgeViewModel(
            paymentActions = scope.get<PaymentActions>(),
            wealthNavigator = scope.get<WealthNavigator>(),
            authManager = scope.get<AuthManager>(),
            analyticsLogger = scope.get<AnalyticsLogger>(),
            sessionManager = scope.get<SessionManager>(),
            deeplinkNavigator = scope.get<WebViewDeeplinkNavigator>()
        )
    }
}
