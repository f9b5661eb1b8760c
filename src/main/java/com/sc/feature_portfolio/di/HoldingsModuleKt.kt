/*
 * Declares a Koin module that wires the portfolio holdings feature. View models and holders are
 * registered as factories, so each request builds a fresh instance, while repositories, API
 * clients and wallet services are singles shared for the module's lifetime. Each get() is resolved
 * by the constructor parameter's type when the instance is created, so the order of declarations
 * inside the block does not matter.
 */
package com.sc.feature_portfolio.di

import app.cards.repository.CardFaceDataSource
import cards.CvvOtpRetry
import app.cards.repository.CvvOtpRetryRepository
import app.cards.repository.GoogleWalletService
import app.cards.repository.SamsungPayService
import app.cards.repository.SamsungPayServiceImpl
import app.cards.repository.WalletRegistrationRepository
import app.cards.repository.WalletRegistrationRepositoryImpl
import com.sc.feature_portfolio.data.csl.AccountDetailsApi
import com.sc.feature_portfolio.data.csl.OffersApi
import com.sc.feature_portfolio.data.csl.UdpCardFaceRemoteApi
import com.sc.feature_portfolio.data.csl.WalletRegisterRegistrationApi
import com.sc.feature_portfolio.data.repositories.GoogleWalletManagerImpl
import com.sc.feature_portfolio.wallets.wallet_management.WalletManagementViewModel
import com.sc.feature_portfolio.data.repositories.OffersRepositoryImpl
import com.sc.feature_portfolio.data.repositories.UdpCardFacesRepositoryImpl
import com.sc.feature_portfolio.domain.use_cases.HKGetHoldingsUseCase
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import com.sc.feature_portfolio.holdings.HoldingsViewModel
import com.sc.feature_portfolio.product_details.ui.AccountDetailsRepositoryHolder
import com.sc.feature_portfolio.product_details.ui.BaseAccountDetailsViewModel
import com.sc.feature_portfolio.ui.account_details.HKAccountDetailsViewModel
import com.sc.feature_portfolio.ui.account_details.TransactionTabViewModel
import com.sc.feature_portfolio.ui.transactiondetails.TransactionsDetailsViewModel
import eqwhbtf.an_2
import app.briririx.CardOffersHolder
import app.briririx.UdpCardFacesRepositoryHolder
import app.investment2.OffersRepository
import app.network2.NetworkServiceClient
import org.koin.core.qualifier.named
import app.messaging.MoneyThorEventHandler
import com.sc.feature_insights.ui.moneythor.DefaultMoneyThorEventsHandlerImpl
import kotlinx.coroutines.MainScope
import org.koin.dsl.module
import app.sections.CachedRefreshPolicy
import app.sections.RefreshPolicy
import app.portfolio2.PortfolioSource
import app.repository.CardFaceRepository
import app.repository.FeedbackRepository
import app.repository.RemoteQueryRepository

val countryHoldingsModule = module {
    // HoldingsViewModel is bound only under the HoldingsBehavior type, so callers must request
    // HoldingsBehavior; asking for HoldingsViewModel directly finds no binding.
    factory<HoldingsBehavior> { HoldingsViewModel(get(), get(), get(), get(), get(), get()) }
    factory<PortfolioSource> { HKGetHoldingsUseCase() }
    single<OffersRepository> { OffersRepositoryImpl(get(), get(), get(), get()) }
    // The client's dependency is looked up under a named qualifier built by an_2.a, so a binding
    // with that same name must be registered, or creation fails the first time
    // NetworkServiceClient is requested.
    single<NetworkServiceClient> { NetworkServiceClient(get(named(an_2.a(15322)))) }
    single<CvvOtpRetry> { CvvOtpRetryRepository(get()) }
    single<SamsungPayService> { SamsungPayServiceImpl(get(), get()) }
    single<GoogleWalletService> { GoogleWalletManagerImpl(get(), get()) }
    // The explicit type argument ties this lookup to the RemoteQueryRepository single on the next
    // line, which is built lazily on first use.
    single<WalletRegistrationRepository> { WalletRegistrationRepositoryImpl(get<RemoteQueryRepository>()) }
    single<RemoteQueryRepository> { WalletRegisterRegistrationApi(get()) }
    factory<CardOffersHolder> { CardOffersHolder(get()) }
    // With no type argument, this factory is bound under UdpCardFacesRepositoryHolder itself.
    factory {
        UdpCardFacesRepositoryHolder(get())
    }
    factory { WalletManagementViewModel() }


    factory<BaseAccountDetailsViewModel> { HKAccountDetailsViewModel(get(), get()) }
    // The repository the account-details view model injects (its configRepository).
    factory { AccountDetailsRepositoryHolder(AccountDetailsApi(get(), get())) }
    // Eleven dependencies are resolved on every creation, so a new constructor parameter needs a
    // matching get() here.
    factory<TransactionTabViewModel> { TransactionTabViewModel(get(),get(),get(),get(),get(),get(),get(),get(),get(),get(),get()) }
    // The MoneyThor handler the transactions tab takes (the insights module's default one).
    factory<MoneyThorEventHandler> { DefaultMoneyThorEventsHandlerImpl(MainScope(), get()) }
    single<RefreshPolicy> { CachedRefreshPolicy() }
    // Both this and the CardFaceRepository below are singles, so every CardFaceDataSource consumer
    // shares one remote API instance.
    single<CardFaceDataSource> { UdpCardFacesRepositoryImpl(get<CardFaceRepository>(), get()) }
    single<CardFaceRepository> {
        // This uses a different qualifier than NetworkServiceClient, so it can receive a
        // separately registered dependency.
        UdpCardFaceRemoteApi(get(named(an_2.a(43473))))
    }
    single<FeedbackRepository> {
        OffersApi(get())
    }

    factory<TransactionsDetailsViewModel> { TransactionsDetailsViewModel(get(), get(), get(), get(), get(), get()) }
}
