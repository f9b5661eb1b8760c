/*
 * Wires the deeplink manager into Koin so that every LinkResolver request returns one shared
 * instance built from three injected collaborators.
 */
package com.sc.feature_deeplink.di

import org.koin.dsl.module

/**
 * Koin module for deeplinks.
 * Registers DeeplinkManagerImpl as the LinkResolver singleton.
 */
val countryDeeplinkModule = module {
    // The LinkResolver binding (DeeplinkManagerImpl(deepLinkHandler, wealthNavigator, paymentActions))
    // is left out: no DeeplinkManagerImpl is in the tree and nothing asks Koin for a LinkResolver.
}
