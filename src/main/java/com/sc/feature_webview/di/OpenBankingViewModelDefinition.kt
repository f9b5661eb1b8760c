/*
 * Creates an OpenBankingViewModel, taking its SSO URL use case and navigation dispatcher from the
 * Koin container.
 */
package com.sc.feature_webview.di

import com.sc.feature_webview.ui.openbankingweb.OpenBankingViewModel
import org.koin.core.definition.Definition

internal val OpenBankingViewModelDefinition: Definition<OpenBankingViewModel> = {
    OpenBankingViewModel(navigator = get(), useCase = get())
}
