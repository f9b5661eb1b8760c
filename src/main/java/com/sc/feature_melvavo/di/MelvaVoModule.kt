/*
 * Gathers the soft-token feature's object graph into one Koin module. Each factory object is
 * registered as a singleton whose bound type is that factory's return type, each view model
 * definition as a view model. Instances are built
 * lazily on first request, so the listing order does not have to follow the dependency order.
 */
package com.sc.feature_melvavo.di

import com.sc.core_utils.FeatureProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val melvaVoModule = module {
    single(definition = MelvaVoManagerFactory)
    single(definition = GetPreLoginBannerOffersQueryFactory)
    single(definition = SecureStorageFactory)
    single(definition = SecureStorageManagerDefinition)
    single(definition = EncryptedStorageFactory)
    single(definition = OtpCountdownFactory) bind token.TokenStateProvider::class
    single(definition = MelvaVoSessionFactory)
    single(definition = MobileKeyClientFactory)
    single(definition = MobileKeyAuthenticatorFactory)
    single(definition = MelvaVoInnerNavigationActionsFactory)
    single(definition = MelvaVoRemoteDataSourceFactory)
    single(definition = EmailOtpClientFactory)
    single(definition = MelvaVoRepositoryFactory)
    single(definition = ConfigRepositoryFactory)
    single(definition = MelvaVoDependenciesFactory)
    single(definition = MelvaVoAuthorizationUseCaseFactory)
    single(definition = MobileKeyReRegistrationUseCaseFactory)
    single(definition = MelvaVoRemoteStoreFactory)
    single { OobRemoteDataSourceFactory(this, it) }
    single { RecordQueryServiceFactory(this, it) }
    single { OutOfBandUseCaseFactory(this, it) }
    single { MobileKeyRetryApiFactory(this, it) }
    single { MelvaVoRequesterFactory(this, it) }
    single { JsonQueryServiceFactory(this, it) }
    single { TranslationLoaderFactory(this, it) } bind app.i18n.TranslationLoader::class
    single { MelvaVoServerTimeSyncFactory(this, it) }
    single { ForgotPinUseCaseFactory(this, it) }
    single { BsoiSessionHolderFactory(this, it) }
    single { EmailOtpUseCaseFactory(this, it) }
    // the session end the e-mail OTP screen, the out-of-band screen and the CSL manager ask for
    single<auth.AnalyticsTracker> { auth.SessionEndTracker(get(), get()) }
    single { AfterMelvaVoRegisteredUseCaseFactory(this, it) }
    single { MobileKeyValidateUseCaseFactory(this, it) }
    single { UobPinRegistrationManagerDefinition(this, it) }
    single { MelvaVoRegistrationManagerFactory(this, it) }
    single { TokenCallbackFactory(this, it) }
    single { DeviceSettingsDataStoreManagerDefinition(this, it) }
    single { RegistrationActionsFactory(this, it) }
    single { OobNotificationHandlerFactory(this, it) }
    single { melvavo.StNotificationHandler(get()) }
    single { NoOpAuthCallbackFactory(this, it) }
    // the cooling-off state, under the qualifiers the re-registration handlers ask for
    single<FeatureProvider>(named(strings.StringDecryptor.decrypt(19643))) { CoolingOffPeriodUIStateManagerDefinition(this, it) }
    single<FeatureProvider>(named(strings.StringDecryptor.decrypt(19866))) { CoolingOffPeriodUIStateManagerDefinition(this, it) }
    single { ActiveMelvaVoCheckHandlerFactory(this, it) }
    single { MelvaVoRegistrationHandlerFactory(this, it) }
    single { MelvaVoReRegistrationHandlerFactory(this, it) }
    single { MelvaVoReRegistrationNotNowHandlerFactory(this, it) }
    single { MelvaVoActivationHandlerFactory(this, it) }
    single { MelvaVoAlternateDeviceLoginAuthenticationHandlerFactory(this, it) }
    single { MelvaVoAuthorizationHandlerDefinition(this, it) }
    single { MelvaVoHandlerRouterDefinition(this, it) }
    single(definition = DeviceModeInterceptorDefinition) bind app.network.interceptors.ExtendedPrioritizedInterceptor::class
    viewModel { MobileKeyViewModelDefinition(this, it) }
    viewModel { EmailOTPViewModelDefinition(this, it) }
    viewModel { ActiveMelvaVoViewModelDefinition(this, it) }
    viewModel { OOBValidateViewModelDefinition(this, it) }
    viewModel { GenerateOfflineMobileKeyViewModelDefinition(this, it) }
    viewModel { MobileKeyValidateViewModelDefinition(this, it) }
    viewModel { NoticeVerifySubViewModelDefinition(this, it) }
    viewModel { ResetMobileKeyViewModelDefinition(this, it) }
}
