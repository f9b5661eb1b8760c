/*
 * Gives the same LinkResolver binding as countryDeeplinkModule, with identical constructor
 * arguments, so either module produces the same resolver setup.
 */
package com.sc.feature_deeplink.di

import com.sc.feature_deeplink.manager.DeeplinkManagerImpl
import org.koin.dsl.module
import app.resolver.LinkResolver

/**
 * Base Koin module for deeplinks.
 * 
 * Registers DeeplinkManagerImpl as the LinkResolver singleton.
 */
val deeplinkModule = module {
    // Consumers must ask Koin for LinkResolver, because the implementation class itself is not
    // registered under its own type.
    single<LinkResolver> {
        DeeplinkManagerImpl(
            deepLinkHandler = get(),
            wealthNavigator = get(),
            paymentActions = get()
        )
    }
}
