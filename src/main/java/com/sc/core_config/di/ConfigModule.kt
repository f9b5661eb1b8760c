/*
 * Registers the config part's Koin bindings: the remote config client (ConfigRepository), the
 * stored-config reader (SecureStorage) over it, the app configuration service (AppConfig2), the
 * core translation loader, the modular maintenance use case and helper, and the MGM UDP store
 * (ObservableStore) over its HTTP source, which takes the network module's unnamed OkHttpClient. Every binding is a
 * single, built on first request; each get() is resolved by type when its definition runs.
 */
package com.sc.core_config.di

import app.config2.ConfigRepository
import app.i18n.TranslationLoader
import app.localization.AppConfig2
import app.storage.ObservableStore
import app.storage.SecureStorage
import com.sc.core_config.ConfigServiceImpl
import com.sc.core_config.TranslationLoaderImpl
import com.sc.core_config.data.csl.ConfigApiImpl
import com.sc.core_config.data.repositories.ConfigRepositoryImpl
import com.sc.core_config.data.repositories.MgmUdpRepositoryImpl
import com.sc.core_config.domain.usecases.ModularMaintenanceUseCase
import com.sc.core_config.modularmaintainance.ModularMaintenanceHelper
import com.sc.core_config.udp.MgmUDPApiImpl
import mgmapi.MgmUdpLocalSource
import org.koin.dsl.bind
import org.koin.dsl.module

val configModule = module {
    // ConfigApiImpl is abstract with no abstract member left, so an empty subclass is the client.
    single<ConfigRepository> { object : ConfigApiImpl(get(), get()) {} }
    single<SecureStorage> { ConfigRepositoryImpl(get(), get()) }
    // The AppConfig and AppInfoProvider arguments come from the app module.
    single<AppConfig2> { ConfigServiceImpl(get(), get(), get()) }
    single { TranslationLoaderImpl(get(), get()) } bind TranslationLoader::class
    single { ModularMaintenanceUseCase(get()) }
    single { ModularMaintenanceHelper() }
    single<MgmUdpLocalSource> { MgmUDPApiImpl(get()) }
    single<ObservableStore> { MgmUdpRepositoryImpl(get()) }
}
