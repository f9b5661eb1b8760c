/*
 * The multi-currency debit card request as the app opens it: nav_portfolio's
 * multiCurrencyDebitCardFragment over the manifest's Koin. While the accounts and offers load, the
 * dialog shows its translated header (hidden key 27185) above a spinner, and its close leaves it.
 * (A loaded list turns on the products' balance text, parsed through hidden strings 37374/37375, so
 * the pick and its request deep link are not run.)
 */
package com.sc.feature_portfolio.multi_currency.debit_card

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.i18n.Translator
import app.session2.SessionCallbackState
import app.session2.SessionManager
import com.sc.clickables
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_portfolio.R
import com.sc.layOut
import com.sc.semanticsRoot
import com.sc.shownTexts
import eqwhbtf.an_2
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiCurrencyDebitCardTest {

    private var activity: ActivityController<FragmentActivity>? = null

    @After
    fun tearDown() {
        activity?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    @Test
    fun theDialogShowsItsHeaderWhileLoadingAndCloseLeavesIt() {
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
            single<SessionManager> { stub { name, _ -> if (name == "getSessionState") MutableStateFlow(SessionCallbackState(true)) else null } }
        })
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { activity = it }
        val host = NavHostFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host)
            .setPrimaryNavigationFragment(host).commitNow()
        // The destination's id is made by aapt from the graph (no R.java of the tree names it).
        val app = RuntimeEnvironment.getApplication()
        val destination = app.resources.getIdentifier("multiCurrencyDebitCardFragment", "id", app.packageName)
        host.navController.graph = host.navController.navInflater.inflate(R.navigation.nav_portfolio).apply {
            setStartDestination(destination)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.childFragmentManager.primaryNavigationFragment as MultiCurrencyDebitCardFragment
        layOut(dialog)

        val title = "t:" + an_2.a(27185)
        assertTrue(shownTexts(dialog.requireView()).toString(), title in shownTexts(dialog.requireView()))

        clickables(semanticsRoot(dialog.requireView())!!).first().config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }
}
