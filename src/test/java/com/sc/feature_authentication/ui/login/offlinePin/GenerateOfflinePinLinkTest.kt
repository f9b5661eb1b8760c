/*
 * The offline PIN link on the login screen: drawn as LoginScreenInner draws it for an
 * eligible user, its click runs GenerateOfflinePinAction on the login view model, whose
 * RegistrationActions (the soft-token router the manifest's modules bind) hands the navigation
 * dispatcher a command that opens nav_melvavo's offline key page. The view model's own eligibility
 * (canDoGenerateOfflinePin) needs token status 1 from the mobile-key engine, which the engine
 * stand-in never gives, so the link is drawn here with the eligibility the screen would pass.
 */
package com.sc.feature_authentication.ui.login.offlinePin

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import app.navigation.NavigationDispatcher
import app.platform2.AppContext
import com.sc.clickables
import com.sc.core_starter.BackStackOnlyDialogNavigator
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.feature_authentication.ui.login.GenerateOfflinePinAction
import com.sc.feature_authentication.ui.login.LoginViewModel
import com.sc.feature_authentication.ui.login.loginTestModule
import com.sc.feature_melvavo.R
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GenerateOfflinePinLinkTest {

    private val server = MockWebServer()

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun theOfflinePinLinkOpensTheOfflineKeyPage() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        val koin = startManifestKoin(app, loginTestModule(server))
        val model = LoginViewModel()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = ComposeView(activity).apply {
            setContent { GenerateOfflinePinLink(false, true, Modifier, GenerateOfflinePinAction(model)) }
        }
        activity.setContentView(screen)
        settle()

        Snapshot.withMutableSnapshot {
            clickables(semanticsRoot(screen)!!).single().config[SemanticsActions.OnClick].action!!()
        }
        settle()

        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            navigatorProvider.addNavigator(BackStackOnlyDialogNavigator())
            graph = navInflater.inflate(R.navigation.nav_melvavo)
        }
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)
        assertEquals(R.id.generateOfflineMobileKeyFragment, host.currentDestination?.id)
    }
}
