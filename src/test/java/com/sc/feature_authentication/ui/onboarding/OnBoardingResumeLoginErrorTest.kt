/*
 * The onboarding's resumed login failing, on the view model as the manifest's modules
 * build it: loading stops and the journey shows the error's detail.
 */
package com.sc.feature_authentication.ui.onboarding

import android.app.Application
import app.common.AppInfoProvider
import app.i18n.Translator
import app.localization.AppConfig2
import app.platform2.AppContext
import com.sc.core_config.plainFeatures
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.mobileKeySDK.MelvaVoSession
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.stub
import crypto.StringLookup
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.SecureStorage

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnBoardingResumeLoginErrorTest {

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun aFailedResumeShowsTheErrorsDetail() = runBlocking {
        AppContext.application = RuntimeEnvironment.getApplication()
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            // As in OnBoardingViewModelKoinTest: what hidden strings stop in the app.
            single<AppConfig2> { stub { name, _ -> if (name == "getFeatures") plainFeatures else null } }
            single<AppInfoProvider> { stub() }
            single(named(StringLookup.get(43043))) { OkHttpClient() }
            single<SecureStorage> { stub() }
            single { MobileKeyClient(null, get(), get<MelvaVoSession>(), get()) }
            single<Translator> { stub() }
        })
        val viewModel = koin.get<OnBoardingViewModel>()
        viewModel.setLoading(true)

        OnBoardingResumeLoginError(viewModel).invoke(idv.core.IDVExceptionEntity(code = "E1", title = "t", detail = "no session"))

        assertEquals(OnBoardingNavigation.Message("no session"), viewModel.navigationState.value)
        assertEquals(false, viewModel.showLoadingAnimation.value)
    }
}
