/*
 * Creates a CreditCardOffersViewModel, with Koin resolving its SSO URL use case and navigation
 * dispatcher by their declared types.
 */
package com.sc.feature_webview.di

import com.sc.feature_webview.ui.creditCard.CreditCardOffersViewModel
import org.koin.core.definition.Definition

internal val CreditCardOffersViewModelDefinition: Definition<CreditCardOffersViewModel> = {
    CreditCardOffersViewModel(apolloClient = get(), navigationEvents = get())
}
