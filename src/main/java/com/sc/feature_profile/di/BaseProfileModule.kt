/*
 * Registers the profile feature's dependencies in a Koin module, binding interfaces to
 * implementations so consumers can ask for the interface type. Each get() is resolved by type when
 * the owning object is built. Singles are created lazily, so a missing binding only fails when
 * something first asks for that object. The module needs an Android context in the Koin setup,
 * because PdfOpener reads androidContext().
 */
package com.sc.feature_profile.di

import profile.marketing.BsoiRemoteDataSource
import profile.marketing.MarketingPreferenceClient
import app.ui.callbacks.StatementPreferenceListener
import com.sc.core_model.manager.StatementPreferenceDataStoreManager
import com.sc.core_network.di.createHttpClient
import com.sc.feature_profile.data.csl.ProfileApi
import com.sc.feature_profile.navigation.ProfileInnerNavigationActions
import com.sc.feature_profile.navigation.ProfileRouterImpl
import com.sc.feature_profile.ui.profile.BaseNetDialogViewModel
import com.sc.feature_profile.ui.profile.changePassword.ChangePasswordViewModel
import com.sc.feature_profile.ui.profile.estatement.DownloadReceiver
import com.sc.feature_profile.ui.profile.estatement.manage.SubscriptionSettingViewModel
import com.sc.feature_profile.ui.profile.estatement.setting.StatementSettingViewModel
import com.sc.feature_profile.ui.profile.customise.accountnickname.AccountNicknameViewModel
import com.sc.feature_smartappbar.ui.appbar.TimelineAppBarViewModel
import crypto.StringLookup
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.pdf2.PdfOpener
import app.allianz.PolicyUseCase
import app.profile2.ProfileViewModel2
import app.profile.data.BsoiRepository
import app.profile.data.ProfileRemoteDataSource
import app.profile.data.AccountNicknameRepository as ProfileRepositoryImpl
import app.profile.data.StatementPreferenceRepository
import profile.BsoiRepository as BsoiRepositoryApi
import profile.NickNameRepository as ProfileRepository
import profile.StatementPreferencesRepository
import app.usecase.PortfolioHolder
import app.usecase.ProfileServicesLoader
import com.sc.feature_profile.ui.profile.ProfileViewModel
import com.sc.feature_profile.ui.profile.customise.profilenickname.CustomerProfileNickNameViewModel
import io.MgmEntryPointService
import usecase.ProfileStatusUseCase
import app.usecase.ProfileSourceAlpha
import app.usecase.ProfileSourceBeta
import app.usecase.ProfileSourceDelta
import app.usecase.ProfileSourceEta
import app.usecase.ProfileSourceGamma
import app.usecase.ProfileSourceKappa
import app.usecase.StatementSourceEpsilon
import app.usecase.StatementSourceIota
import app.usecase.StatementSourceLambda
import app.usecase.StatementSourceMu
import viewmodel.ProfileImageViewModel

val profileModule = module {
    single<ProfileRemoteDataSource> { ProfileApi(get()) }
    single<ProfileRepository> { ProfileRepositoryImpl(get()) }
    single { ProfileInnerNavigationActions(get(), get(), get()) }
    // The router is bound only as StatementPreferenceListener, so asking for ProfileRouterImpl by
    // its own type will not find this instance.
    single<StatementPreferenceListener> { ProfileRouterImpl(get(), get(), get()) }
    // apply runs setup() on the new repository and then returns that same object. Every consumer
    // therefore gets an instance that is already set up, and setup() runs once per container.
    single<StatementPreferencesRepository> { StatementPreferenceRepository(get()).apply { setup() } }
    // Left out: delegate.ProfileDelegate is declared nowhere and nothing asks for it.
    // single<ProfileDelegate> { ProfileDelegateImpl(get()) }
    // Takes androidContext() and six other dependencies, each resolved by its parameter type.
    single { PdfOpener(androidContext(), get(), get(), get(), get(), get(), get()) }
    single { DownloadReceiver() }
    // This client has no qualifier, so it answers plain get() requests for its type. It does not
    // satisfy the named lookup used by the marketing data source.
    single { createHttpClient(get(), get(), get(), get(), get()) }

    // Factories build a new object for every injection, so these use cases share no state between
    // consumers.
    factory { ProfileServicesLoader(get(), get()) }
    factory { ProfileSourceGamma(get()) }
    factory { ProfileSourceAlpha(get()) }
    factory { ProfileSourceKappa(get()) }
    factory { PortfolioHolder(get()) }
    factory { StatementSourceIota(get()) }
    factory { StatementSourceLambda(get()) }
    factory { StatementSourceMu(get()) }
    factory { ProfileSourceBeta(get()) }
    factory { ProfileSourceDelta(get()) }
    factory { ProfileSourceEta(get()) }
    factory { StatementSourceEpsilon(get()) }
    factory { PolicyUseCase(get()) }
    // What BaseProfileViewModel and ProfileViewModel inject.
    factory { ProfileStatusUseCase(get()) }
    factory { MgmEntryPointService(get()) }

    // viewModel entries are kept by their Android owner across configuration changes, so their
    // arguments are resolved once per owner.
    // ProfileNavigationViewModel is declared nowhere and nothing asks for it.
    viewModel { ProfileViewModel(get(), get()) }
    viewModel { CustomerProfileNickNameViewModel() }
    viewModel { AccountNicknameViewModel() }
    viewModel { SubscriptionSettingViewModel() }
    viewModel { ProfileImageViewModel(get()) }
    // viewModel { ProfileNavigationViewModel(get()) }
    viewModel { TimelineAppBarViewModel() }
    viewModel { ProfileViewModel2(get()) }
    viewModel { StatementSettingViewModel(get(), get(), get(), get()) }
    // Each of the thirteen arguments is resolved by its parameter type. Parameters of the same
    // single-bound type receive the same shared instance.
    viewModel { ChangePasswordViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { BaseNetDialogViewModel() }

    // Consumers that ask for BsoiRepositoryApi receive BsoiRepository.
    single<BsoiRepositoryApi> { BsoiRepository(get()) }
    // the remote data source uses the HTTP client registered under this qualifier
    single<BsoiRemoteDataSource> { MarketingPreferenceClient(get(named(StringLookup.get(10237)))) }
    // One shared data store manager per container, created on first request.
    single { StatementPreferenceDataStoreManager(get()) }
}
