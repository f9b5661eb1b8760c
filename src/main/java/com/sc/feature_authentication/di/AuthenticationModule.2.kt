/*
 * Registers the authentication feature's dependencies in a Koin module, binding each interface
 * type to one lazily built, shared instance. Each get() is resolved by the needed parameter type
 * from all modules loaded together. That happens when an instance is first requested, so
 * declaration order here does not matter. Every requested type must have a matching definition, or
 * building that instance fails.
 */
package com.sc.feature_authentication.di

import app.auth.session.BooleanStateHolder
import app.auth.session.CookieStore
import app.auth.session.CslSessionManager
import app.auth.session.LoadingStateHolder
import app.config4.DefaultConfig
import app.data.repository.AccountRepository
import app.datasource.AuthRepositoryImpl
import app.datasource.OnboardingRemoteRepository
import app.investment2.ProfileRepository
import app.investment2.UserRepository
import app.localization.AppConfig
import app.localization.EnvironmentUrls
import app.session3.AuthManager
import app.session3.NetworkCallbacks
import app.session3.ServerTimeManager
import app.session3.StateHolder
import app.shell.SettingsKoinComponent
import auth.login.LoginRemoteDataSource
import com.sc.core_model.manager.AppSettingsDataStoreManager
import com.sc.core_model.manager.CommunicationDataStoreManager
import com.sc.core_model.manager.FirebaseDataStoreManager
import com.sc.core_model.manager.NotificationInboxDataStoreManager
import com.sc.core_model.manager.UserDataStoreManager
import com.sc.core_network.util.BSOIManager
import com.sc.feature_authentication.authProviders.bsoi.BSOIManagerImpl
import com.sc.feature_authentication.data.repositories.ProfileRepositoryImpl
import com.sc.feature_authentication.data.repositories.UserRepositoryImpl
import com.sc.feature_authentication.manager.ServerTimeManagerImpl
import connectivity.KoinClient
import crypto.StringLookup
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val authenticationModule: Module = module {
    single<StateHolder> { LoadingStateHolder() }
    single<AuthManager> { CslSessionManager(get(), get()) }
    single<ServerTimeManager>{
        ServerTimeManagerImpl(get(),get())
    }
    single<UserDataStoreManager>{ UserDataStoreManager() }
    single<DefaultConfig>{ DefaultConfig() }
    single<AppSettingsDataStoreManager>{ AppSettingsDataStoreManager() }
    single<CommunicationDataStoreManager> { CommunicationDataStoreManager(get()) }
    single<FirebaseDataStoreManager> { FirebaseDataStoreManager(get()) }
    single<SettingsKoinComponent> { SettingsKoinComponent(get()) }
    // The cookie store is bound only under the NetworkCallbacks type, so a request for CookieStore
    // itself finds no definition.
    single<NetworkCallbacks> { CookieStore() }
    single<ProfileRepository>{ ProfileRepositoryImpl(get(), get()) }
    single<UserRepository>{ UserRepositoryImpl() }
    single<NotificationInboxDataStoreManager>{ NotificationInboxDataStoreManager(get()) }
    single<BooleanStateHolder>{ BooleanStateHolder() }
    single<AccountRepository>{ OnboardingRemoteRepository(get()) }
    // All six constructor arguments are resolved by type on the first request, and every consumer
    // then shares the one instance.
    single<BSOIManager> {
        BSOIManagerImpl(get(), get(), get(), get(),get(),get())
    }
    single<KoinClient>{
        // Read only; the value is not used here.
        val sitUrl = EnvironmentUrls.sitUrl
        // The base URL is resolved before the named client instance.
        val baseUrl = EnvironmentUrls.baseUrlFor(get<AppConfig>().environment)
        // The environment is read once when the client is first built, so later changes to
        // AppConfig do not reach this singleton. The named qualifier picks one definition among
        // several of the same type.
        KoinClient(get(named(StringLookup.lookup(3330))), baseUrl)
    }
    // As a single, the repository is built on the first request and reused afterwards.
    single<LoginRemoteDataSource> { params ->
        AuthRepositoryImpl(get())
    }
}
