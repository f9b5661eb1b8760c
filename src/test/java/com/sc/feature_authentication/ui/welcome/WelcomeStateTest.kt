/*
 * Pre-login welcome: the welcome screen's view model, as the manifest's modules build it,
 * offers sign-up to a new user when the configuration's welcome feature is skippable. The view
 * model asks for that feature under a hidden name (BaseWelcomeViewModel.kt, 10833); the module
 * registers it under another hidden name (AuthenticationModule.kt, 34162), so the test binds it
 * under the view model's name to the same entry of the configuration.
 */
package com.sc.feature_authentication.ui.welcome

import android.app.Application
import app.i18n.Translator
import app.localization.AppConfig2
import app.platform2.AppContext
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.WelcomeProperties
import com.sc.core_config.plainFeatures
import com.sc.core_starter.i18n.Country
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import eqwhbtf.an_2
import kotlinx.coroutines.flow.MutableStateFlow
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelcomeStateTest {

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun aSkippableWelcomeOffersSignUp() {
        AppContext.application = RuntimeEnvironment.getApplication()
        val features = plainFeatures.copy(welcome = FeatureConfig(WelcomeProperties(0, "", false, true, "")))
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<AppConfig2> {
                stub { name, _ ->
                    when (name) {
                        "getFeatures" -> features
                        "getSelectedCountry" -> MutableStateFlow(Country.HK)
                        else -> null
                    }
                }
            }
            factory(named(an_2.a(10833))) { get<AppConfig2>().features.welcome }
            // The translations (UtilityModule.kt) load in LocaleConfig's hidden time zone (32038).
            single<Translator> { stub() }
        })

        val model = koin.get<WelcomeViewModel>()

        assertEquals(WelcomeState.NewUser, model.welcomeState.value)
    }
}
