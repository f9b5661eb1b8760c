/*
 * Returns a fresh webview WebViewModel on every call; neither the scope nor the parameters are
 * used.
 */
package com.sc.feature_webview.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.webview.args.WebViewModel

object WebViewModelFactory :
    Function2<Scope, ParametersHolder, WebViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): WebViewModel {
        return WebViewModel()
    }
}
