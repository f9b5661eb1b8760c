/*
 * Assembles a BridgeViewModel by pulling six collaborators from one Koin scope: PaymentActions,
 * WealthNavigator, AuthManager, AnalyticsLogger, SessionManager and WebViewDeeplinkNavigator. The
 * parameters argument is not read.
 */
package com.sc.feature_webview.di

import org.koin.core.parameter.ParametersHolder
import app.analytics.AnalyticsLogger
import app.session3.AuthManager
import app.ui.callbacks.PaymentActions
import app.ui.callbacks.WealthNavigator
import com.sc.feature_webview.deeplink.WebViewDeeplinkNavigator
import com.sc.feature_webview.ui.home.BridgeViewModel
import org.koin.core.scope.Scope
import app.session2.SessionManager

internal object BridgeViewModelFactory :
    Function2<Scope, ParametersHolder, BridgeViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): BridgeViewModel {
        // Each get runs in the written order, so a type with no definition in the scope stops
        // construction at the first one that cannot be resolved.
        return BridgeViewModel(
            bridgeNavigator = scope.get<PaymentActions>(),
            screen = scope.get<WealthNavigator>(),
            tokenRepository = scope.get<AuthManager>(),
            analytics = scope.get<AnalyticsLogger>(),
            authSession = scope.get<SessionManager>(),
            deeplinkNavigator = scope.get<WebViewDeeplinkNavigator>()
        )
    }
}
