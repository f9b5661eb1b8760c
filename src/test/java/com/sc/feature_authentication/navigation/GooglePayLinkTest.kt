/*
 * The Google Pay account-linking request after login: the login screen's navigation
 * actions, as the manifest's modules give them to Koin, hand the dispatcher a command that opens
 * the linking page's deep link, built from the request's association id and payload and given the
 * link prefix once. The page itself lies outside the app's graphs, so the controller here only
 * records the link it is asked to open; the link's parts are hidden strings (their tokens here).
 */
package com.sc.feature_authentication.navigation

import android.app.Application
import android.net.Uri
import androidx.navigation.NavHostController
import app.navigation.NavigationDispatcher
import auth.AuthProvider
import com.sc.core_starter.manifestKoin
import com.sc.feature_melvavo.stub
import crypto.StringLookup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GooglePayLinkTest {

    private val app = RuntimeEnvironment.getApplication()

    // The session provider is a stand-in: opening the link never consults it.
    private val koinLazy = lazy { manifestKoin(app, module { single<AuthProvider> { stub() } }) }
    private val koin by koinLazy

    @After
    fun closeKoin() {
        if (koinLazy.isInitialized()) koin.close()
    }

    @Test
    fun theLinkingRequestOpensTheLinkingPagesDeepLink() {
        val opened = mutableListOf<Uri>()
        val host = object : NavHostController(app) {
            override fun navigate(deepLink: Uri) {
                opened.add(deepLink)
            }
        }

        koin.get<AuthenticationInnerNavigationActions>().goToGooglePayLinkFragment("assoc-1", "request-2")
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)

        val link = StringLookup.get(18904) + StringLookup.get(18901) + "assoc-1" + StringLookup.get(18902) + "request-2"
        assertEquals(listOf(Uri.parse(link)), opened)
    }
}
