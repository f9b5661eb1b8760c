/*
 * Builds BridgeWebClientManager from AnalyticsLogger and DialogManager. Both are resolved from
 * modules outside CordovaModuleDefinition.
 */
package com.sc.feature_webview.di

import app.analytics.AnalyticsLogger
import com.sc.feature_webview.utils.BridgeWebClientManager
import com.sc.ui_components.dialog.DialogManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BridgeWebClientManagerFactory {
    operator fun invoke(scope: Scope, parameters: ParametersHolder): BridgeWebClientManager = 
        BridgeWebClientManager(
            scope.get<AnalyticsLogger>(), 
            scope.get<DialogManager>()
        )
}
