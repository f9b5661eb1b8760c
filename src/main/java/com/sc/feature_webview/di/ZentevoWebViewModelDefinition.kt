/*
 * Creates a ZentevoWebViewModel, resolving the SSO URL use case and navigation dispatcher from
 * the Koin scope.
 */
package com.sc.feature_webview.di

import com.sc.feature_webview.ui.cclimitsweb.ZentevoWebViewModel
import org.koin.core.definition.Definition

internal val ZentevoWebViewModelDefinition: Definition<ZentevoWebViewModel> = {
    ZentevoWebViewModel(urlUseCase = get(), navigator = get())
}
