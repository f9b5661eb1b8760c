/*
 * Declares a Koin module that wires up the authentication layer: a token interceptor, the BSOI
 * remote source, repository and adapter, the CSL request executor, HTTP error handling, encrypted
 * storage, language management and a logout use case. Each `single` is created once and then
 * shared, while each `factory` builds a new instance on every lookup. Most dependencies are
 * resolved by type through `get()`, so every required type must be registered in a loaded module,
 * or Koin fails when the definition is first resolved.
 */
package com.sc.core_authentication.di

import android.content.Context
import app.session2.SessionManager
import app.renrovel.BsoiRemoteDataSource
import auth.bsoi.BsoiSessionClient
import app.renrovel.BsoiRepository
import app.drarevia.BsoiRepository as BsoiRepositoryContract
import com.sc.core_authentication.authProviders.HttpErrorManagerImpl
import com.sc.core_authentication.authProviders.bsoi.domain.usecases.BSOILogoutUseCase
import com.sc.core_authentication.authProviders.bsoi.domain.usecases.HKBSOILogoutUseCase
import com.sc.core_authentication.authProviders.csl.CSLManagerImpl
import com.sc.core_authentication.util.EncryptedDataStoreFactory
import com.sc.core_authentication.util.LanguageManager
import com.sc.core_config.domain.entities.LoginProperties
import com.sc.core_network.util.BSOIManager
import com.sc.ui_components.dialog.DialogManager
import app.localization.AppConfig2
import app.session.csl.CslSessionAdapter
import eqwhbtf.an_2
import app.i18n.Translator
import app.network.interceptors.CorrelationIdInterceptor
import okhttp3.Interceptor
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import app.ui.CryptoContext
import app.ui.PlaybackController
import app.ui.RandomTokens
import app.shell.EncryptedDataStoreManager
import app.shell.PushTokenListener
import app.shell.SessionStore
import app.session3.AuthManager
import app.session3.RequestExecutor
import app.session3.ValueCallback2

/**
 * Authentication module.
 */
val authModule = module {
    factory<RandomTokens> { RandomTokens() }
    // One instance is registered under both its own type and RequestInterceptor, so a lookup by
    // either type returns the same object.
    single { CorrelationIdInterceptor(get()) } bind Interceptor::class
    // The dependency is looked up by a named qualifier built by an_2.a, so a definition with
    // exactly that name must exist.
    single<BsoiRemoteDataSource> { BsoiSessionClient(get(named(an_2.a(17813)))) }
    single<BsoiRepositoryContract> { BsoiRepository(get()) }
    single<RequestExecutor> {
        CSLManagerImpl(
            get<SessionManager>(),
            get<PlaybackController>(),
            get<DialogManager>(),
            get<Translator>(),
            get<AuthManager>(),
            get<AppConfig2>(),
            get<BSOIManager>()
        )
    }
    single<ValueCallback2> {
        HttpErrorManagerImpl(get(), get(),get<PushTokenListener>())
    }
    single<CryptoContext>{
        CryptoContext(context = get<Context>(), cryptoUtil = get())
    }
    single<EncryptedDataStoreManager> {
        EncryptedDataStoreFactory(get(), get())
    }

    // The factory reads AppConfig2 again on each lookup, so callers get whatever properties that
    // config holds at that moment.
    factory<LoginProperties> {
        val cfg = get<AppConfig2>()
        cfg.features.login.value
    }


    single<SessionStore> {
        CslSessionAdapter(get())
    }

    // Each injection gets a new adapter, but all of them share the single BsoiRepositoryContract.
    single<LanguageManager> {
        LanguageManager(
            dialogManager = get(),
            appSettingsManager = get(),
            refresher = get(),
            regionSettings = get(),
            languageDiff = get(named(an_2.a(34330)))
        )
    }


    // Each injection builds a new HKBSOILogoutUseCase under the BSOILogoutUseCase type, and its
    // five arguments are resolved from the constructor's parameter types.
    factory<BSOILogoutUseCase> { HKBSOILogoutUseCase(get(), get(), get(),get(), get()) }
}
