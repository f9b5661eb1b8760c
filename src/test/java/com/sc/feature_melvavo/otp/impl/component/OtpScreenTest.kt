/*
 * The soft-token SMS OTP step as the OTP flow that otpModule binds shows it: the flow
 * opens OTPScreenFragment over the activity, whose view model (the module's, for the CSL chain)
 * starts at the code entry with the flow's prefix; its close icon opens the cancel prompt, and the
 * flow's Ignore close action (what the prompt's confirm hands it) reaches the waiting request, with
 * the screen gone.
 */
package com.sc.feature_melvavo.otp.impl.component

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.common.AppInfoProvider
import app.i18n.Translator
import app.localization.AppConfig2
import app.platform2.AppContext
import auth.otp.OtpCloseAction
import com.sc.connectivity.authentication.otp.ApiType
import com.sc.connectivity.authentication.otp.OtpFlow
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.OtpProperties
import com.sc.core_config.plainFeatures
import com.sc.core_network.util.BaseCSLClient
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.cslClient
import com.sc.feature_melvavo.otp.impl.OtpManagerImpl
import com.sc.feature_melvavo.stub
import com.sc.semanticsRoot
import com.sc.texts
import crypto.StringLookup
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import otp.OTPDetails
import storage.SecureStorage

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtpScreenTest {

    private val server = MockWebServer()

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun tagged(node: SemanticsNode, tag: String): SemanticsNode? =
        if (node.config.getOrElseNullable(SemanticsProperties.TestTag) { null } == tag) node
        else node.children.firstNotNullOfOrNull { tagged(it, tag) }

    @Test
    fun theFlowShowsTheEntryAndACancelledEntryEndsTheWait() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        val koin = startManifestKoin(app, module {
            single<AppConfig2> { stub { name, _ -> if (name == "getFeatures") plainFeatures else null } }
            single<AppInfoProvider> { stub() }
            single<BaseCSLClient> { cslClient(server) }
            single<SecureStorage> { stub() }
            single<Translator> { stub() }
            single { OkHttpClient() }
            single<OtpFlow> { OtpManagerImpl() }
            // The OTP settings the configuration module gives under its hidden-string name.
            single(named(StringLookup.get(27444))) { FeatureConfig(OtpProperties()) }
        })
        val flow = koin.get<OtpFlow>() as OtpManagerImpl
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()

        val wait = flow.showOtpScreen(OTPDetails(otpPrefix = "AB", phoneNumber = "5550100"), ApiType.CSL, null, activity)
        settle()
        val fragment = activity.supportFragmentManager.findFragmentByTag(StringLookup.lookup(1086)) as OTPScreenFragment
        val entry = semanticsRoot(fragment.requireView())!!
        // The entry shows the flow's prefix before the code's digit slots.
        assertTrue(texts(entry).any { it.startsWith("AB") })

        tagged(entry, StringLookup.get(19298))!!.config[SemanticsActions.OnClick].action!!()
        repeat(3) { settle() }
        // The cancel prompt opens over the screen (the screen's own dialog and the prompt).
        assertEquals(2, ShadowDialog.getShownDialogs().size)

        // The flow closes the screen with Ignore (what the prompt's confirm hands it): the waiting
        // request gets it and the screen is gone.
        flow.updateState(otpCloseAction = OtpCloseAction.Ignore)
        settle()
        assertTrue(wait.done)
        assertEquals(OtpCloseAction.Ignore, wait.value!!.second)
        assertNull(activity.supportFragmentManager.findFragmentByTag(StringLookup.lookup(1086)))
    }
}
