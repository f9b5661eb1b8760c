/*
 * The soft-token router as the app joins it: the RegistrationActions that the manifest's
 * Initializers give Koin (the soft-token module's router, which loads after the connectivity
 * module's no-op handler and so replaces it) hands a navigate command to the NavigationDispatcher,
 * and the command opens the nav_melvavo screen that the destination's deep link names. What the
 * registration screen leaves on the entry under it reaches the caller once that screen closes.
 */
package com.sc.feature_melvavo.navigation

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import app.navigation.NavigationDispatcher
import app.ui.callbacks.RegistrationActions
import com.sc.core_starter.BackStackOnlyDialogNavigator
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.manifestKoin
import com.sc.connectivity.authentication.RegistrationState
import com.sc.feature_melvavo.R
import eqwhbtf.an_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MelvaVoRouterImplTest {

    private val app = RuntimeEnvironment.getApplication()

    private val koinLazy = lazy { manifestKoin(app) }
    private val koin by koinLazy

    // Koin modules keep each single they made until that Koin is closed: closed after each test.
    @After
    fun closeKoin() {
        if (koinLazy.isInitialized()) koin.close()
    }

    private fun host(setUp: NavHostController.() -> Unit = {}) = NavHostController(app).apply {
        navigatorProvider.addNavigator(BackStackOnlyNavigator())
        navigatorProvider.addNavigator(BackStackOnlyDialogNavigator())
        setUp()
        graph = navInflater.inflate(R.navigation.nav_melvavo)
    }

    @Test
    fun resettingTheMobileKeyOpensTheOfflineKeyPage() {
        val host = host()

        koin.get<RegistrationActions>().reset()
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)

        assertEquals(R.id.generateOfflineMobileKeyFragment, host.currentDestination?.id)
    }

    @Test
    fun theRegistrationScreensResultReachesTheCallerWhenItCloses() {
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val host = host { setLifecycleOwner(owner); setViewModelStore(ViewModelStore()) }
        var result: String? = null

        koin.get<RegistrationActions>().handleRegistrationState("user", RegistrationState.RE_REGISTER) { result = it }
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)
        host.previousBackStackEntry!!.savedStateHandle[an_2.a(41326)] = "registered"
        host.popBackStack()

        assertEquals("registered", result)
    }
}
