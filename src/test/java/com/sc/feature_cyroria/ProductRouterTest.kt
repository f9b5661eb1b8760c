/*
 * The product router's rules (CyroRiaRouterImpl, as PaymentActions): an apply link of the RTOB
 * kind (one that starts with the router's first RTOB prefix, a hidden string, so its token) opens
 * the RTOB onboarding web view of nav_web with the link Base64-encoded; an empty link dispatches
 * nothing and ends in the router's error; the Discover page opens through its deep link unless the
 * block check reports a block, when only the block dialog shows. Navigation goes through the
 * NavigationDispatcher, whose command is run here on a controller of the app's graphs.
 */
package com.sc.feature_cyroria

import android.app.Application
import android.util.Base64
import androidx.navigation.NavHostController
import app.briririx.CslSsoRepositoryHolder
import app.navigation.NavigationDispatcher
import app.payment.ActionResult
import app.ui.callbacks.PaymentActions
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_utils.FeatureProvider
import com.sc.feature_cyroria.navigation.CyroRiaRouterImpl
import com.sc.feature_melvavo.stub
import eqwhbtf.an_2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductRouterTest {

    private val app = RuntimeEnvironment.getApplication()
    private val dispatcher = NavigationDispatcher()
    private val calls = mutableListOf<String>()

    private fun router(blocked: Boolean): PaymentActions = CyroRiaRouterImpl(
        app, dispatcher, stub(), CslSsoRepositoryHolder(stub()),
        stub<FeatureProvider> { name, _ -> calls += name; if (name == "isBlocked") blocked else null }
    )

    private fun host() = NavHostController(app).apply {
        navigatorProvider.addNavigator(BackStackOnlyNavigator())
        graph = navInflater.inflate(com.sc.feature_webview.R.navigation.nav_web).also {
            it.addDestination(navInflater.inflate(R.navigation.nav_cyroria))
        }
    }

    @Test
    fun anRtobApplyLinkOpensTheOnboardingWebViewWithTheLinkEncoded() {
        val link = an_2.a(20917) + "https://example.invalid/apply/cc-01"

        val result = runBlocking { router(blocked = false).submitPayment(link) }
        val host = host().also { dispatcher.commands.value!!.invoke(it) }

        assertEquals(ActionResult.Success, result)
        assertEquals(com.sc.feature_webview.R.id.rtobWebViewFragment, host.currentDestination?.id)
        assertEquals(
            Base64.encodeToString(link.toByteArray(), Base64.NO_WRAP),
            host.currentBackStackEntry!!.arguments!!.getString("url")
        )
    }

    @Test
    fun anRtobApplyLinkWithSurroundingSpaceStillOpensTheOnboardingWebView() {
        val link = an_2.a(20917) + "https://example.invalid/apply/cc-02"

        val result = runBlocking { router(blocked = false).submitPayment(" $link\n") }
        val host = host().also { dispatcher.commands.value!!.invoke(it) }

        assertEquals(ActionResult.Success, result)
        assertEquals(com.sc.feature_webview.R.id.rtobWebViewFragment, host.currentDestination?.id)
        assertEquals(
            Base64.encodeToString(link.toByteArray(), Base64.NO_WRAP),
            host.currentBackStackEntry!!.arguments!!.getString("url")
        )
    }

    @Test
    fun anEmptyLinkDispatchesNothingAndFails() {
        val result = runBlocking { router(blocked = false).submitPayment("") }

        assertTrue(result is ActionResult.Error)
        assertNull(dispatcher.commands.value)
    }

    @Test
    fun discoverOpensThroughItsDeepLinkUnlessBlocked() {
        router(blocked = true).setReference("CARDS")
        assertNull(dispatcher.commands.value)
        assertEquals(listOf("isBlocked", "showDefaultBlockDialog"), calls)

        router(blocked = false).setReference("CARDS")
        val host = host().also { dispatcher.commands.value!!.invoke(it) }

        assertEquals(R.id.discoverScreen, host.currentDestination?.id)
    }
}
