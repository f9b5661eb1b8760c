/*
 * An Ember page opens a payment journey through the bridge: EmberHandler's open-webview action
 * takes the page's link and hands a navigate command to the NavigationDispatcher of the manifest's
 * Koin modules; on nav_ember_webview the link lands on the local transfer journey with its payee.
 */
package com.sc.feature_ember.jshandler

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import app.navigation.NavigationDispatcher
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.feature_ember.R
import com.sc.feature_webview.jsbridge.BridgeInterfaceImpl
import com.sc.securewebview.jsbridge.CallBackFunction
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmberHandlerTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = stopKoin()

    @Test
    fun openWebviewActionOpensTheLocalTransferWithItsPayee() {
        val koin = startManifestKoin(app)
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_ember_webview)
        }
        val callback = object : CallBackFunction {
            override fun success(responseData: Any?) {}
            override fun failed(responseData: Any?) {}
        }

        EmberHandler(BridgeInterfaceImpl(Fragment())).handler(
            EmberHandler.OPEN_WEBVIEW,
            JSONArray().put("android-app://com.sc/local_transfer?payeeId=P-17").toString(),
            callback
        )
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)

        assertEquals(R.id.emberLocalTransferFragment, host.currentDestination?.id)
        assertEquals("P-17", host.currentBackStackEntry?.arguments?.getString("payeeId"))
    }
}
