/*
 * Wires the deeplink manager into Koin so that every LinkResolver request returns one shared
 * instance built from three injected collaborators.
 */
package com.sc.feature_deeplink.di

import com.sc.feature_deeplink.manager.DeeplinkManagerImpl
import org.koin.dsl.module
import app.resolver.LinkResolver

/**
 * Koin module for deeplinks.
 * Registers DeeplinkManagerImpl as the LinkResolver singleton.
 */
val countryDeeplinkModule = module {
    single<LinkResolver> {
        // Koin fills each get() from other loaded modules when the singleton is first created, and
        // creation fails if any of them is undefined.
        DeeplinkManagerImpl(
            deepLinkHandler = get(),
            wealthNavigator = get(),
            paymentActions = get()
        )
    }
}
