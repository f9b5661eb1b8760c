/*
 * Declares the Koin graph for the wealth feature. It shares one remote data source, built on an
 * OkHttpClient chosen by a qualifier looked up at runtime, and one SsoRepository over it. It builds
 * a fresh InvestmentRepository and view model on each request.
 */
package com.sc.feature_wealth.di

import app.analytics.AnalyticsLogger
import app.shell.MaintenanceManager
import app.wealth.omf.OmfNotificationClient
import app.sso.data.SsoRemoteDataSource
import app.sso.data.SsoRepositoryImpl
import com.sc.feature_wealth.ui.investment.viewmodel.OverviewDetailsViewModel
import crypto.StringLookup
import app.sso.domain.SsoRepository
import investment.InvestmentRepository
import okhttp3.OkHttpClient
import wealth2.AllocationDetailsViewModel
import wealth2.CurrencyDetailsViewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val wealthModule: Module = module {
    // The qualifier must match a named OkHttpClient registered in another loaded module, or the
    // first resolution fails.
    single<SsoRemoteDataSource> {
        OmfNotificationClient(
            httpClient = get<OkHttpClient>(named(StringLookup.lookup(43063)))
        )
    }
    single<SsoRepository> {
        SsoRepositoryImpl(get())
    }
    factory<InvestmentRepository> {
        InvestmentRepository(ssoRepository = get())
    }
    // AnalyticsLogger and MaintenanceManager are not declared here, so another loaded module must
    // supply them.
    factory<OverviewDetailsViewModel> {
        OverviewDetailsViewModel(
            get<AnalyticsLogger>(),
            get<InvestmentRepository>(),
            get<MaintenanceManager>()
        )
    }
    factory<AllocationDetailsViewModel> {
        AllocationDetailsViewModel()
    }
    factory<CurrencyDetailsViewModel> {
        CurrencyDetailsViewModel()
    }

}
