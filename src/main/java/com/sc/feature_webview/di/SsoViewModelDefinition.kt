/*
 * Creates an SsoViewModel, resolving cslSsoUseCase and the navigation dispatcher from Koin.
 */
package com.sc.feature_webview.di

import org.koin.core.definition.Definition
import app.sso.SsoViewModel

internal val SsoViewModelDefinition: Definition<SsoViewModel> = {
    SsoViewModel(getCSLSSOUseCase = get(), navigationDispatcher = get())
}
