/*
 * Out-of-band login and transaction approvals as the app joins them: MainActivity's StNotificationHandler (melvaVoModule) hands each
 * soft-token notification to the manifest's OobNotificationHandler, which opens OOBValidateActivity
 * with the out-of-band login request (type 1) or the transaction to sign (type 2). The activity
 * then reads these extras under hidden names (README).
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

import android.app.Application
import app.i18n.Translator
import com.sc.core_model.entities.LocalNotificationEntity
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.data.entities.OOBHighRiskTransactionEntity
import com.sc.feature_melvavo.data.entities.OOBLoginEntity
import com.sc.feature_melvavo.stub
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import melvavo.MelvaVoState
import melvavo.StNotificationHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OobRequestOpensApprovalTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    // The translations (UtilityModule.kt) load in LocaleConfig's hidden time zone (32038).
    private val koin: Koin = startManifestKoin(app, module { single<Translator> { stub() } })
    private var collecting: Job? = null

    @After
    fun close() {
        collecting?.cancel()
        stopKoin()
    }

    private fun push(id: String, payload: String) {
        val handler = koin.get<StNotificationHandler>()
        collecting = GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { handler.handleMelvaVoEvents() }
        MelvaVoState.notifications.tryEmit(
            LocalNotificationEntity(id, null, "SOFT_TOKEN", "1700000000", null, null, null, null, null, null, null, null, null, payload)
        )
    }

    @Test
    fun aLoginRequestOpensTheApprovalScreen() {
        push("n1", """{"authorizationLevel":"TWO_FACTOR","transactionReferenceNum":"T-1","pushTimestamp":"1700000000","deviceName":"Pixel","location":"HK"}""")

        val started = shadowOf(app).nextStartedActivity
        assertEquals(OOBValidateActivity::class.java.name, started.component?.className)
        assertEquals(1, started.getIntExtra("type", 0))
        val request = started.getParcelableExtra<OOBLoginEntity>("OOBLoginEntity")!!
        assertEquals("T-1", request.notificationId)
        assertEquals("Pixel", request.deviceType)
    }

    @Test
    fun aTransactionToSignOpensTheApprovalScreen() {
        push("n2", """{"authorizationLevel":"TRANSACTION_SIGNING","transactionReferenceNum":"T-2","pushTimestamp":"1700000000","randomNumber":"42"}""")

        val started = shadowOf(app).nextStartedActivity
        assertEquals(OOBValidateActivity::class.java.name, started.component?.className)
        assertEquals(2, started.getIntExtra("type", 0))
        val transaction = started.getParcelableExtra<OOBHighRiskTransactionEntity>("OOBTransactionEntity")!!
        assertEquals("T-2", transaction.transactionId)
        assertEquals("42", transaction.randomNumber)
    }
}
