/*
 * Wires the country-specific login feature into Koin. The stateful managers (the profile id
 * manager, the session store and the auto-logout utility) are singletons, while use cases and
 * login handlers are factories built fresh on each lookup. Koin resolves each get call only when a
 * definition is first requested, so a definition may depend on one declared further down, such as
 * the session store. Two singletons are also published under a second interface by casting the
 * existing instance, so both keys share one object and its state.
 */
package com.sc.feature_authentication.di

import app.appreview.AppReviewManager
import app.tmx2.TmxSessionHolder
import device.DeviceRegistry
import keepalive.SessionHandler
import app.session2.SessionManager
import auth.AuthProvider
import app.analytics.AnalyticsLogger
import app.autologout.SessionAutoLogoutUtils
import com.sc.core_network.util.BSOIManager
import com.sc.core_network.util.UserAgentUtil
import com.sc.feature_authentication.domain.manager.CountryBSOISessionManagerImpl
import com.sc.feature_authentication.domain.manager.IcmProfileIdManagerImpl
import com.sc.feature_authentication.domain.usecases.BSOILoginUseCase
import com.sc.feature_authentication.domain.usecases.FpsProfileLoginUseCase
import com.sc.feature_authentication.domain.usecases.PreLoginOffersUserCase
import com.sc.feature_authentication.ui.login.BiometricBehavior
import com.sc.feature_authentication.ui.login.handler.BSOIInitLoginHandler
import com.sc.feature_authentication.ui.login.handler.BSOILoginHandler
import com.sc.feature_authentication.ui.login.handler.CheckTMXHandler
import com.sc.feature_authentication.ui.login.handler.FpsProfileLoginHandler
import com.sc.feature_authentication.ui.login.handler.HKBSOILoginHandler
import com.sc.feature_authentication.ui.login.handler.IcmProfileIdHandler
import com.sc.feature_authentication.ui.login.handler.MaintenanceListHandler
import com.sc.feature_authentication.ui.login.handler.MelvaVoCheckHandler
import com.sc.feature_authentication.ui.login.handler.biometric.BiometricAuthenticationHandler
import com.sc.feature_authentication.ui.login.handler.biometric.BiometricEnableHandler
import com.sc.ui_components.dialog.DialogManager
import crypto2.AesKeystoreCipher
import app.i18n.Translator
import login.LoginHandlerChain
import app.feature.onboarding.BsoiStatusUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import com.sc.connectivity.authentication.otp.OtpFlow
import repository.OtpRepository
import org.koin.dsl.module
import org.koin.core.qualifier.named
import crypto.StringLookup
import app.ui.PlaybackController
import auth.login.LoginRemoteDataSource
import investment.OffersSource
import app.investment2.SpendAnalysisRepository
import app.investment2.UserRepository
import app.session3.SessionStore
import app.session3.StateHolder
import app.theme3.FontScaleController
import sessionidle.AnalyticsTracker
import tracking.EventTracker
import profile.IcmProfileIdManager

val countryAuthenticationModule: Module = module {
    // Singleton, so every consumer shares one profile id manager; its session store argument is
    // the country session store registered further down.
    single<IcmProfileIdManager> { IcmProfileIdManagerImpl(get<UserRepository>(), get<SessionStore>()) }

    // The same profile id manager instance is also exposed under a second interface.
    single<app.ui.SessionStore> { get<IcmProfileIdManager>() as IcmProfileIdManagerImpl }

    // A new instance is created for each request, so nothing carries over between lookups.
    factory { PreLoginOffersUserCase(get<OffersSource>()) }

    factory { FpsProfileLoginUseCase(get<LoginRemoteDataSource>(), get<SessionStore>()) }

    // The password login use case both login handlers ask for.
    factory<BSOILoginUseCase> { BsoiLoginUseCaseDefinition(this, it) }

    // The use case it receives is also a factory, so each handler gets its own use case instance.
    factory { FpsProfileLoginHandler(get<FpsProfileLoginUseCase>()) }

    // Registered under the BSOILoginHandler interface, so the chains below and any other caller
    // asking for that type receive the HK implementation with all its collaborators.
    factory<BSOILoginHandler> {
        HKBSOILoginHandler(
            get<BSOILoginUseCase>(),
            get<UserRepository>(),
            get<SessionManager>(),
            get<EventTracker>(),
            get<FontScaleController>(),
            get<BSOIManager>(),
            get<Translator>(),
            get<SpendAnalysisRepository>(),
            get<BsoiStatusUseCase>(),
            get<AesKeystoreCipher>(),
            get<BiometricBehavior>(),
            get<PlaybackController>(),
            get<DialogManager>(),
            get<AnalyticsLogger>(),
        )
    }

    // Uses the same BiometricBehavior binding as the biometric authentication handler.
    factory { BiometricEnableHandler(get<BiometricBehavior>()) }

    factory { MelvaVoCheckHandler() }

    // Handlers are handed to the chain in this listed order: the BSOI init step comes before the
    // BSOI login step, and the profile id step comes last. The password login's chain.
    factory(named(StringLookup.a(39098))) {
        LoginHandlerChain(
            get<BSOIInitLoginHandler>(),
            get<BSOILoginHandler>(),
            get<CheckTMXHandler>(),
            get<MaintenanceListHandler>(),
            get<IcmProfileIdHandler>(),
        )
    }

    // Repeats the sequence above, adding the biometric authentication step at the front and the
    // soft token check and biometric enable steps at the end. The biometric login's chain.
    factory(named(StringLookup.a(39099))) {
        LoginHandlerChain(
            get<BiometricAuthenticationHandler>(),
            get<BSOIInitLoginHandler>(),
            get<BSOILoginHandler>(),
            get<CheckTMXHandler>(),
            get<MaintenanceListHandler>(),
            get<IcmProfileIdHandler>(),
            get<MelvaVoCheckHandler>(),
            get<BiometricEnableHandler>(),
        )
    }

    // A new handler is created on each request, with the same BiometricBehavior binding the enable
    // handler uses.
    factory { BiometricAuthenticationHandler(get<BiometricBehavior>()) }

    // The session store below asks for it by type, and nothing else binds it.
    single { UserAgentUtil() }

    // Single country session store for the whole app; androidContext() requires Koin to have been
    // started with an Android context, otherwise resolving this definition fails.
    single<SessionStore> {
        CountryBSOISessionManagerImpl(
            androidContext(),
            get<AesKeystoreCipher>(),
            get<UserAgentUtil>(),
        )
    }

    // Singleton, so the auto-logout utility and its analytics-tracker alias below are the same
    // object.
    single<PlaybackController> { SessionAutoLogoutUtils(get<app.session4.SessionStore>(), get<StateHolder>()) }

    // The auto-logout utility instance is also exposed as the analytics tracker.
    single<AnalyticsTracker> { get<PlaybackController>() as SessionAutoLogoutUtils }

    // The screens' view models, as CountryAuthenticationModuleDefinition39 to 43 build them (42, the
    // country's logout summary, replaces the authentication module's; 38 is what it refers from).
    factory { CountryAuthenticationModuleDefinition38(this, it) }
    factory { CountryAuthenticationModuleDefinition39(this, it) }
    factory { CountryAuthenticationModuleDefinition40(this, it) }
    factory { CountryAuthenticationModuleDefinition41(this, it) }
    factory { CountryAuthenticationModuleDefinition42(this, it) }
    factory { CountryAuthenticationModuleDefinition43(this, it) }
    single<OtpFlow> { OtpFlowDefinition(this, it) }
    // The OTP repository is picked per ApiType (the caller's first parameter).
    factory<OtpRepository<*>> { OtpRepositoryDefinition(this, it) }
    // The OTP view model; only its repository receives the caller's parameters (its ApiType).
    factory { CountryAuthenticationModuleDefinition44(this, it) }
    // The onboarding journey's view model (OnBoardingFragment's), from its 24 collaborators.
    factory { CountryAuthenticationModuleDefinition45(this, it) }
    // The in-app review (MainActivity's AppReviewController): one helper holds the review status
    // its listeners and the survey share; its use case is built per request.
    single { CountryAuthenticationModuleDefinition36(this, it) }
    factory { CountryAuthenticationModuleDefinition37(this, it) }
    // The feedback survey's review prompt (MainActivity's AppReviewManager): MssSdkManager over SCMSSClient.
    factory<AppReviewManager> { CountryAuthenticationModuleDefinition35(this, it) }
    // The session manager (BSOIAuthProvider, or MockAuthProvider when the config says so), and the
    // same instance published as the AuthProvider.
    single<SessionManager> { SessionManagerDefinition(this, it) }
    single<AuthProvider> { CountryAuthenticationModuleDefinition4(this, it) }
    // What the session manager resets about the device (the profiling handler that MainActivity
    // puts in TmxSessionHolder, so asked for each time) and its keep-alive.
    factory<DeviceRegistry> { TmxSessionHolder.handler }
    single { SessionHandler(get()) }
}
