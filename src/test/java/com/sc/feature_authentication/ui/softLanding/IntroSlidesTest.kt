/*
 * Intro slides: the slider's last button hands the IntroSlides route to the login view
 * model; on a first launch (slides never viewed, as the manifest's IntroSlidesPreferences reads
 * the app settings) it opens Login in place of the slides and marks the slides viewed.
 */
package com.sc.feature_authentication.ui.softLanding

import com.sc.feature_authentication.ui.login.loginTestModule
import android.app.Application
import androidx.compose.runtime.snapshots.Snapshot
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.sc.feature_authentication.ui.login.Routes
import prefs.IntroSlidesPreferences
import app.platform2.AppContext
import app.shell.EncryptedDataStoreManager
import com.sc.core_starter.plainDataStores
import com.sc.core_starter.startManifestKoin
import com.sc.feature_authentication.ui.login.LoginViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntroSlidesTest {

    private val server = MockWebServer()

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun finishingTheFirstLaunchsSlidesOpensLogin() = runBlocking {
        AppContext.application = RuntimeEnvironment.getApplication()
        val dir = Files.createTempDirectory("stores").toFile()
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), loginTestModule(server), module {
            single<EncryptedDataStoreManager> { plainDataStores(dir) }
        })
        val host = NavHostController(RuntimeEnvironment.getApplication()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(Routes.IntroSlides.route) {
                composable(Routes.IntroSlides.route) {}
                composable(Routes.Login.route) {}
                composable(Routes.Welcome.route) {}
            }
        }

        // The compose navigator keeps Compose state; written outside a frame, its apply would be
        // queued on the main looper and lost when the test ends, stalling later Compose tests.
        Snapshot.withMutableSnapshot { LoginViewModel().navigateByRoute(host, Routes.IntroSlides) }

        assertEquals(Routes.Login.route, host.currentDestination?.route)
        assertEquals(listOf(null, Routes.Login.route), host.currentBackStack.value.map { it.destination.route })
        assertFalse(koin.get<IntroSlidesPreferences>().isEnabled)
    }
}
