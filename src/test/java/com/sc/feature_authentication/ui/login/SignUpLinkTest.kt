/*
 * The sign-up link below the login form: for a user with no saved nickname the links row
 * draws the start-aligned link, and clicking it runs the login screen's register action, which
 * opens the registration web page's route (registrationTarget of the configuration). The whole
 * login screen cannot be composed here: its graph starts at Welcome (no biometric login stored),
 * whose screen reads the configuration's selected country, which the test configuration lacks; so
 * the row is composed on its own with the login form's arguments and the register action
 * AuthNavigation passes. The link is found as the row's only clickable, not by its hidden text.
 */
package com.sc.feature_authentication.ui.login

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.platform2.AppContext
import com.sc.core_starter.startManifestKoin
import com.sc.clickables
import com.sc.semanticsRoot
import java.time.Duration
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import registration.registrationTarget

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignUpLinkTest {

    private val server = MockWebServer()

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun theSignUpLinkOpensRegistration() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        startManifestKoin(app, loginTestModule(server))
        val model = LoginViewModel()
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(Routes.Login.route) {
                composable(Routes.Login.route) {}
                composable(Routes.Registration.route) {}
            }
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = ComposeView(activity).apply {
            setContent {
                ChangeUserAndSignupLinks(
                    false, false, model.savedNickNameState.value, false, false,
                    { host.navigate(registrationTarget(model.settingsRepository)) },
                    { model.changeLanguage(Routes.Login, host) }
                )
            }
        }
        activity.setContentView(screen)
        settle()

        val links = clickables(semanticsRoot(screen)!!)
        assertEquals(1, links.size)
        Snapshot.withMutableSnapshot { links.single().config[SemanticsActions.OnClick].action!!() }
        settle()

        assertEquals(Routes.Registration.route, host.currentDestination?.route)
    }
}
