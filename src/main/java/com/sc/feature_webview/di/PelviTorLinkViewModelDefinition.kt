/*
 * Creates a PelviTorLinkViewModel from the navigator and a base URL.
 */
package com.sc.feature_webview.di

import com.sc.core_config.domain.entities.URL
import eqwhbtf.an_2
import app.pelvitor.PelviTorLinkViewModel
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

/**
 * Koin only matches a URL definition registered under the same qualifier name, so an unqualified
 * URL will not be used here.
 */
internal val PelviTorLinkViewModelDefinition: Definition<PelviTorLinkViewModel> = {
    // The base URL is resolved through its named qualifier
    PelviTorLinkViewModel(webViewRouter = get(), configUrls = get<URL>(named(an_2.a(20306))))
}
