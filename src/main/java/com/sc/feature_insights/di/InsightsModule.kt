/*
 * Registers the insights feature's object graph with Koin so that screens get their view models
 * with every collaborator filled in. Data sources, the router and navigation actions are single
 * instances, while API wrappers, use cases, holders and mappers are rebuilt on every request. View
 * models follow the Android view-model lifecycle. Each get() is resolved lazily by the requested
 * type, so declaration order inside the block does not matter, but every requested type must be
 * declared in a loaded module.
 */
package com.sc.feature_insights.di

import app.ui.callbacks.ConfirmationListener
import com.sc.core_config.domain.entities.AnimationProperties
import com.sc.feature_insights.data.csl.EventReportApi
import com.sc.feature_insights.data.csl.InsightsApi
import com.sc.feature_insights.data.repositories.InsightsRepositoryImpl
import com.sc.feature_insights.domain.use_cases.DisableBudgetsUseCase
import com.sc.feature_insights.domain.use_cases.GetAccountsUseCase
import com.sc.feature_insights.domain.use_cases.GetBudgetCategoriesUseCase
import com.sc.feature_insights.domain.use_cases.GetInsightDetailsUseCase
import com.sc.feature_insights.domain.use_cases.GetInsightsInBoxUseCase
import com.sc.feature_insights.domain.use_cases.GetPromotionsAndOffersUseCase
import com.sc.feature_insights.domain.use_cases.GetSpendAnalysisUseCase
import com.sc.feature_insights.domain.use_cases.SaveBudgetUseCase
import com.sc.feature_insights.domain.use_cases.TransactionsByCategoryUseCase
import com.sc.feature_insights.navigation.InsightsInnerNavigationActions
import com.sc.feature_insights.navigation.InsightsRouterImpl
import com.sc.feature_insights.ui.spendanalysis.SpendAnalysisViewModel
import com.sc.feature_insights.ui.InsightsDependencies
import com.sc.feature_insights.ui.InsightsViewModel
import com.sc.feature_insights.ui.component.accountFilter.AccountsFilterViewModel
import com.sc.feature_insights.ui.insightdetails.InsightDetailsViewModel
import com.sc.feature_insights.ui.myinsights.MyInsightsViewModel
import com.sc.feature_insights.ui.promotions.PromotionsAndOffersViewModel
import com.sc.feature_insights.ui.settings.BudgetSettingViewModel
import com.sc.feature_insights.ui.transactionlist.TransactionListViewModel
import com.sc.feature_insights.util.AnimationManagerImpl
import data.insights.InsightsHolder
import data.insights.InsightsStatusHolder
import data.insights.SpendAnalysisHolder
import app.repository2.ValueRepository
import app.repository2.InsightsRepository
import app.insights2.InsightsDataSource
import io.ktor.client.HttpClient
import app.localization.AppConfig2
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import insights.report.InsightsStatusRepositoryImpl
import insights.report.ReportStore
import app.investment2.InsightsStatusRepository
import app.investment2.SpendAnalysisRepository
import app.shell.ConfigStrings
import budget.TransactionListMapper
import strings.StringLookup

val insightsModule = module {
    // Bound only to the interface type, so injection points must ask for InsightsDataSource, and
    // asking for InsightsRepositoryImpl itself would not resolve from this definition.
    single<InsightsDataSource> { InsightsRepositoryImpl(get()) }
    single<SpendAnalysisRepository> { ReportStore(get()) }
    single<InsightsStatusRepository> { InsightsStatusRepositoryImpl(get()) }

    // One router instance is shared by every consumer of ConfirmationListener, and its four
    // arguments are resolved by the constructor parameter types.
    single<ConfirmationListener> { InsightsRouterImpl(get(), get(), get(), get()) }
    // Both arguments are looked up under named qualifiers built by StringLookup.lookup. The
    // strings must equal the qualifiers used where those objects are declared, or Koin fails when
    // this single is first created.
    single <ConfigStrings> { AnimationManagerImpl(get<HttpClient>(named(StringLookup.lookup(1568))), get<AnimationProperties>(named(StringLookup.lookup(1569)))) }

    single { InsightsInnerNavigationActions(get(), get()) }
    // As a factory, each consumer gets its own InsightsApi, unlike the shared data sources above.
    factory<InsightsRepository> { InsightsApi(get()) }
    factory<ValueRepository> { EventReportApi(get()) }
    factory { GetAccountsUseCase(get()) }
    factory { DisableBudgetsUseCase(get()) }
    factory { GetSpendAnalysisUseCase(get()) }
    factory { SaveBudgetUseCase(get()) }
    factory { GetBudgetCategoriesUseCase(get()) }
    factory { GetInsightsInBoxUseCase(get()) }
    factory { GetInsightDetailsUseCase(get()) }
    // Holders are factories too, so any state one keeps is not shared with other consumers.
    factory<InsightsStatusHolder> { InsightsStatusHolder(get()) }
    factory<InsightsHolder> { InsightsHolder(get()) }
    factory { TransactionsByCategoryUseCase(get()) }
    factory<SpendAnalysisHolder> { SpendAnalysisHolder(get()) }
    factory { GetPromotionsAndOffersUseCase(get()) }
    factory { TransactionListMapper(get()) }

    // viewModel ties each instance to the requesting ViewModelStoreOwner, so it survives
    // configuration changes and is cleared with that owner.
    viewModel { AccountsFilterViewModel() }
    viewModel { TransactionListViewModel(get(), get(), get(), get()) }
    viewModel { MyInsightsViewModel(get(), get(), get()) }
    viewModel { PromotionsAndOffersViewModel(get(), get(), get()) }
    viewModel { InsightDetailsViewModel(get(), get(), get(), get(), get()) }
    viewModel { SpendAnalysisViewModel(get(), get(), get(), get(), get()) }
    viewModel { InsightsViewModel(get(), InsightsDependencies(), get()) }
    viewModel { BudgetSettingViewModel() }

    // Declared as a factory, so the properties are read from the current AppConfig2 each time they
    // are injected rather than captured once.
    factory<AnimationProperties>(named(StringLookup.lookup(29350))) { get<AppConfig2>().features.pfm.value.animation }
}
