/*
 * Pre-login web pages: the login screen's navigation actions, as the manifest's modules
 * give them to Koin, open the product catalogue in nav_authentication's multi-purpose web view,
 * with the catalogue's address (a hidden string: its token here) as the page's url argument.
 */
package com.sc.feature_authentication.ui.webview

import android.app.Application
import androidx.navigation.NavHostController
import auth.AuthProvider
import com.sc.feature_melvavo.stub
import org.koin.dsl.module
import app.navigation.NavigationDispatcher
import com.sc.core_starter.BackStackOnlyDialogNavigator
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.manifestKoin
import com.sc.retail.authentication.ui.authentication.R
import com.sc.feature_authentication.navigation.AuthenticationInnerNavigationActions
import crypto.StringLookup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreLoginWebPagesTest {

    private val app = RuntimeEnvironment.getApplication()

    // The session provider is a stand-in: opening a page never consults it.
    private val koinLazy = lazy { manifestKoin(app, module { single<AuthProvider> { stub() } }) }
    private val koin by koinLazy

    @After
    fun closeKoin() {
        if (koinLazy.isInitialized()) koin.close()
    }

    @Test
    fun theProductCatalogueOpensInTheLoginWebView() {
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            navigatorProvider.addNavigator(BackStackOnlyDialogNavigator())
            graph = navInflater.inflate(R.navigation.nav_authentication)
        }

        koin.get<AuthenticationInnerNavigationActions>().goToProductCatalogue()
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)

        val page = host.currentBackStackEntry!!
        assertEquals(R.id.multiPurposeWebViewFragment, page.destination.id)
        assertEquals(StringLookup.get(30363), page.arguments?.getString("url"))
    }
}
