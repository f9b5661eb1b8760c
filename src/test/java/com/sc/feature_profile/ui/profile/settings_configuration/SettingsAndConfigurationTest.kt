/*
 * Settings and configuration per section (job 117) as profileModule builds its view model: picking
 * a row of a section publishes the row's sub-items and keeps the row's name, which the screen's
 * SelectedNameFetcher reads back from the statement preference store. The screen itself is out
 * (README), and the sub-item rules (manage cards, open banking) compare links with hidden strings
 * 38896-38900, so only links that no rule names are picked here. Standing apart: the session and
 * configuration the rules read, and the encrypted store (a plain preferences file of the same name).
 */
package com.sc.feature_profile.ui.profile.settings_configuration

import android.app.Application
import androidx.datastore.preferences.core.Preferences
import app.domain.fields.NestedItem
import app.i18n.Translator
import app.localization.AppConfig2
import app.session2.SessionManager
import app.session3.AuthManager
import app.session3.SessionStore
import app.shell.EncryptedDataStoreManager
import com.sc.core_starter.plainDataStores
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_profile.domain.entities.ProfileServicesSectionEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsAndConfigurationTest {

    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun stop() = stopKoin()

    @Test
    fun pickingARowShowsItsSubItemsAndKeepsItsName() {
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<Translator>(named("analytics")) { stub() }
            single<AppConfig2> { stub() }
            single<SessionStore> { stub() }
            single<SessionManager> { stub() }
            single<AuthManager> { stub() }
            single<EncryptedDataStoreManager> { plainDataStores(folder.root) }
        })
        val viewModel = koin.get<SettingsAndConfigurationViewModel>()
        val alerts = NestedItem("Alerts", "app://alerts", "a1", null)
        val language = NestedItem("Language", "app://language", "a2", null)
        viewModel.selectedSection = ProfileServicesSectionEntity("Settings", listOf(
            NestedItem("Security", "app://security", "s0", null),
            NestedItem("Preferences", "app://preferences", "s1", null, listOf(alerts, language)),
        ))
        viewModel.selectedIndex.value = 1

        viewModel.selectItem()

        assertEquals(listOf(alerts, language), viewModel.selectedSubItems.value)
        val kept = (1..200).firstNotNullOfOrNull {
            ShadowLooper.idleMainLooper()
            runBlocking { SelectedNameFetcher(viewModel)() } ?: null.also { Thread.sleep(10) }
        }
        assertEquals("Preferences", kept)
    }
}
