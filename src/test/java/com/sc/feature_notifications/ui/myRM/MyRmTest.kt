/*
 * My RM, consent first, as notificationModule builds the screen's view model over the
 * condition-status use case, the terms source on the communication store and the session: a
 * customer who has not consented sees the terms with the session's device id; accepting them goes
 * on to the chat engine's login. A customer who consented skips the terms; when the chat engine
 * cannot be reached the screen shows its error. Standing apart: the chat bridge (BelrazoManager;
 * the app's binding, BelrazoInCommunicationImpl, in MyRmChatTest), the session, and the
 * relationship-manager configuration (the terms source takes it under hidden qualifier 25877, bound
 * here under the same name; the view model asks for it unnamed, which the app does not bind).
 */
package com.sc.feature_notifications.ui.myRM

import android.app.Application
import app.belrazo.bridge.BelrazoManager
import app.belrazo.bridge.NoOpCallback
import app.i18n.Translator
import app.session2.SessionManager
import app.session3.SessionStore
import com.sc.core_config.domain.entities.ClickToCallProperties
import com.sc.core_config.domain.entities.MyRmProperties
import com.sc.core_config.domain.entities.ZalroViaProperties
import com.sc.core_config.domain.entities.ZalvaLorProperties
import com.sc.core_model.manager.CommunicationDataStoreManager
import com.sc.core_starter.plainDataStores
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import consent.entity.ConditionResult
import consent.entity.PreferenceState
import crypto.StringLookup
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import uistate.MyRMScreenContent

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyRmTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val logins = mutableListOf<PreferenceState>()

    private fun startApp(engine: ConditionResult): Koin {
        val chat = object : BelrazoManager {
            override fun isInitialized() = false
            override fun login(state: PreferenceState, callback: NoOpCallback) { logins += state }
            override fun setCallback(callback: NoOpCallback) {}
            override suspend fun fetchUnreadCount() = engine
        }
        val files = plainDataStores(folder.root)
        return startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<Translator>(named("analytics")) { stub() }
            single<SessionManager> { stub() }
            single<SessionStore> { stub { name, _ -> mapOf("getChannel" to "C2", "getDeviceId" to "device-7")[name] } }
            single { ZalroViaProperties(MyRmProperties(), ZalvaLorProperties(), ClickToCallProperties()) }
            single(named(StringLookup.get(25877))) { get<ZalroViaProperties>() }
            single { CommunicationDataStoreManager(files) }
            single<BelrazoManager> { chat }
        })
    }

    @After
    fun stop() = stopKoin()

    private fun MyRMViewModel.awaitContent(content: MyRMScreenContent) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (uiState.value.content == content) return
            Thread.sleep(50)
        }
        assertEquals(content, uiState.value.content)
    }

    @Test
    fun theTermsShowTheDeviceAndAcceptingThemLogsIntoTheChat() {
        val koin = startApp(ConditionResult.Idle)
        runBlocking { koin.get<CommunicationDataStoreManager>().saveAgreedTnCVersion("3") }
        val viewModel = koin.get<MyRMViewModel>()

        viewModel.getConditionConsentResult()
        viewModel.awaitContent(MyRMScreenContent.Main)
        assertEquals("device-7", viewModel.uiState.value.dataState.subtitle)
        viewModel.uiState.value.dataState.onRetry()
        repeat(200) { if (logins.isEmpty()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        assertEquals(listOf(PreferenceState.Failed), logins)
        assertEquals(MyRMScreenContent.Loading, viewModel.uiState.value.content)
    }

    @Test
    fun aConsentedCustomerSkipsTheTermsAndAnUnreachableChatShowsTheError() {
        val koin = startApp(ConditionResult.Error(503))
        runBlocking { koin.get<CommunicationDataStoreManager>().saveListOfConsentedCustomerId(setOf("C2")) }
        val viewModel = koin.get<MyRMViewModel>()

        viewModel.getConditionConsentResult()

        viewModel.awaitContent(MyRMScreenContent.Error)
        assertTrue(logins.isEmpty())
    }
}
