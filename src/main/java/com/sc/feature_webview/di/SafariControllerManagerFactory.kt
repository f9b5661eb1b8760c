/*
 * Builds SafariControllerManager from Context, CustomTabServiceHelper, ActivityProvider and
 * UrlChecker. UrlChecker comes from this module's factory, so each manager gets a new
 * UrlCheckerImpl. CustomTabServiceHelper is not registered here and must be bound elsewhere.
 */
package com.sc.feature_webview.di

import android.content.Context
import com.sc.core_utils.ActivityProvider
import com.sc.feature_webview.jshandler.safari_view_controller.SafariControllerManager
import com.sc.feature_webview.jshandler.safari_view_controller.helpers.CustomTabServiceHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import checker.UrlChecker

internal object SafariControllerManagerFactory {
    operator fun invoke(scope: Scope, parameters: ParametersHolder): SafariControllerManager = 
        SafariControllerManager(
            scope.get<Context>(), 
            scope.get<CustomTabServiceHelper>(), 
            scope.get<ActivityProvider>(), 
            scope.get<UrlChecker>()
        )
}
