/*
 * Builds HKWebViewRouterImpl but returns it as HKWebViewRouter, so Koin binds the interface type.
 * Callers must therefore request HKWebViewRouter (or WebViewRouter, which CordovaModuleDefinition
 * binds it to too), not the Impl. All eight constructor
 * dependencies, including Context, SessionManager, DialogManager and AuthenticationRouter, come
 * from outside CordovaModuleDefinition. Any of them missing makes the router's resolution fail.
 */
package com.sc.feature_webview.di

import app.analytics.AnalyticsLogger
import android.content.Context
import com.sc.core_utils.ActivityProvider
import com.sc.feature_webview.navigation.HKWebViewRouterImpl
import com.sc.ui_components.dialog.DialogManager
import connectivity.ConnectivityChecker
import app.navigation.NavigationDispatcher
import app.i18n.Translator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ui.callbacks.AuthenticationRouter
import routing.HKWebViewRouter
import app.session2.SessionManager

internal object HKWebViewRouterFactory {
    operator fun invoke(scope: Scope, parameters: ParametersHolder): HKWebViewRouter = 
        HKWebViewRouterImpl(
            scope.get<Context>(), 
            scope.get<NavigationDispatcher>(), 
            scope.get<ActivityProvider>(), 
            scope.get<SessionManager>(), 
            scope.get<ConnectivityChecker>(), 
            scope.get<DialogManager>(), 
            scope.get<Translator>(), 
            scope.get<AuthenticationRouter>()
        )
}
