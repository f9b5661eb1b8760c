/*
 * Binds UrlCheckerImpl, built from the scope's Context, under UrlChecker.
 * SafariControllerManagerFactory resolves that binding.
 */
package com.sc.feature_webview.di

import android.content.Context
import com.sc.feature_webview.jsbridge.whitelist.UrlCheckerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import checker.UrlChecker

internal object UrlCheckerFactory {
    operator fun invoke(scope: Scope, parameters: ParametersHolder): UrlChecker = 
        UrlCheckerImpl(
            scope.get<Context>()
        )
}
