/*
 * Builds a ServiceWebViewModel for Koin, resolving all six constructor arguments by their
 * parameter types.
 */
package com.sc.feature_webview.di

import com.sc.feature_webview.ui.serviceweb.ServiceWebViewModel
import org.koin.core.definition.Definition

internal val ServiceWebViewModelDefinition: Definition<ServiceWebViewModel> = {
    ServiceWebViewModel(get(), get(), get(), get(), get(), get())
}
