/*
 * Returns a fresh webview WebViewModel on every call; neither the scope nor the parameters are
 * used.
 */
package com.sc.feature_webview.di

import di.params.a_2
import org.koin.core.scope.Scope
import webview.WebViewModel

object WebViewModelFactory :
    Function2<Scope, a_2, WebViewModel> {

    override fun invoke(scope: Scope, parameters: a_2): WebViewModel {
        return WebViewModel()
    }
}
