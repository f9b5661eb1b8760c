/*
 * Declares a Koin module that wires the payments feature: view models and most use cases are
 * factories, so each injection gets a new instance, while repositories, the router and navigation
 * actions are singletons bound to interface types. Each get() is resolved by Koin from the
 * parameter's type across all loaded modules, so every requested type needs a definition somewhere
 * or creation fails when first requested. Remote data sources sit at the bottom of the graph, each
 * wrapping a fresh BaseGraphQLApi built from a qualified dependency plus one resolved by type.
 */
package com.sc.feature_payments.di

import payee2.PayeeRepositoryHolder
import payee2.PayeeRepositoryProvider
import payeeapi.PayeeApi as BasePayeeDataSource
import app.dalnoto.DalnoToRepository
import merchants.MerchantDataSource
import app.ui.callbacks.AccountActionListener
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.core_utils.ActivityProvider
import com.sc.feature_payments.add_payee.TMXPayeeUseCase
import com.sc.feature_payments.add_payee.bill.AddBillerInputPageViewModel
import com.sc.feature_payments.add_payee.bill.AddBillerSelectionViewModel
import com.sc.feature_payments.add_payee.bill.data.DalnoToApi
import com.sc.feature_payments.add_payee.bill.domain.DalnoToRepoImpl
import com.sc.feature_payments.add_payee.bill.domain.DalnoToUseCase
import com.sc.feature_payments.add_payee.local.InputPageViewModel
import com.sc.feature_payments.add_payee.local.SelectPayeeBankViewModel
import com.sc.feature_payments.add_payee.local.data.BankListRepoImpl
import com.sc.feature_payments.add_payee.local.data.PayeeApi
import com.sc.feature_payments.add_payee.local.data.PayeeBankApi
import com.sc.feature_payments.add_payee.local.data.PayeeRepoImpl
import com.sc.feature_payments.dashboard.data.TransactionsHistoryApi
import com.sc.feature_payments.dashboard.data.TransactionsRepositoryImpl
import com.sc.feature_payments.dashboard.domain.GetScheduledTransactionsHistoryUseCase
import com.sc.feature_payments.dashboard.domain.GetTransactionsHistoryUseCase
import com.sc.feature_payments.dashboard.ui.PaymentsDashboardViewModel
import com.sc.feature_payments.dashboard.ui.scheduled.ScheduledViewModel
import com.sc.feature_payments.data.csl.BasePayeeApi
import com.sc.feature_payments.data.repositories.BasePayeeRepositoryImpl
import com.sc.feature_payments.navigation.PaymentRouterImpl
import com.sc.feature_payments.navigation.PaymentsInnerNavigationActions
import app.domain.payments.DashboardRepository
import eqwhbtf.an_2
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.apollographql.apollo.ApolloClient
import app.payee6.PayeeNetworkSource
import app.payee6.PayeeRepository
import app.payee6.PayeeSyncUseCase
import app.payee6.PayeeUseCase
import payee.PayeeRepository as BasePayeeRepository
import app.belridor.FpsBankListSource
import app.belridor.FpsBankDetailSource
import payments.TransactionsHistoryViewModel
import connectivity.ServerConfig
import app.transactions.TransactionsHistoryRepositoryImpl
import app.dashboard2.TransactionsHistoryRepository

/**
 * factory runs its block on every lookup; single runs it once, on first lookup, and then returns
 * that same object for as long as the Koin container lives.
 */
val paymentsModule = module {
    factory { PaymentsDashboardViewModel(get()) }
    factory { TransactionsHistoryViewModel(get()) }
    factory { ScheduledViewModel() }
    factory { InputPageViewModel() }
    factory { SelectPayeeBankViewModel() }
    factory { AddBillerInputPageViewModel() }
    factory { AddBillerSelectionViewModel() }
    factory { GetTransactionsHistoryUseCase(get()) }
    factory { GetScheduledTransactionsHistoryUseCase(get()) }
    factory { PayeeRepositoryHolder(get()) }
    factory {
        PayeeSyncUseCase(get())
    }
    // Unlike the other use cases, this one is a singleton, so every consumer shares one instance
    // and any state it holds.
    single { DalnoToUseCase(get()) }

    factory {
        PayeeUseCase(get())
    }
    factory {
        PayeeRepositoryProvider(get())
    }
    factory {
        TMXPayeeUseCase(get())
    }
    // Registered only under AccountActionListener, so a request for PaymentRouterImpl itself does
    // not resolve; the two get() calls fill the constructor parameters by their types.
    single<AccountActionListener> { PaymentRouterImpl(get(), get()) }
    single<BasePayeeRepository> { BasePayeeRepositoryImpl(get()) }
    single<DashboardRepository> { TransactionsRepositoryImpl(get()) }
    single<PayeeNetworkSource> { BankListRepoImpl(get()) }
    single<DalnoToRepository> { DalnoToRepoImpl(get()) }
    single<PayeeRepository> { PayeeRepoImpl(get()) }
    single { PaymentsInnerNavigationActions(get()) }

    // The inner get() looks up a definition by a string qualifier from an_2.a, which must match a
    // named definition in a loaded module; the second get() fills BaseGraphQLApi's other parameter
    // by type.
    factory<BasePayeeDataSource> { BasePayeeApi(BaseGraphQLApi(get(named(an_2.a(20997))), get())) }
    factory<TransactionsHistoryRepository> {
        val api = TransactionsHistoryApi(BaseGraphQLApi(get(named(an_2.a(20887))), get()))
        // Resolved only so the dependency is created; the result is not used
        get<ServerConfig>()
        TransactionsHistoryRepositoryImpl(api)
        // The block's last expression is what Koin returns for TransactionsHistoryRepository, so
        // consumers receive the TransactionsHistoryApi instance.
        api
    }
    factory<FpsBankListSource> { PayeeBankApi(BaseGraphQLApi(get(named(an_2.a(20908))), get())) }
    factory<FpsBankDetailSource> { PayeeApi(BaseGraphQLApi(get(named(an_2.a(20915))), get())) }
    factory<MerchantDataSource> { DalnoToApi(BaseGraphQLApi(get(named(an_2.a(20945))), get())) }
    // Because this is a named single, the block and its lookups run only on the first request for
    // this qualifier; later requests return the same ApolloClient instance.
    single(named(an_2.a(22723))) {
        val client = get<ApolloClient>()
        // Resolved only so these dependencies are created; the results are not used
        get<ServerConfig>()
        get<ActivityProvider>()
        client
    }
}
