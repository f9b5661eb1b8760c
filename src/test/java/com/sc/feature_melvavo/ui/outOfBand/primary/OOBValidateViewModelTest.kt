/*
 * Approving a pushed high-risk transaction with the mobile key (out-of-band approval): the
 * approval screen's view model, as melvaVoModule builds it, sends the signed approval through
 * OutOfBandUseCase.repository (OOBRepositoryImpl over OobRemoteDataSourceImpl and the CSL client)
 * and turns a refused answer into the failed-transaction state. The answer comes from a
 * MockWebServer on loopback.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

import android.app.Application
import app.i18n.Translator
import app.melvavo.session.MelvaVoServerTimeSync
import app.session3.AuthManager
import auth.AuthProvider
import com.sc.core_network.util.BaseCSLClient
import com.sc.feature_melvavo.cslClient
import com.sc.feature_melvavo.data.entities.OOBHighRiskTransactionEntity
import com.sc.feature_melvavo.di.melvaVoModule
import com.sc.feature_melvavo.mobileKeySDK.MelvaVoSession
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.stub
import eqwhbtf.an_2
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OOBValidateViewModelTest {

    private val server = MockWebServer()

    private val transaction = OOBHighRiskTransactionEntity(
        oobHrtDisplayMessage = null,
        notificationId = "N1",
        transactionId = "TX1",
        accountName = "A1",
        createTime = "0",
        challengeCode = "C1",
        encryptedMessage = null,
        pushTimeStamp = "0",
        randomNumber = "R1"
    )

    @Before
    fun start() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        startKoin {
            modules(
                melvaVoModule,
                module {
                    single<BaseCSLClient> { cslClient(server) }
                    single<AuthProvider> { stub() }
                    single<AuthManager> { stub() }
                    single<Translator> { stub() }
                    single(named(an_2.a(19095))) { OkHttpClient() }
                    single { MelvaVoServerTimeSync(stub(), stub(), MobileKeyClient("app", stub(), MelvaVoSession(), stub())) }
                }
            )
        }
    }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun aRefusedApprovalEndsInTheFailedTransactionState() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(404))
        val viewModel: OOBValidateViewModel = GlobalContext.get().get()

        viewModel.approveTransactionRequest("SN1", "7", "123456", "C1", transaction, mapOf("amount" to "10"))

        val request = server.takeRequest()
        assertEquals("/OutOfBandTransaction", request.path)
        val body = request.body.readUtf8()
        assertTrue(body.contains("${an_2.a(18741)}=SN1"))
        assertTrue(body.contains("${an_2.a(18745)}=TX1"))
        assertEquals(OOBValidateViewModel.UiState.TransactionState.FailedTransactionState, viewModel.uiState.value)
    }
}
