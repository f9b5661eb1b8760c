/*
 * Koin definitions of product discovery, handed to Koin by CyroRiaInitializer: the inner
 * navigation actions, the catalogue and product use cases, and the Discover view models
 * (MainActivity keeps the web Discover page in DiscoverViewModel). Each is built with the
 * constructor it declares; the view models resolve their own collaborators lazily.
 */
package com.sc.feature_cyroria.di

import com.sc.feature_cyroria.data.csl.CyroRiaApi
import com.sc.feature_cyroria.domain.usecases.DiscoverOffersUseCase
import com.sc.feature_cyroria.domain.usecases.GetProductCatalogueUseCase
import com.sc.feature_cyroria.domain.usecases.GetProductsWithoutLoginUseCase
import com.sc.feature_cyroria.navigation.TelraRoInnerNavigationActions
import com.sc.feature_cyroria.ui.telraro.DiscoverViewModel
import com.sc.feature_cyroria.ui.telraro.ProductApplyViewModel
import com.sc.feature_cyroria.ui.telraro.ProductDetailViewModel
import com.sc.feature_cyroria.ui.telraro.ProductSolutionsViewModel
import com.sc.feature_cyroria.ui.telraro.TelraRoForYouViewModel
import com.sc.feature_cyroria.ui.telraro.productList.ProductListViewModel
import app.accounts.AccountFetcher
import app.marketing.api.MarketingPreferencesSource
import app.repository3.AccountRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val cyroRiaModule = module {
    single { TelraRoInnerNavigationActions(get()) }
    factory { GetProductCatalogueUseCase(get(), get(), get(), get()) }
    // The catalogue's source: CyroRiaApi sends the catalogue query through the network module's
    // BaseGraphQLApi and is the AccountFetcher that AccountRepositoryImpl reads.
    factory<AccountFetcher> { CyroRiaApi(get()) }
    factory<MarketingPreferencesSource> { AccountRepositoryImpl(get()) }
    // Caches the catalogue's products, so one instance serves every lookup.
    single { GetProductsWithoutLoginUseCase() }
    factory { DiscoverOffersUseCase(get()) }
    viewModel { DiscoverViewModel() }
    viewModel { TelraRoForYouViewModel() }
    viewModel { ProductSolutionsViewModel() }
    viewModel { ProductDetailViewModel() }
    viewModel { ProductApplyViewModel() }
    viewModel { ProductListViewModel(get(), get(), get()) }
}
