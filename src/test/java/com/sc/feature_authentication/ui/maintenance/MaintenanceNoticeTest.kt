/*
 * A maintenance notice as the app joins it: the DetailsListener of the manifest's modules
 * (AuthenticationModule's MaintenanceRouterImpl) hands a navigate command to the
 * NavigationDispatcher; in nav_authentication it opens maintenance_fragment with the header and
 * description (encoded by the caller), and MaintenanceFragment, given that entry's arguments as
 * the fragment navigator gives them, composes both texts and a button labelled with the shared OK
 * text (translated through the global Koin, as in the app).
 */
package com.sc.feature_authentication.ui.maintenance

import android.app.Application
import android.net.Uri
import androidx.navigation.NavHostController
import app.i18n.Translator
import app.navigation.NavigationDispatcher
import app.ui.callbacks.DetailsListener
import com.sc.core_starter.BackStackOnlyDialogNavigator
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.clickable
import com.sc.feature_authentication.ui.maintenance.fragment.MaintenanceFragment
import com.sc.feature_melvavo.stub
import com.sc.retail.authentication.ui.authentication.R as AuthR
import com.sc.semanticsRoot
import com.sc.showFragment
import com.sc.shownTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaintenanceNoticeTest {

    private val app = RuntimeEnvironment.getApplication()

    // Koin modules keep each single they made until that Koin is stopped: stopped after each test.
    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun theNoticeOpensWithItsHeaderDescriptionAndOkButton() {
        val koin = startManifestKoin(app, module {
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
        })
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            navigatorProvider.addNavigator(BackStackOnlyDialogNavigator())
            graph = navInflater.inflate(AuthR.navigation.nav_authentication)
        }

        koin.get<DetailsListener>().onDetailsEntered(Uri.encode("Scheduled maintenance"), Uri.encode("Back at 06:00 & ready"))
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)
        val entry = host.currentBackStackEntry!!
        assertEquals(AuthR.id.maintenance_fragment, entry.destination.id)

        val fragment = MaintenanceFragment().apply { arguments = entry.arguments }
        showFragment(fragment)

        assertEquals(listOf("Scheduled maintenance", "Back at 06:00 & ready", "t:common.button.ok"), shownTexts(fragment.requireView()))
        assertNotNull(clickable(semanticsRoot(fragment.requireView())!!, "t:common.button.ok"))
    }
}
