/*
 * Forced app upgrade: a force-update event of the configuration reaches the main view
 * model's forceUpdateState (which MainActivity observes to call checkAndInitiateUpdate), and the
 * screen that shows offers the store links, the first opening the Google store address. The rows
 * are found by their place, not by their hidden labels.
 */
package com.sc.ui

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.i18n.Translator
import app.localization.AppConfig2
import com.sc.core_config.domain.entities.ConfigEntityProperties
import com.sc.core_config.plainFeatures
import com.sc.core_starter.startManifestKoin
import com.sc.feature_authentication.ui.forceUpgrade.ForceUpgradeScreen
import com.sc.feature_authentication.ui.login.loginTestModule
import com.sc.feature_melvavo.stub
import com.sc.clickables
import com.sc.semanticsRoot
import java.time.Duration
import kotlinx.coroutines.flow.flowOf
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForceUpgradeTest {

    private val server = MockWebServer()

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun aForceUpdateEventShowsTheStoreLinks() {
        val app = RuntimeEnvironment.getApplication()
        val koin = startManifestKoin(app, loginTestModule(server), module {
            single<AppConfig2> {
                stub { name, _ ->
                    when (name) {
                        "getEventsFlow" -> flowOf(true)
                        "getFeatures" -> plainFeatures
                        "getEntityProperties" -> ConfigEntityProperties("", "", true, sources = emptyList())
                        else -> null
                    }
                }
            }
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
        })
        val model = koin.get<MainViewModel>()
        model.checkForceUpdate()
        settle()
        assertEquals(true, model.forceUpdateState.value)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val google = "https://store.invalid/google"
        val screen = ComposeView(activity).apply {
            setContent { ForceUpgradeScreen(google, "https://store.invalid/huawei", koin.get(), activity.supportFragmentManager) }
        }
        activity.setContentView(screen)
        settle()
        // The screen is a full-screen dialog; its first enabled clickables are the store rows, in
        // the order the screen lists them (the dialog's buttons follow).
        val rows = clickables(semanticsRoot(ShadowDialog.getLatestDialog().window!!.decorView)!!)
            .filter { it.config.getOrNull(SemanticsProperties.Disabled) == null }
        Snapshot.withMutableSnapshot { rows.first().config[SemanticsActions.OnClick].action!!() }
        settle()

        assertEquals(google, shadowOf(activity).nextStartedActivity?.dataString)
    }
}
