/*
 * Registers the profile feature's dependencies with Koin. Each private Module extension function
 * adds one definition, and countryProfileModule calls them all to build a single module. Factory
 * definitions return a new instance on every resolution, so view models and helpers hold no shared
 * state. Single definitions keep one lazily created instance. Constructor arguments come from
 * get(), which resolves by type or named qualifier only when the consumer is created, so the call
 * order in the module block does not affect wiring.
 */
package com.sc.feature_profile.di

import com.sc.feature_profile.data.repositories.DigitalServicesRepoImpl
import com.sc.feature_profile.data.udp.UDPApiImpl
import com.sc.feature_profile.domain.repositories.MarketingPreferenceRepositoryImpl
import com.sc.feature_profile.ui.profile.ProfileViewModel
import com.sc.feature_profile.ui.profile.estatement.manage.ManageStatementViewModel
import com.sc.feature_profile.ui.profile.marketing_preferences.MarketingPreferencesViewModel
import com.sc.feature_profile.ui.profile.marketing_preferences.confirmation.PreferenceConfirmationViewModel
import com.sc.feature_profile.ui.profile.settings_configuration.SettingsAndConfigurationViewModel
import com.sc.feature_profile.utils.WebContentDownloader
import eqwhbtf.an_2
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import profile.MarketingPreferencesRepository
import profile.PreferenceFlowSource
import app.statements.StatementViewModel
import app.usecase.DigitalServicesHolder
import app.services.popular.PopularServicesRepository

/**
 * Every type requested through get() must be declared in this module or another loaded one, or
 * resolution fails when the consumer is first created.
 */
val countryProfileModule = module {
    webContentDownloader()
    manageStatementViewModel()
    digitalServicesRepo2()
    digitalServicesRepo()
    marketingPreferenceRepository()
    digitalServicesHolder()
    settingsViewModel()
    profileViewModel()
    marketingPreferenceViewModel()
    marketingPreferenceConfirmationViewModel()
    statementViewModel()

}


private fun Module.statementViewModel() =
    factory {
        StatementViewModel()
    }

private fun Module.marketingPreferenceConfirmationViewModel() =
    factory {
        PreferenceConfirmationViewModel(
            updatePreferencesUseCase = get(),
            preferenceRepository = get(),
            preferenceStatusProvider =  get(),
            connectivityChecker =  get(),
            featureFlags = get()

        )
    }

private fun Module.marketingPreferenceViewModel() =
    factory {
        MarketingPreferencesViewModel(
                preferencesRepository = get()
            )
    }

private fun Module.profileViewModel() =
    factory {

        ProfileViewModel(
            policy = get(),
            navigator = get()
        )
    }

private fun Module.settingsViewModel() =
    factory {

        SettingsAndConfigurationViewModel(
             navigationActions = get(),
            routeProvider = get(),
            bankingFlow = get(),
            settingsRepository = get(),
            deepLinkNavigator = get(),
            featureGate = get(),
            featureFlags = get(),
            userSession = get(),
            dialogManager = get(),
            activityProvider = get(),
            diffProvider = get(),
            remoteConfig = get()

        )
    }

private fun Module.digitalServicesHolder() =
    factory {DigitalServicesHolder(
        digitalServicesRepository = get()
    )}


/**
 * Bound only under the MarketingPreferencesRepository interface, so consumers must request that
 * type; a request for MarketingPreferenceRepositoryImpl itself would not resolve.
 */
private fun Module.marketingPreferenceRepository() =
    single<MarketingPreferencesRepository> {
        MarketingPreferenceRepositoryImpl(get())
    }


/**
 * Same rule as above: this single is visible only as PreferenceFlowSource.
 */
private fun Module.digitalServicesRepo() =
    single<PreferenceFlowSource> {
        DigitalServicesRepoImpl(
            api = get(),
            settings = get()
        )
    }

private fun Module.manageStatementViewModel() =
    factory {

        // The context is the definition scope's Android context, rather than resolved
        // through get().
        ManageStatementViewModel(
            context = androidContext(),
            fileOpener = get(),
            featureConfig = get(),
            pdfFileSaver = get()
        )
    }

// The HTTP client is resolved by its named qualifier.
private fun Module.webContentDownloader() = factory {
    // As a factory, each resolution builds a new downloader around whatever the named client
    // definition supplies.
    WebContentDownloader(
        httpClient = get(named(an_2.a(30070)))
    )
}


/**
 * The client is looked up under a different qualifier from the downloader's.
 */
private fun Module.digitalServicesRepo2() =
    single<PopularServicesRepository> {UDPApiImpl(
        client =  get(named(an_2.a(30161)))
    )}
