/*
 * The warning about untrusted screen readers as the app joins it: MainActivity hands the
 * untrusted readers it finds to AppListHolder and starts DeviceSecurityErrorActivity (manifest),
 * which lists each reader by its label; back does not leave the warning, and once no untrusted
 * reader is left (a later list is empty) the warning closes itself. How the readers are found
 * stops earlier in the app: the accessibility setting's name is hidden string 14660 (README).
 */
package com.sc.feature_authentication.ui.deviceSecurity

import android.app.Application
import android.os.Looper
import app.i18n.Translator
import app.localization.AppConfig2
import com.sc.core_model.entities.AppInfo
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.shownTexts
import devicesecurity.AppListHolder
import java.time.Duration
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceSecurityScreenTest {

    @After
    fun stop() = stopKoin()

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun theUntrustedReadersAreListedUntilNoneIsLeft() {
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<AppConfig2> { stub() }
            single<Translator> { stub() }
            single<Translator>(named("analytics")) { stub() }
            // The app's HTTP client stops on the hidden certificate pins: a plain one.
            single { OkHttpClient() }
        })
        AppListHolder.setAppList(listOf(AppInfo("com.example.reader", "1.0", "Reader Helper")))
        settle()

        val activity = Robolectric.buildActivity(DeviceSecurityErrorActivity::class.java).setup().get()
        settle()

        assertTrue(shownTexts(activity.window.decorView).contains("Reader Helper"))
        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        AppListHolder.setAppList(emptyList())
        settle()
        assertTrue(activity.isFinishing)
    }
}
