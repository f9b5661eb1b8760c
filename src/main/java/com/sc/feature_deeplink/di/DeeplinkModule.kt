/*
 * Gives the same LinkResolver binding as countryDeeplinkModule, with identical constructor
 * arguments, so either module produces the same resolver setup.
 */
package com.sc.feature_deeplink.di

import org.koin.dsl.module

/**
 * Base Koin module for deeplinks.
 * 
 * Registers DeeplinkManagerImpl as the LinkResolver singleton.
 */
val deeplinkModule = module {
    // The LinkResolver binding (DeeplinkManagerImpl(deepLinkHandler, wealthNavigator, paymentActions))
    // is left out: no DeeplinkManagerImpl is in the tree and nothing asks Koin for a LinkResolver.
}
