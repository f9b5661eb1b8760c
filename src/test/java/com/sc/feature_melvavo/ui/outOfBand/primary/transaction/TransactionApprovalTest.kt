/*
 * Out-of-band transaction approval as the app opens it: OOBValidateActivity (manifest), started for a transaction to sign,
 * shows OOBValidateFragment (its layout, activity_out_of_band) with the view model melvaVoModule
 * builds; the prompt shows the transaction's message, and Approve leads on to the mobile-key PIN step. The activity reads its
 * extras under hidden names (20549-20551), given here in the build's form.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary.transaction

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.WindowInsets
import androidx.compose.ui.semantics.SemanticsActions
import app.config5.CommonConfigProvider
import app.i18n.Translator
import app.localization.AppConfig2
import app.melvavo.session.MelvaVoServerTimeSync
import app.session3.AuthManager
import auth.AuthProvider
import com.sc.clickable
import com.sc.core_network.util.BaseCSLClient
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.data.entities.OOBHighRiskTransactionEntity
import com.sc.feature_melvavo.cslClient
import com.sc.feature_melvavo.mobileKeySDK.MelvaVoSession
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.stub
import com.sc.feature_melvavo.ui.outOfBand.primary.OOBValidateActivity
import com.sc.feature_melvavo.ui.outOfBand.primary.OOBValidateViewModel.UiState.TransactionState
import com.sc.feature_melvavo.ui.outOfBand.primary.TransactionType
import com.sc.semanticsRoot
import com.sc.texts
import crypto.StringLookup
import eqwhbtf.an_2
import java.net.InetAddress
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionApprovalTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private val server = MockWebServer()

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun approvingTheTransactionLeadsToThePinStep() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        val session = MutableStateFlow("user")
        startManifestKoin(app, module {
            single<BaseCSLClient> { cslClient(server) }
            single<AppConfig2> { stub() }
            single<AuthProvider> { stub() }
            single<Translator> { stub() }
            single<CommonConfigProvider> { stub() }
            single<AuthManager> { stub { name, _ -> if (name == "getResultFlow") session else null } }
            // The key client's device binding decodes a hidden key when first loaded.
            single { MobileKeyClient("app", stub(), MelvaVoSession(), stub()) }
            single { MelvaVoServerTimeSync(stub(), stub(), get()) }
            // The app's HTTP client stops on the hidden certificate pins: a plain one.
            single { OkHttpClient() }
            single(named(an_2.a(19095))) { OkHttpClient() }
        })
        val transaction = OOBHighRiskTransactionEntity(
            oobHrtDisplayMessage = "Pay HKD 10 to A1",
            notificationId = "N1",
            transactionId = "TX1",
            accountName = "A1",
            createTime = "0",
            challengeCode = "C1",
            encryptedMessage = null,
            pushTimeStamp = (System.currentTimeMillis() / 1000).toString(),
            randomNumber = "R1"
        )
        val intent = Intent(app, OOBValidateActivity::class.java)
            .putExtra(StringLookup.get(20549), 2)
            .putExtra(StringLookup.get(20550), transaction)
            .putExtra(StringLookup.get(20551), TransactionType.HR_TRANSACTIONS.name)

        val activity = Robolectric.buildActivity(OOBValidateActivity::class.java, intent).setup().get()
        activity.window.decorView.dispatchApplyWindowInsets(WindowInsets.Builder().build())
        settle()

        // The prompt is a bottom sheet in a full-screen dialog of its own.
        val root = semanticsRoot(ShadowDialog.getLatestDialog().window!!.decorView)!!
        assertTrue(texts(root).contains("Pay HKD 10 to A1"))
        clickable(root, "Approve")!!.config[SemanticsActions.OnClick].action!!()
        settle()
        assertEquals(TransactionState.SigningTransactionState, activity.vm.uiState.value)
    }
}
