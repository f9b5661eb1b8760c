/*
 * The DAC partner page: DacWebFragment opens the sign-on URL that DacUrlViewModel builds,
 * the view model as cordovaModule gives it to the fragment. After a login that is not a CC login
 * the URL carries the post-login journey and the CSL session's tokens; an unknown CC-login state
 * is handled as a CC login, so no token is sent.
 */
package com.sc.feature_webview.di

import android.app.Application
import app.dac.DacUrlViewModel
import app.session3.AuthManager
import app.session3.SessionStore
import com.sc.feature_melvavo.stub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DacUrlViewModelTest {

    private lateinit var koin: Koin

    // Koin modules keep each single they made until that Koin is closed: closed after each test.
    @After
    fun closeKoin() {
        if (::koin.isInitialized) koin.close()
    }

    private fun viewModel(isCCLogin: Boolean?): DacUrlViewModel =
        koinApplication(createEagerInstances = false) {
            modules(cordovaModule, module {
                single<SessionStore> { stub { name, _ -> if (name == "isRememberCustomer") isCCLogin else null } }
                single<AuthManager> {
                    stub { name, _ -> when (name) { "getDeviceName" -> "refresh-1"; "getPath" -> "access-1"; else -> null } }
                }
            })
        }.koin.also { koin = it }.get()

    @Test
    fun afterALoginThatIsNotACcLoginTheDacPageGetsTheSessionTokens() {
        val url = viewModel(isCCLogin = false).buildUrl("https://dac.test/page?a=1", "mobileEntryPoint=home")

        assertEquals("https://dac.test/page?a=1&journey=DAC-POST-LOGIN&RDC-REFRESH-TOKEN=refresh-1" +
            "&RDC-ACCESS-TOKEN=access-1&mobileEntryPoint=home", url)
    }

    @Test
    fun anUnknownCcLoginStateOpensThePreLoginJourney() {
        val url = viewModel(isCCLogin = null).buildUrl("https://dac.test/page?a=1", "mobileEntryPoint=home")

        assertEquals("https://dac.test/page?a=1&journey=DAC-PRE-LOGIN", url)
    }
}
