/*
 * Signing in to the chat service and out of it, through the bridge notificationModule
 * binds as BelrazoManager: sign-in links ChatClient through the shell's MEPLoginInteractorImpl
 * (setupDomain with the shell's domain, then linkWithAccessToken with the shell's token); with no
 * chat server the link fails and the shell's unknown-error code (107) reaches both the call's
 * callback and the one set last. Sign-out unlinks ChatClient, whose LOGOUT fails with the engine's
 * network error (20). Without the shell's server address no link is tried (108).
 */
package app.belrazo.bridge

import android.app.Application
import com.belrazo.sdk.ChatClient
import consent.entity.ConditionResult
import consent.entity.PreferenceState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BelrazoInCommunicationImplTest {

    private val results = mutableListOf<Any?>()
    private val recording = object : NoOpCallback() {
        override fun onCompleted(result: Any?) { results += result }
    }

    @After
    fun tearDown() = MEPAppConfig.setContext(null)

    @Test
    fun signInWithNoChatServerFailsAndSignOutReportsTheEngineError() {
        val app = RuntimeEnvironment.getApplication()
        ChatClient.initialize(app)
        MEPAppConfig.setContext(app)
        PreferenceManager.setMEPBaseUrlName(app, "http://localhost/")
        PreferenceManager.setDomainName(app, "localhost")
        PreferenceManager.setToken(app, "token-1")
        val bridge = BelrazoInCommunicationImpl.getInstance()
        val lastSet = mutableListOf<Any?>()
        bridge.setCallback(object : NoOpCallback() {
            override fun onCompleted(result: Any?) { lastSet += result }
        })

        bridge.login(PreferenceState.Failed, recording)
        bridge.login(PreferenceState.Loaded, recording)

        assertEquals(listOf(ConditionResult.Error(107), ConditionResult.Error(20)), results)
        assertEquals(results, lastSet)
        assertFalse(bridge.isInitialized())
    }

    @Test
    fun withoutTheShellsServerAddressNoLinkIsTried() {
        MEPAppConfig.setContext(RuntimeEnvironment.getApplication())

        BelrazoInCommunicationImpl.getInstance().login(PreferenceState.Failed, recording)

        assertEquals(listOf(ConditionResult.Error(108)), results)
    }
}
