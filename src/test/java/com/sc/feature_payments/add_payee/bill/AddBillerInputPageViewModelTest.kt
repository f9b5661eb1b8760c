/*
 * Adding a bill payee (AddBillerInputPageViewModel, the add-biller input page): with the merchant
 * type, merchant, nickname and reference chosen, saving goes through the use case and repository
 * that paymentsModule binds (DalnoToUseCase over DalnoToRepoImpl) and DalnoToApi's CreatePayeeMutation
 * to a MockWebServer on loopback; the created payee becomes the acknowledgment, shown under the
 * merchant type the form chose, and the page moves on. After a step-up the answer handed back is
 * read the same way (DalnoToRepoImpl.submitBillerCode); one it cannot read ends in the error
 * message, whose text is a hidden string (41896), as does a failed load of the merchant's bill types.
 */
package com.sc.feature_payments.add_payee.bill

import android.app.Application
import android.os.Looper
import app.network.response.ApiResult
import com.sc.core_network.graphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_payments.add_payee.bill.data.DalnoToApi
import com.sc.feature_payments.add_payee.bill.data.Merchant
import com.sc.feature_payments.add_payee.bill.data.MerchantType
import eqwhbtf.an_2
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import merchants.MerchantDataSource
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddBillerInputPageViewModelTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<MerchantDataSource> { DalnoToApi(server.graphQLApi()) }
        })
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theCreatedBillPayeeBecomesTheAcknowledgment() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"createPayee":{"__typename":"CreatePayee","payeeName":"Water Co","bsb":"BT1","accountNumber":"12345",
            "bankName":"UT","accountName":"Home water","status":"ACTIVE","email":null,"phone":null,"reference":"R-77"}}}"""))
        val viewModel = AddBillerInputPageViewModel()
        viewModel.mutableMerchantType.value = MerchantType("mt1", "Utilities")
        viewModel.mutableMerchant.value = Merchant("m1", "Water Co", emptyList(), "W01")
        viewModel.onNicknameChanged("Home water")
        viewModel.mutableReference.value = "12345"

        runBlocking { viewModel.savePayee() }

        val acknowledgment = viewModel.acknowledgment.value!!
        assertEquals("Water Co", acknowledgment.billerName)
        assertEquals("Utilities", acknowledgment.billerType)
        assertEquals("Home water", acknowledgment.displayName)
        assertEquals("R-77", acknowledgment.referenceId)
        assertEquals(false, acknowledgment.isEIPO)
        assertEquals(AddBillerState.Empty, viewModel.screenState.value)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("Home water"))
    }

    private fun AddBillerInputPageViewModel.awaitState(from: AddBillerState = AddBillerState.Idle): AddBillerState {
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline && screenState.value == from) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return screenState.value
    }

    @Test
    fun theStepUpAnswerBecomesTheAcknowledgment() {
        val viewModel = AddBillerInputPageViewModel()
        viewModel.mutableMerchantType.value = MerchantType("mt1", "Utilities")

        viewModel.handleHrtResponse(ApiResult.SuccessResult(
            """{"data":{"createPayee":{"__typename":"CreatePayee","payeeName":"Water Co","bsb":"BT1","accountNumber":"12345",
            "bankName":"UT","accountName":"Home water","status":"ACTIVE","email":null,"phone":null,"reference":"R-78"}}}"""))

        assertEquals(AddBillerState.Empty, viewModel.awaitState())
        assertEquals("Water Co", viewModel.acknowledgment.value!!.billerName)
        assertEquals("Utilities", viewModel.acknowledgment.value!!.billerType)
        assertEquals("R-78", viewModel.acknowledgment.value!!.referenceId)
    }

    @Test
    fun aStepUpAnswerWithoutDataEndsInTheErrorMessage() {
        val viewModel = AddBillerInputPageViewModel()

        viewModel.handleHrtResponse(ApiResult.SuccessResult("""{"errors":[{"message":"denied"}]}"""))

        assertEquals(AddBillerState.Loading, viewModel.awaitState())
        assertEquals(an_2.a(41896), viewModel.errorMessage.value)
        assertEquals(null, viewModel.acknowledgment.value)
    }

    @Test
    fun aFailedBillTypeLoadLeavesTheSpinnerForTheErrorMessage() {
        server.enqueue(MockResponse().setResponseCode(500))
        val viewModel = AddBillerInputPageViewModel()
        viewModel.dalnoToUseCase.merchant = Merchant("m1", "Water Co", emptyList(), "W01")
        viewModel.mutableScreenState.value = AddBillerState.Success

        viewModel.loadMerchantDetails()

        assertEquals(AddBillerState.Loading, viewModel.awaitState(AddBillerState.Success))
        assertEquals(null, viewModel.merchant.value)
    }
}
