/*
 * Choosing the app's language: the selector shows a row for each language the
 * configuration permits, and tapping the language already chosen goes on to the intro slides
 * through the manifest's language manager and the login view model. Choosing another language
 * stops earlier: the language manager moves LocaleConfig, whose default time zone is hidden string
 * 32038, and on a first launch the stored language is hidden string 43974, so every row is another
 * language there.
 */
package com.sc.feature_authentication.ui.languageSelector

import android.app.Application
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.i18n.Translator
import app.localization.AppConfig2
import com.sc.clickable
import com.sc.core_config.domain.entities.ConfigEntityProperties
import com.sc.core_config.domain.entities.MultiLanguageDiff
import com.sc.core_config.plainFeatures
import com.sc.core_model.manager.AppSettingsDataStoreManager
import com.sc.core_starter.i18n.Language
import com.sc.core_starter.startManifestKoin
import com.sc.feature_authentication.ui.login.LoginViewModel
import com.sc.feature_authentication.ui.login.Routes
import com.sc.feature_authentication.ui.login.loginTestModule
import com.sc.feature_melvavo.stub
import com.sc.semanticsRoot
import com.sc.texts
import eqwhbtf.an_2
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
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
import strings.StringDecryptor

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanguageSelectorTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun pickingTheChosenLanguageAgainGoesOnToTheSlides() {
        val koin = startManifestKoin(app, loginTestModule(server), module {
            single<AppConfig2> {
                stub { name, _ ->
                    when (name) {
                        "getPermittedCountries" -> listOf("en", "zh_hk")
                        "getFeatures" -> plainFeatures
                        "getEntityProperties" -> ConfigEntityProperties("", "", true, sources = emptyList())
                        else -> null
                    }
                }
            }
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
            // The language manager asks for the multi-language switch under a hidden name.
            single(named(an_2.a(34330))) { MultiLanguageDiff(enabled = true) }
        })
        runBlocking { koin.get<AppSettingsDataStoreManager>().setSelectedLanguage(Language.ZH_HK.name) }
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(Routes.LanguageSelector.route) {
                composable(Routes.LanguageSelector.route) {}
                composable(Routes.IntroSlides.route) {}
            }
        }
        val loginViewModel = LoginViewModel()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = ComposeView(activity).apply { setContent { LanguageSelectorScreen(host, loginViewModel) } }
        activity.setContentView(screen)
        settle()

        val root = semanticsRoot(screen)!!
        val rows = listOf(2238, 2240).map { "t:" + StringDecryptor.decrypt(it) }
        assertEquals(rows, texts(root).filter { it in rows })
        clickable(root, rows[1])!!.config[SemanticsActions.OnClick].action!!()
        settle()

        assertEquals(Routes.IntroSlides.route, host.currentDestination?.route)
    }
}
