/*
 * The high-risk (TMX) block notice as the app joins it: a GraphQL error answer (MockWebServer on
 * loopback) whose extensions mark a bad request reaches the error callback that the manifest's
 * modules bind (core_authentication's HttpErrorManagerImpl); under the high-risk code it hands the
 * message to the PushTokenListener that the authentication module binds (TmxHighRiskManagerImpl),
 * which puts a one-button warning on the app's DialogManager; its button logs out. Codes and
 * extension names are hidden strings, so the answer carries their tokens ("s<id>").
 */
package com.sc.feature_authentication.tmx

import android.app.Application
import app.i18n.Translator
import app.network.response.ApiResult
import app.session2.SessionManager
import app.session3.ValueCallback2
import com.sc.core_network.exception.BadRequestException
import com.sc.core_network.graphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogManagerImpl
import com.sc.ui_components.dialog.DialogMode
import customer.apollo.GetCustomerEmailAddressQuery
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TmxHighRiskNoticeTest {

    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun aHighRiskErrorShowsTheNoticeWhoseButtonLogsOut() {
        var logouts = 0
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            // The manifest's Translator needs the common config entry, whose path is hidden.
            single<Translator> { stub { name, args -> if (name == "get") args[0] else null } }
            single<SessionManager> { stub { name, _ -> if (name == "logout") logouts++; null } }
        })
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"errors":[{"message":"Sign-in blocked","extensions":{"code":"s32592","s22154":"s22159"}}],"data":null}"""))

        val result = runBlocking {
            server.graphQLApi(koin.get<ValueCallback2>()).execute(GetCustomerEmailAddressQuery()) { it.customerEmailAddress }
        }

        assertTrue((result as ApiResult.ErrorResult).exception is BadRequestException)
        val dialogs = koin.get<DialogManager>() as DialogManagerImpl
        val notice = dialogs.currentDialog!!
        assertEquals("Sign-in blocked", notice.content)
        assertEquals(DialogMode.Info, notice.dialogMode)
        assertEquals(1, notice.btnList.size)
        assertEquals(0, logouts)
        dialogs.activeCallbacks.getValue(notice.tag).invoke(0)
        assertEquals(1, logouts)
    }
}
