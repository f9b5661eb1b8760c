/*
 * Registers Koin bindings for navigation. One NavigationDispatcher is created once and shared,
 * while each navigation interface gets a factory that builds a fresh wrapper around that same
 * dispatcher on every injection. As a result, the router, app bar, link listener and outer actions
 * all drive one dispatcher state. Collaborators such as Context, Analytics and the payment actions
 * are resolved from the container each time a factory runs.
 */
package com.sc.di

import android.content.Context
import callbacks2.ProgressListener
import com.sc.core_navigation.TabNavigationViewModel
import com.sc.core_utils.FeatureProvider
import com.sc.navigation.AppBarNavigationActionsImpl
import com.sc.navigation.OuterNavigationActionsImpl
import com.sc.navigation.TabNavigationActionsImpl
import app.shell.DeepLinkHandler
import eqwhbtf.an_2
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.deeplink.PortfolioDeepLinkActions
import app.ui.callbacks.PaymentActions
import app.navigation.NavigationDispatcher
import routing.NavigationRouter

val navigationModule = module {
    // NavigationDispatcher - SINGLETON (shared across all navigation components)
    single<NavigationDispatcher> {
        NavigationDispatcher()
    }
    
    // NavigationRouter - FACTORY (creates TabNavigationActionsImpl wrapping NavigationDispatcher)
    factory<NavigationRouter> {
        // Each get of NavigationRouter, including the one inside TabNavigationViewModel below,
        // yields a new instance; only the dispatcher underneath is shared.
        TabNavigationActionsImpl(
            navigator = get<NavigationDispatcher>(),
            fallbackHandler = get()
        )
    }
    
    // ProgressListener - FACTORY (creates AppBarNavigationActionsImpl wrapping NavigationDispatcher)
    factory<ProgressListener> {
        AppBarNavigationActionsImpl(
            context = get<Context>(),
            navigator = get<NavigationDispatcher>()
        )
    }
    
    // TabNavigationViewModel - FACTORY (its FeatureProvider is resolved by qualifier)
    factory<TabNavigationViewModel> {
        // The arguments are positional, so their order must match the constructor. The qualified
        // lookup fails unless a FeatureProvider is registered under that exact name.
        TabNavigationViewModel(
            get(),
            get<NavigationRouter>(),
            get(),
            get<FeatureProvider>(named(an_2.a(20795)))
        )
    }
    
    factory<PortfolioDeepLinkActions> {
        OuterNavigationActionsImpl(
            userRepository = get<PaymentActions>(),
            deepLinkHandler = get<DeepLinkHandler>(),
            navigator = get<NavigationDispatcher>()
        )
    }
}
