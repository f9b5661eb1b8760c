/*
 * Declares the Koin module for the portfolio feature, where each entry hands Koin a definition
 * object whose invoke builds one dependency from the resolving scope. Gson, the HoldingsContract
 * client and PortfolioHolder are single, so everyone in the container shares one instance. The use
 * cases and ManageTabPresenter are factory, so every get builds a new one.
 */
package com.sc.feature_portfolio.di

import com.sc.core_config.AppStringProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import app.network.interceptors.ExtendedPrioritizedInterceptor
import crypto.StringLookup
import eqwhbtf.an_2

public val holdingsModule: Module = module {
    single(definition = Gson2Definition)
    single(definition = NetworkModuleDefinition)
    factory(definition = GetInvestmentsUseCaseDefinition)
    factory(definition = PortfolioHistoryUseCaseDefinition)
    factory(definition = GetTransferTypesUseCaseDefinition)
    factory(definition = PortfolioFeedUseCaseDefinition)
    factory(definition = ManageTabPresenterDefinition)
    single(definition = StabilityHolderDefinition)
    // Because this is single, the PortfolioRepository it wraps is resolved once, on first request,
    // and kept for the container's life.
    single(definition = PortfolioHolderDefinition)
    // The AccountRemoteDataSource the repository below is built on.
    single(definition = PortfolioApiDefinition)
    single(definition = PortfolioRepositoryDefinition)
    single(definition = PolicyRepositoryDefinition)
    factory(definition = PortfolioSettingsUseCaseDefinition)
    factory(definition = PortfolioOverviewUseCaseDefinition)
    factory(definition = PortfolioValuesUseCaseDefinition)
    factory(definition = GetWealthLendingUseCaseDefinition)
    factory(definition = GetWealthLendingAssetUseCaseDefinition)
    factory(definition = GetWealthLendingAssetDetailsUseCaseDefinition)
    factory(definition = GetWealthLendingLoanDetailsUseCaseDefinition)
    factory(definition = GetWealthLendingLabelsUseCaseDefinition)
    viewModel { WealthLendingSummaryViewModelDefinition(this, it) }
    factory(definition = PortfolioNotesUseCaseDefinition)
    factory(definition = PortfolioTransactionsUseCaseDefinition)
    factory(definition = PortfolioBalanceUseCaseDefinition)
    single(definition = GraphQlApiFactory)
    single(definition = SnowDropRepositoryFactory)
    single(definition = UpdateNotesRepositoryFactory)
    factory(definition = MerchantDetailsHolderFactory)
    factory(definition = SnowDropHolderFactory)
    factory(definition = UpdateNotesTimelineHolderFactory)
    single(definition = DispatcherDefinition)
    single(definition = PortfolioRouterImplFactory)
    single(definition = HomeRouterFactory)
    single(definition = BankCodeRegistryFactory)
    single(definition = CardsRepositoryHolderDefinition)
    single(definition = TransactionInsightRepositoryDefinition)
    single(definition = TransactionInsightApiDefinition)
    single(definition = CslSsoRepositoryHolderDefinition)
    single(definition = CurrencyPairsFactory)
    single(definition = EncryptedSettingsManagerFactory)
    single(definition = HoldingsStateUtilFactory)
    single(definition = HomeTimelineHolderDefinition)
    single(definition = HomeTimelineRepositoryImplFactory)
    single(definition = TimelineItemMapperFactory)
    factory(definition = TimelineResourceHolderFactory)
    single(definition = PortfolioInnerNavigationActionsFactory)
    single(definition = PortfolioRepositoryHolderDefinition)
    single(definition = PortfolioTimelineHolderFactory)
    single(definition = TimelineStabilityMarkerDefinition)
    single(definition = TimelineLocalStoreDefinition)
    factory(definition = TimelineLookupDefinition)
    factory(definition = InsightsStatusHolderFactory)
    factory(definition = SpendAnalysisHolderDefinition)
    factory(definition = CardsSummaryUseCaseDefinition)
    factory(definition = CombineImpressionUseCaseFactory)
    factory(definition = CustomerOffersUseCaseDefinition)
    factory(definition = GetHoldingsOffersUseCaseFactory)
    factory(definition = HoldingsOffersRepositoryFactory)
    // Single, so the offers it keeps for one app version are served again.
    single(definition = ConfigUdpOffersRepositoryFactory)
    factory(definition = GetLocalPortfoliosUseCaseFactory)
    factory(definition = InstalmentsBaseViewModelDefinition)
    factory(definition = PortfolioAlertsUseCaseDefinition)
    factory(definition = PortfolioAllocationUseCaseDefinition)
    factory(definition = PortfolioDetailsUseCaseDefinition)
    factory(definition = PortfolioInnerViewModelDefinition)
    factory(definition = ManageViewModelDefinition)
    factory(definition = SuggestedForYouViewModelDefinition)
    factory(definition = AddWalletViewModelFactory)
    factory(definition = PortfolioPerformanceUseCaseDefinition)
    factory(definition = TimelineTransactionsDetailUseCaseFactory)
    factory(definition = TransactionDetailsLauncherFactory)
    single(definition = TokenSourceFactory)
    single(definition = TextRepositoryFactory)
    single(definition = CslRemoteSourceDefinition)
    single(definition = CslRemoteSourceStabilityDefinition)
    single(definition = DebitCardRepositoryDefinition)
    factory(definition = DebitCardSourceFactory)
    factory(definition = GreetingHelperImplFactory)
    factory(definition = TimelineTransactionsViewModelFactory)
    factory(definition = TimelineTransactionViewModelDefinition)
    // The resolver TimelineTransactionViewModel takes: the one the screens' LocalTranslations holds.
    single { AppStringProvider }
    // Under the qualifier TimelineTransactionViewModel injects its FeatureConfig by.
    factory(named(an_2.a(46199)), definition = HomeTxnsFeatureConfigDefinition)
    factory(definition = TimelineViewModelDefinition)
    // Under the qualifier ManageViewModel injects its FeatureConfig by.
    factory(named(StringLookup.lookup(34135)), definition = ManageTabFeatureConfigDefinition)
    // One of the ExtendedPrioritizedInterceptors that RequestHeadersDefinition collects (getAll).
    factory(definition = BuildHeadersInterceptorFactory) bind ExtendedPrioritizedInterceptor::class
}
