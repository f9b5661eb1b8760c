/*
 * Creates a WebViewViewModel from the registered SSO URL use case and navigation dispatcher.
 */
package com.sc.feature_webview.di

import org.koin.core.definition.Definition
import webview.viewmodel.WebViewViewModel

internal val WebViewViewModelDefinition: Definition<WebViewViewModel> = {
    WebViewViewModel(ssoUseCase = get(), navigationDispatcher = get())
}
