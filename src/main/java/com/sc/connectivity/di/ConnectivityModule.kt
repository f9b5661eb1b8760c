/*
 * Registers the Koin module that ConnectivityInitializer loads before countryRouterEmptyModule.
 */
package com.sc.connectivity.di

import org.koin.dsl.module

// The six bindings this module held (router.AuthProvider, DeviceInfoProvider, AnalyticsTracker,
// SecureStorage, SessionStore and config.ConfigProvider, each to a no-argument routerimpl.*Impl /
// configimpl.ConfigProviderImpl) are left out: no file declares those types, and the tree has no
// no-argument implementation with those roles under other names. The services of those names
// (storage.SecureStorage, app.session3.SessionStore, CommonConfigProvider) are bound by their own
// modules with their real implementations; the app.ui.callbacks routers and their empty
// callbacks.* handlers are bound in countryRouterEmptyModule.
val routerEmptyModule =
     module {
    }
