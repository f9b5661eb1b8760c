/*
 * Wires the authentication feature into Koin: repositories, data-store managers, session and
 * network helpers, login handlers, view models, use cases and qualified configuration entries. A
 * single definition is built lazily once per Koin container and then shared, while a factory
 * definition builds a new instance on every lookup. Each get() resolves the constructor
 * parameter's type from the whole container when the object is created, so an unresolvable
 * dependency fails only when that object is first requested. Declaration order inside the module
 * does not matter, because nothing is created until it is resolved.
 */
package com.sc.feature_authentication.di

import app.auth.session.BooleanStateHolder
import app.auth.session.CookieStore
import app.auth.session.CslSessionManager
import app.auth.session.LoadingStateHolder
import app.auth4.AuthenticationMelvaVoViewModel
import app.config4.DefaultConfig
import app.data.repository.AccountRepository
import app.data.repository.AuthRepository
import app.data.repository.CustomerProfileRepository
import app.data.repository.HistoryRepository
import app.data.repository.NoticeRepository
import app.data.repository.NpsSurveyFeedbackSubmitter
import app.data.repository.NpsSurveySubmitter
import app.data.repository.ProductListRepository
import app.datasource.AuthRepositoryImpl
import app.datasource.IcmProfileIdRepository
import app.datasource.NpsSurveyRepository
import auth.network.BSOIAuthClient
import auth.network.CSLOauthClient
import com.sc.feature_authentication.data.csl.IcmProfileIdApi
import com.sc.feature_authentication.data.csl.NpsApi
import com.sc.feature_authentication.tmx.TmxHighRiskManagerImpl
import com.sc.feature_authentication.data.csl.ProfileApi
import app.datasource.OnboardingRemoteRepository
import app.localization.AppConfig
import app.localization.EnvironmentUrls
import connectivity.KoinClient
import app.feature.onboarding.CslRepositoryHolder
import app.feature.onboarding.NpsRepositoryHolder
import app.feature.onboarding.OnBoardingFlowHolder
import app.feature.onboarding.OnBoardingStateHolder
import app.feature.onboarding.UserProfileHolder
import app.feature.onboarding.UserRepositoryHolder
import app.investment2.IcmProfileIdProvider
import app.investment2.ProfileRepository
import app.investment2.UserRepository
import app.network.interceptors.ExtendedPrioritizedInterceptor
import app.network.interceptors.PrioritizedInterceptor
import app.otp3.OtpSmsListener
import app.session.SessionRefresher
import app.session3.AuthManager
import app.session3.NetworkCallbacks
import app.session3.ServerTimeManager
import app.session3.StateHolder
import app.session4.SessionState
import app.session4.SessionStore
import app.shell.PushTokenListener
import app.shell.SettingsKoinComponent
import app.ui.callbacks.AuthenticationRouter
import app.ui.callbacks.DetailsListener
import auth.login.LoginRemoteDataSource
import auth.login.QueryDataSource
import com.sc.connectivity.authentication.IAuthenticationActions
import com.sc.core_model.manager.AppSettingsDataStoreManager
import com.sc.core_model.manager.CommunicationDataStoreManager
import com.sc.core_model.manager.FirebaseDataStoreManager
import com.sc.core_model.manager.NotificationInboxDataStoreManager
import com.sc.core_model.manager.UserDataStoreManager
import com.sc.core_network.util.BSOIManager
import com.sc.feature_authentication.authProviders.bsoi.BSOIManagerImpl
import com.sc.feature_authentication.data.repositories.ProfileRepositoryImpl
import com.sc.feature_authentication.data.repositories.UserRepositoryImpl
import com.sc.feature_authentication.manager.ServerTimeManagerImpl
import com.sc.feature_authentication.domain.usecases.AfterLoginUseCase
import com.sc.feature_authentication.domain.usecases.ClearLocalBiometricUseCase
import com.sc.feature_authentication.domain.usecases.IcmProfileIdUserCase
import com.sc.feature_authentication.interceptor.GraphqlKillSessionInterceptor
import com.sc.feature_authentication.navigation.AuthenticationInnerNavigationActions
import com.sc.feature_authentication.ui.login.LoginViewModel
import com.sc.feature_authentication.ui.login.handler.BSOIInitLoginHandler
import com.sc.feature_authentication.ui.login.handler.BSOILoginHandler
import com.sc.feature_authentication.ui.login.handler.MaintenanceListHandler
import com.sc.feature_authentication.ui.logout.LogoutSummaryViewModel
import com.sc.feature_authentication.ui.welcome.WelcomeViewModel
import com.sc.feature_authentication.utils.AuthenticationActionsImpl
import com.sc.feature_authentication.utils.DeviceSecurityState
import com.sc.feature_authentication.utils.SessionTimeoutMonitor
import com.sc.feature_notifications.ui.notification.NotificationHubAcknowledgeViewModel
import crypto.StringLookup
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import app.session4.sessionDataStore
import org.koin.dsl.bind
import org.koin.dsl.module
import remoteconfig.RemoteConfigRepository
import app.notify.CslStorageHolder
import prefs.IntroSlidesDataStorePreferences
import prefs.IntroSlidesPreferences
import remoteconfig.UnfetchedRemoteConfigRepository
import app.localization.AppConfig2
import auth.network.CSLAuthClient
import app.datasource.OnboardingRepositoryImpl
import com.sc.feature_authentication.navigation.MaintenanceRouterImpl
import com.sc.feature_authentication.navigation.AuthenticationRouterImpl
import com.sc.feature_authentication.utils.BiometricCleanup
import app.auth.session.RegisterBiometricPromptManager
import app.feature.onboarding.BaseAuthRepository
import app.feature.onboarding.BsoiStatusUseCase
import com.sc.feature_authentication.domain.manager.BiometricPromptManager
import com.sc.feature_authentication.domain.usecases.HKBiometricsUseCase
import com.sc.feature_authentication.ui.login.BiometricBehavior
import com.sc.feature_authentication.ui.login.HKBiometricBehavior
import com.sc.feature_authentication.ui.login.handler.CheckTMXHandler
import com.sc.feature_authentication.ui.login.handler.IcmProfileIdHandler

/**
 * The module must be passed to startKoin or loadKoinModules before any of these types is resolved;
 * until then every lookup for them fails.
 */
val authenticationModule =
    module {
        // Each typed definition below builds its own object, so the one resolved as UserRepository
        // is a different instance from the one resolved as ProfileRepository or AccountRepository.
        single<UserRepository> { UserRepositoryImpl() }
        single<ProfileRepository> { ProfileRepositoryImpl(get(), get()) }
        single<IcmProfileIdProvider> {
            IcmProfileIdRepository(get())
        }
        single<CustomerProfileRepository> {
            ProfileApi(get())
        }

        single<NoticeRepository> {
            IcmProfileIdApi(get())
        }

        single<NpsSurveySubmitter> {
            NpsApi(get())
        }
        // The HTTP client is the one registered under this qualifier.
        single<AuthRepository> {
            BSOIAuthClient(get(named(StringLookup.get(26685))))
        }
        single<HistoryRepository> {
            CSLOauthClient(get())
        }
        single<NpsSurveyFeedbackSubmitter> {
            NpsSurveyRepository(get())
        }
        // As a single, the repository is built on the first request and reused afterwards.
        single<LoginRemoteDataSource> { params ->
            AuthRepositoryImpl(get())
        }

        single<AccountRepository> { OnboardingRemoteRepository(get()) }

        single<AuthManager> { CslSessionManager(get(), get()) }

        // There is one StateHolder per container, so every consumer that asks for it sees the same
        // state.
        single<StateHolder> { LoadingStateHolder() }

        // The cookie store is bound only under the NetworkCallbacks type, so a request for CookieStore
        // itself finds no definition.
        single<NetworkCallbacks> { CookieStore() }

        single<DefaultConfig>() {
            DefaultConfig()
        }

        // All six constructor arguments are resolved by type on the first request, and every consumer
        // then shares the one instance.
        single<BSOIManager> {
            BSOIManagerImpl(get(), get(), get(), get(),get(),get())
        }

        single<ServerTimeManager>{
            ServerTimeManagerImpl(get(),get())
        }

        // Each data-store manager is a singleton, so every class that reads or writes a store goes
        // through one shared manager for it.
        single<AppSettingsDataStoreManager>() {
            AppSettingsDataStoreManager()
        }

        single<UserDataStoreManager>() {
            UserDataStoreManager()
        }

        single<CommunicationDataStoreManager>() {
            CommunicationDataStoreManager(get())
        }


        single<FirebaseDataStoreManager>() {
            FirebaseDataStoreManager(get())
        }

        single<NotificationInboxDataStoreManager>() {
            NotificationInboxDataStoreManager(get())
        }

        single<SettingsKoinComponent>() {
            SettingsKoinComponent(get())
        }

        single<KoinClient>{
            // Read only; the value is not used here.
            val sitUrl = EnvironmentUrls.sitUrl
            // The base URL is resolved before the named client instance.
            val baseUrl = EnvironmentUrls.baseUrlFor(get<AppConfig>().environment)
            // The environment is read once when the client is first built, so later changes to
            // AppConfig do not reach this singleton. The named qualifier picks one definition among
            // several of the same type.
            KoinClient(get(named(StringLookup.lookup(3330))), baseUrl)
        }

        single<BooleanStateHolder>() {
            BooleanStateHolder()
        }

        // Login handlers are factories, so each requester gets a new handler and no handler state
        // carries over from one request to the next.
        factory<BSOIInitLoginHandler> {
            BSOIInitLoginHandler(get(), get(), get(), get(), get())
        }

        factory<BSOILoginHandler> {
            BSOILoginHandler(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        }

        factory<MaintenanceListHandler> {
            MaintenanceListHandler(get(), get(), get(), get())
        }

        factory<SessionRefresher> {
            BiometricCleanup(get(), get())
        }
        // The login chains' handlers and what they build on, as the decompiled *Definition objects of
        // this package give them (CheckTMXHandler, IcmProfileIdHandler, BsoiStatusUseCase,
        // BiometricBehavior, BiometricPromptManager, BaseAuthRepository).
        factory { CheckTMXHandler(get(), get(), get(), get()) }
        factory { IcmProfileIdHandler(get()) }
        factory { BsoiStatusUseCase(get()) }
        factory<BiometricBehavior> { HKBiometricBehavior(get(), get(), get(), get(), get(), get()) }
        // One prompt manager, so the prompt BiometricCleanup cancels is the one the behaviour shows.
        single<BiometricPromptManager> { RegisterBiometricPromptManager(get(), get(), get(), get()) }
        factory<BaseAuthRepository> { HKBiometricsUseCase() }
        factory<IAuthenticationActions> {
            // The interface type keeps AuthenticationActionsImpl hidden from every consumer; each
            // lookup builds a new one over the shared singletons.
            AuthenticationActionsImpl(get(), get(), get(), get(), get(), get(), get())
        }

        // There is one SessionStore per container, shared by every SessionRefresher and any other
        // consumer that resolves it.
        single<SessionStore> { SessionStore(androidContext().sessionDataStore) }

        // Anything asking for a PushTokenListener receives the high-risk manager.
        single<PushTokenListener> { TmxHighRiskManagerImpl(get(), get(), get()) }

        factory<LoginViewModel> {
            // The view model takes its collaborators from Koin itself.
            LoginViewModel()
        }
        // One monitor per container; LoginViewModel injects it.
        single { SessionTimeoutMonitor() }
        factory { CustomerRegistrationFlowFactory(this, it) }
        single<RemoteConfigRepository> { UnfetchedRemoteConfigRepository() }
        single { CslStorageHolder(get(), get()) }
        single<IntroSlidesPreferences> { IntroSlidesDataStorePreferences(get()) }

        factory<WelcomeViewModel> {
            WelcomeViewModel()
        }

        factory<LogoutSummaryViewModel> {
            LogoutSummaryViewModel()
        }

        factory<NotificationHubAcknowledgeViewModel> {
            NotificationHubAcknowledgeViewModel()
        }

        factory<IcmProfileIdUserCase> {
            IcmProfileIdUserCase(get())
        }

        factory<AfterLoginUseCase> {
            AfterLoginUseCase()
        }

        factory<DeviceSecurityState> {
            DeviceSecurityState(get())
        }
        factory<UserRepositoryHolder> {
            UserRepositoryHolder(get())
        }
        factory<NpsRepositoryHolder> { NpsRepositoryHolder(get()) }
        factory { UserProfileHolder(get()) }
        factory<ClearLocalBiometricUseCase> {
            ClearLocalBiometricUseCase(get(), get())
        }
        factory { CslRepositoryHolder(get()) }

        factory<OtpSmsListener> { OtpSmsListener(get(), get()) }

        // Configuration entries, each registered under its own named qualifier and read from the
        // loaded app configuration on every lookup.
        factory(named(StringLookup.get(34162))) {
            // Only a lookup that uses the same qualifier gets this instance; a plain
            // get<FeatureConfig>() finds no unqualified FeatureConfig definition in this module.
            get<AppConfig2>().features.welcome
        }
        factory(named(StringLookup.get(34163))) {
            get<AppConfig2>().features.faqHelpDetails
        }
        factory(named(StringLookup.get(34164))) {
            get<AppConfig2>().features.otp
        }
        factory(named(StringLookup.get(34165))) {
            get<AppConfig2>().features.customerRegistrationFlow.value
        }
        factory(named(StringLookup.get(34166))) {
            get<AppConfig2>().features.tmx.value
        }
        factory(named(StringLookup.get(34167))) {
            get<AppConfig2>().featuresDiff?.tmx
        }
        factory(named(StringLookup.get(34168))) {
            get<AppConfig2>().features.logout.value
        }
        factory(named(StringLookup.get(34169))) {
            get<AppConfig2>().features.sessionIdle
        }
        factory(named(StringLookup.get(34170))) {
            get<AppConfig2>().features.sso
        }
        factory(named(StringLookup.get(34171))) {
            get<AppConfig2>().features.inbox
        }
        factory(named(StringLookup.get(34172))) {
            get<AppConfig2>().features.finpass
        }
        factory(named(StringLookup.get(34173))) {
            get<AppConfig2>().featuresDiff?.findex
        }
        factory(named(StringLookup.get(34174))) {
            get<AppConfig2>().featuresDiff?.coolingOffPeriod
        }
        factory(named(StringLookup.get(34175))) {
            get<AppConfig2>().featuresDiff?.multiLanguage
        }

        // The router, listener and navigation actions are factories, so each screen that asks for
        // one gets its own instance.
        factory<AuthenticationRouter> {
            AuthenticationRouterImpl(get(), get(), get())
        }

        factory<DetailsListener> {
            MaintenanceRouterImpl(get(), get())
        }

        factory<AuthenticationInnerNavigationActions> {
            AuthenticationInnerNavigationActions(get(), get(), get(), get(), get())
        }

        // bind adds ExtendedPrioritizedInterceptor as a second type for this definition, so code
        // resolving that type, for example with getAll, also receives a new
        // GraphqlKillSessionInterceptor.
        factory<GraphqlKillSessionInterceptor> { GraphqlKillSessionInterceptor(get()) }.bind(ExtendedPrioritizedInterceptor::class)

        // bind lets this factory also answer requests for PrioritizedInterceptor, and each such
        // request returns a new AuthenticationMelvaVoViewModel.
        factory<AuthenticationMelvaVoViewModel> { AuthenticationMelvaVoViewModel(get(), get(), get()) }.bind(PrioritizedInterceptor::class)
        // QueryDataSource is built on the shared ProductListRepository singleton defined below.
        single<QueryDataSource> { OnboardingRepositoryImpl(get()) }
        // The CSL client has no definition in this module, so another loaded module must supply
        // it or this singleton fails on first use.
        single<ProductListRepository> { CSLAuthClient(get()) }
        
        // The onboarding holders are factories, so any state kept in one holder instance is not
        // shared with other requesters.
        factory {
            OnBoardingFlowHolder(get())
        }

        factory { OnBoardingStateHolder(get()) }
        factory(definition = OnBoardingSyncHolderDefinition)
        factory(definition = OnBoardingStatusHolderDefinition)
        factory(definition = OnBoardingCheckHolderDefinition)
        factory(definition = OnBoardingPrefsHolderDefinition)
        factory(definition = BsoiDependenciesDefinition)
        factory(definition = BaseOnBoardingViewModelDefinition)
        factory(definition = PreLoginPullBaseNotificationUseCaseDefinition)
        // The silent login (UwxHandler hands it the transfer token of the web journey).
        factory(definition = TokenStoreDefinition)

        // SessionState is built once per container; every later lookup reuses that first instance.
        single {
            SessionState()
        }
    }
