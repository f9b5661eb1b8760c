/*
 * Declares a Koin module that wires the wealth feature: a GraphQL-backed data source feeds one
 * shared DetailsRepository, which per-screen repository holders wrap for the view models. Singles
 * are built once per Koin container and shared, while factories build a new instance on every get.
 * Koin resolves definitions lazily, so declaration order is free. Types this module only consumes
 * must be registered in the same container before their first get.
 */
package com.sc.feature_wealth.di

import app.account.AccountSectionFilter
import accountfilter.AccountSectionFilterImpl
import app.account.ui.AccountScreen
import app.sso.repository.CipRepository
import app.cip.CipRepository as CipRemoteDataSource
import com.sc.core_model.manager.UserDataStoreManager
import com.sc.core_model.manager.WealthDataStoreManager
import com.sc.core_network.repositories.CipRepositoryImpl
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_wealth.data.csl.WealthApi
import com.sc.feature_wealth.navigation.WealthInHoldingUIProviderImpl
import com.sc.feature_wealth.navigation.WealthInnerNavigationActions
import com.sc.feature_wealth.ui.investment.viewmodel.BaseAllocationDetailsViewModel
import com.sc.feature_wealth.ui.investment.viewmodel.BaseCurrencyDetailsViewModel
import com.sc.feature_wealth.ui.investment.viewmodel.BaseOverviewDetailsViewModel
import com.sc.feature_wealth.ui.viewmodel.InsuranceDetailsViewModel
import com.sc.feature_wealth.ui.viewmodel.WealthViewModel
import app.localization.AppConfig2
import app.investment2.DetailsRepository
import investment.data.InvestmentRemoteDataSource
import investment.data.InvestmentRepositoryImpl
import app.navigation.NavigationDispatcher
import org.koin.core.module.Module
import org.koin.dsl.module
import app.session3.SessionStore
import wealth.CipRepositoryHolder
import wealth.WealthRepositoryHolderD
import wealth.WealthRepositoryHolderE as WealthAccountsRepositoryHolder
import wealth.WealthRepositoryHolderA as WealthAllocationRepositoryHolder
import wealth.WealthRepositoryHolderB as WealthCurrencyRepositoryHolder
import wealth.WealthRepositoryHolderG as WealthHoldingsRepositoryHolder
import wealth.WealthRepositoryHolderF as WealthProductsRepositoryHolder
import wealth.WealthRepositoryHolderH as WealthSummaryRepositoryHolder

val baseWealthModule: Module = module {
    // Bound to the interface so the repository below depends only on InvestmentRemoteDataSource,
    // and one instance serves the whole container.
    single<InvestmentRemoteDataSource> { WealthApi(get<BaseGraphQLApi>()) }
    // Every holder in this module asks for this single, so all of them share one repository
    // instance and any state it keeps.
    single<DetailsRepository> { InvestmentRepositoryImpl(get<InvestmentRemoteDataSource>()) }
    single { WealthDataStoreManager(get<UserDataStoreManager>()) }
    single { WealthInnerNavigationActions(get<NavigationDispatcher>()) }
    factory { WealthAccountsRepositoryHolder(get<DetailsRepository>()) }
    factory<AccountSectionFilter> { AccountSectionFilterImpl() }
    factory { WealthProductsRepositoryHolder(get<DetailsRepository>()) }
    factory { WealthHoldingsRepositoryHolder(get<DetailsRepository>()) }
    factory { CipRepositoryHolder(get<CipRepository>()) }
    factory { WealthSummaryRepositoryHolder(get<DetailsRepository>()) }
    factory { WealthAllocationRepositoryHolder(get<DetailsRepository>()) }
    factory { WealthRepositoryHolderD(get<DetailsRepository>()) }
    // Each request builds a new WealthViewModel with its own fresh holders, but those holders
    // still share the single DetailsRepository.
    factory {
        WealthViewModel(
            get<WealthHoldingsRepositoryHolder>(),
            get<WealthSummaryRepositoryHolder>(),
            get<AppConfig2>(),
            get<WealthDataStoreManager>(),
            get<SessionStore>())
    }
    factory { BaseOverviewDetailsViewModel() }
    factory { BaseAllocationDetailsViewModel() }
    // Declared after CipRepositoryHolder uses it, which works because Koin looks up the binding
    // only when the holder is created.
    single<CipRepository> { CipRepositoryImpl(get<CipRemoteDataSource>()) }
    factory { BaseCurrencyDetailsViewModel() }
    factory { WealthCurrencyRepositoryHolder(get<DetailsRepository>()) }
    // Each AccountScreen gets its own WealthViewModel from the factory above, so two screens never
    // share view-model state.
    factory<AccountScreen> { WealthInHoldingUIProviderImpl(get<WealthViewModel>()) }
    factory { InsuranceDetailsViewModel(get<WealthRepositoryHolderD>()) }
}
