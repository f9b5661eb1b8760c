/*
 * The onboarding view model as the app joins it: the manifest's modules build it, with the PIN
 * registration manager's step-up policy (MelvaVoRegistrationManager), token callback
 * (PreLoginTokenSaver) and the mobile-key client's token state (OtpCountdown) that melvaVoModule
 * binds. In the app it stops earlier, on hidden strings (below).
 */
package com.sc.feature_authentication.ui.onboarding

import android.app.Application
import app.common.AppInfoProvider
import app.i18n.Translator
import app.localization.AppConfig2
import app.melvavo.TokenCallback
import app.platform2.AppContext
import app.storage.AutoStepUpPolicy
import com.sc.core_config.plainFeatures
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.mobileKeySDK.MelvaVoSession
import com.sc.feature_melvavo.stub
import crypto.StringLookup
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.SecureStorage
import token.TokenStateProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnBoardingViewModelKoinTest {

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun theOnboardingViewModelIsBuiltFromTheManifestsModules() {
        AppContext.application = RuntimeEnvironment.getApplication()
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<AppConfig2> { stub { name, _ -> if (name == "getFeatures") plainFeatures else null } }
            single<AppInfoProvider> { stub() }
            // BaseCSLClient asks for its OkHttpClient under a hidden name (43043) that no module binds.
            single(named(StringLookup.get(43043))) { OkHttpClient() }
            // The secure storage's device binding decodes hidden strings 8201/8202 when it loads.
            single<SecureStorage> { stub() }
            // So does the device fingerprint that the mobile-key client is built with (MobileKeyClientFactory).
            single { MobileKeyClient(null, get(), get<MelvaVoSession>(), get()) }
            // The translations (UtilityModule.kt) load in LocaleConfig's hidden time zone (32038).
            single<Translator> { stub() }
        })

        assertNotNull(koin.get<OnBoardingViewModel>())
        assertEquals("MelvaVoRegistrationManager", koin.get<AutoStepUpPolicy>().javaClass.simpleName)
        assertEquals("PreLoginTokenSaver", koin.get<TokenCallback>().javaClass.simpleName)
        assertEquals("OtpCountdown", koin.get<TokenStateProvider>().javaClass.simpleName)
    }
}
