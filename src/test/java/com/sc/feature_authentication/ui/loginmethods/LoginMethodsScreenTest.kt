/*
 * The login-methods screen as the app joins it: LoginMethodsFragment (nav_authentication)
 * gets its view model from the manifest's modules (HKBiometricBehavior over the device's
 * biometrics) and composes the page with its translated title and header, the biometric tile with
 * its switch, and the description lines, each optional line after the first behind the line
 * prefix. Translation keys are hidden strings, so the translator answers with their tokens. The
 * view model's registration checks stop on hidden strings (the auth repository's OkHttpClient
 * qualifier 26685, DeviceBindingUtils' keys 8201/8202), so the switch stays off.
 */
package com.sc.feature_authentication.ui.loginmethods

import android.app.Application
import app.i18n.Translator
import app.localization.AppConfig2
import com.sc.core_starter.startManifestKoin
import com.sc.feature_authentication.ui.loginmethods.fragment.LoginMethodsFragment
import com.sc.feature_melvavo.stub
import com.sc.showFragment
import com.sc.shownTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginMethodsScreenTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun thePageShowsTheBiometricSwitchAndItsDescription() {
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            // The manifest's AppConfig2 and Translator need config entries whose names are hidden.
            single<AppConfig2> { stub { name, _ -> if (name == "getVersionName") "en" else null } }
            single<Translator> { stub { name, args -> if (name == "get") "translated ${args[0]}" else null } }
        })
        val fragment = LoginMethodsFragment()
        showFragment(fragment)

        val texts = shownTexts(fragment.requireView())
        assertEquals(texts.toString(), listOf("translated s5318", "translated s5319", "translated s8771"),
            texts.filter { it in setOf("translated s5318", "translated s5319", "translated s8771") })
        // The tile and its switch are named for accessibility.
        assertEquals(texts.toString(), 2, texts.count { it == "s8811" || it == "s24974" })
        assertEquals(
            listOf("translated s5309") + listOf(5310, 5312, 5313, 5314, 5315).map { "s5311translated s$it" },
            texts.dropWhile { it != "translated s5309" }
        )
    }
}
