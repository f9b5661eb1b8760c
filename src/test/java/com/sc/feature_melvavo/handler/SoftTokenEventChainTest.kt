/*
 * The soft-token events chain after login: the handler router as melvaVoModule builds it
 * takes a SoftTokenEvent to the active check, whose step-up policy (MelvaVoRegistrationManager over
 * the soft-token secure storage) picks the post-login flow. With nothing stored the registration
 * stage opens the registration introduction for the event's user; a registration stored for another
 * user clears the session. Secure storage, navigation and the app-wide collaborators are the test's.
 */
package com.sc.feature_melvavo.handler

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import app.minevo.MelvaVoCallback
import app.minevo.MelvaVoContext
import app.minevo.MelvaVoHandlerRouter
import app.ui.callbacks.RegistrationActions
import com.sc.connectivity.authentication.RegistrationState
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.core_network.util.BaseCSLClient
import com.sc.feature_melvavo.di.melvaVoModule
import com.sc.feature_melvavo.mobileKeySDK.MelvaVoSession
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.stub
import com.sc.feature_melvavo.ui.primary2FA.MobileKey2FAState
import com.sc.feature_melvavo.ui.registration.ActiveMelvaVoViewModel
import crypto.StringLookup
import events.SoftTokenEvent
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.SecureStorage

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoftTokenEventChainTest {

    private var registration: Pair<String, RegistrationState>? = null
    private var finished = false

    private fun start(stored: Map<String, String>) {
        val storage = stub<SecureStorage> { name, args -> if (name == "getString") stored[args[0]] ?: args[1] else null }
        val navigator = stub<RegistrationActions> { name, args ->
            if (name == "handleRegistrationState") {
                registration = args[0] as String to args[1] as RegistrationState
                @Suppress("UNCHECKED_CAST")
                (args[2] as (String) -> Unit)(StringLookup.lookup(33784))
            }
            null
        }
        startKoin {
            modules(
                melvaVoModule,
                module {
                    single<BaseCSLClient> { BaseCSLClient(OkHttpClient(), stub()) { _, _ -> } }
                    single<Context> { RuntimeEnvironment.getApplication() }
                    single { storage }
                    single { navigator }
                    // the module's factory reads the device fingerprint key from a hidden string
                    single { MobileKeyClient("app", storage, MelvaVoSession(), stub()) }
                    single { stub<com.sc.ui_components.dialog.DialogManager>() }
                    single { stub<app.i18n.Translator>() }
                    single { stub<app.session3.SessionStore>() }
                    single { stub<app.session3.AuthManager>() }
                    single { stub<app.config5.CommonConfigProvider>() }
                    single { stub<app.analytics.AnalyticsLogger>() }
                    single { stub<app.common.AppInfoProvider>() }
                    single { stub<datastore.TokenDataStore>() }
                    single { stub<app.investment2.DataRepository>() }
                    single { stub<app.shell.NotificationInboxManager>() }
                    single { stub<app.analytics.MessagingHandler>() }
                    single { stub<app.session3.ServerTimeManager>() }
                    single { stub<app.common.TitleProvider>() }
                    single { stub<app.investment2.UserRepository>() }
                }
            )
        }
    }

    @After
    fun stop() = stopKoin()

    private fun run(event: SoftTokenEvent): ActiveMelvaVoViewModel = runBlocking {
        val viewModel = object : ActiveMelvaVoViewModel() {
            override fun onFinished(): Unit? = Unit.also { finished = true }
        }
        val router: MelvaVoHandlerRouter<SoftTokenEvent, ActiveMelvaVoViewModel, Any, MelvaVoCallback> = GlobalContext.get().get()
        router.findHandler(MelvaVoStage.ACTIVE_CHECK)!!
            .setCurrentContext(MelvaVoContext(viewModel, Fragment(), event, Any(), viewModel))
        viewModel
    }

    @Test
    fun aNewDeviceOpensTheRegistrationIntroduction() {
        start(emptyMap())

        run(SoftTokenEvent("token", "user", "U1"))

        assertEquals("U1" to RegistrationState.REGISTER, registration)
        assertTrue(finished)
    }

    @Test
    fun aRegistrationOfAnotherUserClearsTheSession() {
        start(mapOf(SecureStorageKeys.ST_REGISTERED_ID.value to "U2"))

        val viewModel = run(SoftTokenEvent("token", "user", "U1"))

        assertEquals(MobileKey2FAState.ClearSession, viewModel.mobileKey2FASubViewModel.stateFlow.value)
        assertEquals(null, registration)
    }
}
