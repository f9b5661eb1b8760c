/*
 * My RM's chat through the chat bridge the app binds in notificationModule
 * (BelrazoInCommunicationImpl over com/belrazo's ChatClient and the telravan shell). At the app's
 * start nothing has set the shell up, so a consented customer's chat fails at once and the screen
 * shows its error. With the shell set up against its server (the domain, base URL and token it
 * keeps, as MEPAppConfig.isMEPSDKInitialsed stores them; here a MockWebServer), the unread count comes from that server and the sign-in goes to
 * ChatClient, whose engine (the stand-in: no chat server) refuses it: the failure reaches the
 * bridge's callback, the chat stays unlinked and the screen waits on its loading content.
 */
package com.sc.feature_notifications.ui.myRM

import android.app.Application
import app.belrazo.bridge.BelrazoInCommunicationImpl
import app.belrazo.bridge.BelrazoManager
import app.belrazo.bridge.NoOpCallback
import app.i18n.Translator
import app.session2.SessionManager
import app.session3.SessionStore
import com.belrazo.isdk.MxBinderSdk
import com.belrazo.sdk.ChatClient
import com.sc.core_config.domain.entities.ClickToCallProperties
import com.sc.core_config.domain.entities.MyRmProperties
import com.sc.core_config.domain.entities.ZalroViaProperties
import com.sc.core_config.domain.entities.ZalvaLorProperties
import com.sc.core_model.manager.CommunicationDataStoreManager
import com.sc.core_starter.plainDataStores
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import consent.entity.ConditionResult
import crypto.StringLookup
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode
import uistate.MyRMScreenContent

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyRmChatTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val server = MockWebServer()

    private fun startApp(): Koin {
        val files = plainDataStores(folder.root)
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<Translator>(named("analytics")) { stub() }
            single<SessionManager> { stub() }
            single<SessionStore> { stub { name, _ -> mapOf("getChannel" to "C2", "getDeviceId" to "device-7")[name] } }
            single { ZalroViaProperties(MyRmProperties(), ZalvaLorProperties(), ClickToCallProperties()) }
            single(named(StringLookup.get(25877))) { get<ZalroViaProperties>() }
            single { CommunicationDataStoreManager(files) }
        })
        runBlocking { koin.get<CommunicationDataStoreManager>().saveListOfConsentedCustomerId(setOf("C2")) }
        return koin
    }

    @After
    fun stop() {
        stopKoin()
        MEPAppConfig.setContext(null)
        server.shutdown()
    }

    private fun MyRMViewModel.awaitContent(content: MyRMScreenContent, done: () -> Boolean = { true }) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (uiState.value.content == content && done()) return
            Thread.sleep(50)
        }
        assertEquals(content, uiState.value.content)
    }

    @Test
    fun atTheAppsStartTheChatShellIsNotSetUpAndTheScreenShowsTheError() {
        MEPAppConfig.setContext(null)
        val koin = startApp()
        assertTrue(koin.get<BelrazoManager>() === BelrazoInCommunicationImpl.getInstance())
        val viewModel = koin.get<MyRMViewModel>()

        viewModel.getConditionConsentResult()

        viewModel.awaitContent(MyRMScreenContent.Error)
    }

    @Test
    fun theUnreadCountComesFromTheShellsServerAndTheEngineRefusesTheChatLogin() {
        val koin = startApp()
        val app = RuntimeEnvironment.getApplication()
        server.enqueue(MockResponse().setBody("""{"data":{"unread_feeds":2}}"""))
        server.start()
        // What MEPAppConfig.isMEPSDKInitialsed sets up (its SQLCipher native library is not on the test JVM).
        MEPAppConfig.setContext(app)
        ChatClient.initialize(app)
        PreferenceManager.setDomainName(app, server.url("/chat").toString())
        PreferenceManager.setMEPBaseUrlName(app, server.url("/mep").toString())
        PreferenceManager.setToken(app, "rm-token")
        val results = mutableListOf<Any?>()
        koin.get<BelrazoManager>().setCallback(object : NoOpCallback() {
            override fun onCompleted(result: Any?) { results += result }
        })
        val viewModel = koin.get<MyRMViewModel>()

        viewModel.getConditionConsentResult()

        viewModel.awaitContent(MyRMScreenContent.Loading) { results.isNotEmpty() }
        val request = server.takeRequest()
        assertEquals("/chat/getUnreadCount", request.path)
        assertTrue(request.getHeader("Authorization").orEmpty().contains("rm-token"))
        // The engine's network failure, in the shell's code.
        val refused = MEPErrorCode.convert2MEPErrorCode(MxBinderSdk.ConnectionErrorType.ERROR_TYPE_NETWORK.code)
        assertEquals(listOf(ConditionResult.Error(refused)), results)
        assertFalse(ChatClient.isLinked())
    }
}
