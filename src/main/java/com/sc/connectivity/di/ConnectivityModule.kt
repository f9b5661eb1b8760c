/*
 * Registers a Koin module binding each router and config interface to its implementation, so
 * lookups by interface receive the matching Impl.
 */
package com.sc.connectivity.di

import config.ConfigProvider
import configimpl.ConfigProviderImpl
import org.koin.dsl.module
import router.AnalyticsTracker
import router.AuthProvider
import router.DeviceInfoProvider
import router.SecureStorage
import router.SessionStore
import routerimpl.AnalyticsTrackerImpl
import routerimpl.AuthProviderImpl
import routerimpl.DeviceInfoProviderImpl
import routerimpl.SecureStorageImpl
import routerimpl.SessionStoreImpl

val routerEmptyModule =
     module {

        // Each single builds its instance once, on first lookup, and returns that same instance
        // afterwards.
        single<AuthProvider> { AuthProviderImpl() }
        single<DeviceInfoProvider> { DeviceInfoProviderImpl() }
        single<AnalyticsTracker> { AnalyticsTrackerImpl() }
        single<SecureStorage> { SecureStorageImpl() }
        single<SessionStore> { SessionStoreImpl() }
        single<ConfigProvider> { ConfigProviderImpl() }

    }
