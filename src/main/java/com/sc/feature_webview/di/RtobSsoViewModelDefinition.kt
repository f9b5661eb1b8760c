/*
 * Creates an RtobSSOViewModel with its Cordova SSO login use case and dialog manager from Koin.
 */
package com.sc.feature_webview.di

import com.sc.feature_webview.rtob.RtobSSOViewModel
import org.koin.core.definition.Definition

internal val RtobSsoViewModelDefinition: Definition<RtobSSOViewModel> = {
    RtobSSOViewModel(repository = get(), dialogManager = get())
}
