/*
 * Koin module that wires the smart app bar feature: data sources, repository, token store, router,
 * use case and view models. Each single keeps one shared instance per Koin container, and each
 * factory builds a new object on every request. Each get() is resolved by type from whatever
 * modules are loaded. A missing binding fails only when that definition is first requested.
 */
package com.sc.feature_smartappbar.di

import app.ui.callback.ScreenEventListener
import com.sc.core_config.domain.entities.ZalroViaProperties
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_model.manager.UserDataStoreManager
import com.sc.feature_smartappbar.data.csl.ZalroViaApi
import com.sc.feature_smartappbar.data.csl.CommunicationLocalDataSourceImpl
import com.sc.feature_smartappbar.data.repositories.ZalroViaRepositoryImpl
import com.sc.feature_smartappbar.domain.useCases.ChatMessageUnreadCountUseCase
import com.sc.feature_smartappbar.navigation.AppBarRouterImpl
import com.sc.feature_smartappbar.ui.AppBarActionBaseViewModel2
import com.sc.feature_smartappbar.ui.AppBarActionViewModel
import com.sc.feature_smartappbar.ui.appbar.TimelineAppBarViewModel
import com.sc.feature_smartappbar.utils.AutoFetchMessageUtilsImpl
import zalrovia.ZalroViaTokenStore
import zalrovia.ZalroViaTokenStoreImpl
import app.localization.AppConfig2
import datasource.CommunicationLocalDataSource
import datasource.CommunicationRemoteDataSource
import eqwhbtf.an_2
import app.ui.callbacks.PageNavigationListener
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.investment2.ZalroViaRepository

val smartAppBarModule = module {

    // Bound only as ScreenEventListener, so a request for AutoFetchMessageUtilsImpl by its
    // concrete type finds no definition here.
    single<ScreenEventListener> { AutoFetchMessageUtilsImpl(get()) }

    single<CommunicationLocalDataSource> { CommunicationLocalDataSourceImpl(get(), get()) }

    single<CommunicationRemoteDataSource> { ZalroViaApi(get(), get(), get()) }

    // As a single, every consumer shares this repository instance and any state it holds.
    single<ZalroViaRepository> { ZalroViaRepositoryImpl(get(), get()) }

    single<ZalroViaTokenStore> { ZalroViaTokenStoreImpl() }

    single { UserDataStoreManager() }

    single<PageNavigationListener> { AppBarRouterImpl(get(), get()) }

    factory { ChatMessageUnreadCountUseCase(get(), get()) }

    // Qualifier shared by both communication hub config definitions
    val qualifierName = an_2.a(43789)

    // Both config factories use the same qualifier and read AppConfig2 again on each request, so
    // they pick up its current zalroVia entry.
    factory<FeatureConfig<ZalroViaProperties>>(named(qualifierName)) {
        get<AppConfig2>().features.zalroVia
    }

    factory<ZalroViaProperties>(named(qualifierName)) {
        get<AppConfig2>().features.zalroVia.value
    }

    // The same class is built again below under its concrete type, so the two requests never
    // return one shared view model.
    factory<AppBarActionBaseViewModel2> {
        AppBarActionViewModel(get(), get(), get(), get(), get(), get(), get(), get())
    }

    factory { AppBarActionViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }

    factory { TimelineAppBarViewModel() }

}
