/*
 * Assembles the OnBoardingViewModel, the largest graph in these definitions, from 24
 * collaborators. They cover five onboarding holders, session and auth types, OTP flow, PIN
 * registration, biometrics, secure and token storage, a keystore cipher, analytics and tracking,
 * translation, notifications, app info, user repository, user agent and playback.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.analytics.AnalyticsLogger
import app.analytics.TrackingSdk
import app.session3.AuthManager
import app.session3.SessionStore
import crypto2.AesKeystoreCipher
import com.sc.analytics.StandardAnalytics
import com.sc.connectivity.authentication.otp.OtpFlow
import com.sc.core_network.util.UserAgentUtil
import com.sc.feature_authentication.domain.manager.BiometricPromptManager
import com.sc.feature_authentication.ui.login.BiometricBehavior
import com.sc.feature_authentication.ui.onboarding.OnBoardingViewModel
import com.sc.feature_melvavo.uob.UobPinRegistrationManager
import app.common.AppInfoProvider
import app.i18n.Translator
import app.shell.NotificationInboxManager
import app.feature.onboarding.OnBoardingCheckHolder
import app.feature.onboarding.OnBoardingFlowHolder
import app.feature.onboarding.OnBoardingStateHolder
import app.feature.onboarding.OnBoardingStatusHolder
import app.feature.onboarding.OnBoardingSyncHolder
import org.koin.core.scope.Scope
import app.ui.PlaybackController
import storage.SecureStorage
import app.session2.SessionManager
import datastore.TokenDataStore
import app.investment2.UserRepository

object CountryAuthenticationModuleDefinition45 : Function2<Scope, ParametersHolder, OnBoardingViewModel> {
    /**
     * Kotlin evaluates arguments left to right, so the scope.get calls run in the listed order, from
     * OnBoardingFlowHolder to AnalyticsLogger. If one of them throws, the later ones are never
     * requested and no view model is created.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder,): OnBoardingViewModel {
        // All 24 arguments are positional, so the list must follow the OnBoardingViewModel
        // constructor exactly. For example, the five onboarding holders sit at positions 1, 2, 3,
        // 9 and 12, and SessionStore and SessionManager at 15 and 16. StandardAnalytics is at 20,
        // TrackingSdk at 23 and AnalyticsLogger at 24. Inserting a constructor parameter means
        // inserting its request at the same position here.
        return OnBoardingViewModel(scope.get(qualifier = null, clazz = OnBoardingFlowHolder::class, parameters = null), scope.get(qualifier = null, clazz = OnBoardingSyncHolder::class, parameters = null), scope.get(qualifier = null, clazz = OnBoardingStateHolder::class, parameters = null), scope.get(qualifier = null, clazz = AuthManager::class, parameters = null), scope.get(qualifier = null, clazz = OtpFlow::class, parameters = null), scope.get(qualifier = null, clazz = Translator::class, parameters = null), scope.get(qualifier = null, clazz = UobPinRegistrationManager::class, parameters = null), scope.get(qualifier = null, clazz = BiometricPromptManager::class, parameters = null), scope.get(qualifier = null, clazz = OnBoardingStatusHolder::class, parameters = null), scope.get(qualifier = null, clazz = AppInfoProvider::class, parameters = null), scope.get(qualifier = null, clazz = NotificationInboxManager::class, parameters = null), scope.get(qualifier = null, clazz = OnBoardingCheckHolder::class, parameters = null), scope.get(qualifier = null, clazz = BiometricBehavior::class, parameters = null), scope.get(qualifier = null, clazz = SecureStorage::class, parameters = null), scope.get(qualifier = null, clazz = SessionStore::class, parameters = null), scope.get(qualifier = null, clazz = SessionManager::class, parameters = null), scope.get(qualifier = null, clazz = UserAgentUtil::class, parameters = null), scope.get(qualifier = null, clazz = AesKeystoreCipher::class, parameters = null), scope.get(qualifier = null, clazz = UserRepository::class, parameters = null), scope.get(qualifier = null, clazz = StandardAnalytics::class, parameters = null), scope.get(qualifier = null, clazz = TokenDataStore::class, parameters = null), scope.get(qualifier = null, clazz = PlaybackController::class, parameters = null), scope.get(qualifier = null, clazz = TrackingSdk::class, parameters = null), scope.get(qualifier = null, clazz = AnalyticsLogger::class, parameters = null))
    }
}
