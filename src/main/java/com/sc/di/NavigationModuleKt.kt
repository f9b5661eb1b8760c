/*
 * Registers Koin bindings for navigation. One NavigationDispatcher is created once and shared,
 * while each navigation interface gets a factory that builds a fresh wrapper around that same
 * dispatcher on every injection. As a result, the router, app bar, link listener and outer actions
 * all drive one dispatcher state. Collaborators such as Context, Analytics and the payment actions
 * are resolved from the container each time a factory runs.
 */
package com.sc.di

import analytics.Analytics
import android.content.Context
import callbacks2.ProgressListener
import com.sc.core_navigation.TabNavigationViewModel
import com.sc.core_utils.FeatureProvider
import com.sc.navigation.AppBarNavigationActionsImpl
import com.sc.navigation.OuterNavigationActionsImpl
import com.sc.navigation.TabNavigationActionsImpl
import app.shell.DeepLinkHandler
import eqwhbtf.an_2
import linkhandling.DeepLinkLogger
import linkhandling.NavigationLinkClickListener
import app.resolver.LinkResolver
import app.richtext.LinkClickListener
import org.koin.core.qualifier.named
import org.koin.dsl.module
import outer.OuterNavigationActions
import app.ui.callbacks.PaymentActions
import payments.PaymentFlowActions
import routing.Logger
import routing.NavigationDispatcher
import routing.NavigationRouter
import tabs.NavigationTabsProvider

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
            dispatcher = get<NavigationDispatcher>(),
            payments = get<PaymentActions>()
        )
    }
    
    // ProgressListener - FACTORY (creates AppBarNavigationActionsImpl wrapping NavigationDispatcher)
    factory<ProgressListener> {
        AppBarNavigationActionsImpl(
            context = get<Context>(),
            navigationActions = get<NavigationDispatcher>()
        )
    }
    
    // TabNavigationViewModel - FACTORY (its FeatureProvider is resolved by qualifier)
    factory<TabNavigationViewModel> {
        // The arguments are positional, so their order must match the constructor. The qualified
        // lookup fails unless a FeatureProvider is registered under that exact name.
        TabNavigationViewModel(
            get<Analytics>(),
            get<NavigationRouter>(),
            get<NavigationTabsProvider>(),
            get<FeatureProvider>(named(an_2.a(20795)))
        )
    }
    
    // LinkClickListener - FACTORY (creates NavigationLinkClickListener wrapping NavigationDispatcher)
    factory<LinkClickListener> {
        NavigationLinkClickListener(
            get<Analytics>(),
            get<Context>(),
            get<NavigationDispatcher>()
        )
    }

    factory<OuterNavigationActions> {
        OuterNavigationActionsImpl(
            paymentActions = get<PaymentFlowActions>(),
            inAppLauncher = get<DeepLinkHandler>(),
            navigator = get<NavigationDispatcher>()
        )
    }


    factory<Logger> {
        // Unlike the other factories, this one never touches the dispatcher and needs only a
        // LinkResolver.
        DeepLinkLogger(
            linkResolver = get<LinkResolver>()
        )
    }
    
}
