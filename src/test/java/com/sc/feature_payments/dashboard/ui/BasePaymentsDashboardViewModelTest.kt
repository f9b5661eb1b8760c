/*
 * The payments dashboard's payee list by tag (BasePaymentsDashboardViewModel, the base of the dashboard's
 * view model): the payees come through the repository that paymentsModule binds
 * (PayeeRepositoryHolder over BasePayeeRepositoryImpl and BasePayeeApi, answered by a MockWebServer
 * on loopback; GetPayeesQuery's field names are hidden strings, so the answer names them by their
 * neutral tokens) and are listed by display name under the ALL tab; a tab keeps only the payees
 * that carry its tag; a list with no payees is shown as an error.
 */
package com.sc.feature_payments.dashboard.ui

import android.app.Application
import android.os.Looper
import com.sc.core_network.graphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_payments.dashboard.ui.my_payee.PayeesState
import com.sc.feature_payments.dashboard.ui.my_payee.PaymentsMyPayeeFilterTab
import com.sc.feature_payments.data.csl.BasePayeeApi
import com.sc.feature_payments.data.repositories.BasePayeeRepositoryImpl
import com.sc.feature_payments.domain.entities.PayeeEntity
import java.net.InetAddress
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payee.PayeeRepository
import payee2.PayeeRepositoryHolder

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BasePaymentsDashboardViewModelTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<PayeeRepository> { BasePayeeRepositoryImpl(BasePayeeApi(server.graphQLApi())) }
            factory { PayeeRepositoryHolder(get()) }
        })
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun answer(payees: String) {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"data":{"s23789":[$payees]}}"""))
    }

    private fun BasePaymentsDashboardViewModel.awaitList(): PayeesState? {
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = uiState.value
            if (state != PayeesState.Loading && state != PayeesState.Idle) return state
            Thread.sleep(20)
        }
        return uiState.value
    }

    @Test
    fun theDashboardListsThePayeesByDisplayName() {
        answer("""{"s6572":"Payee","s6573":"p1","s6574":"bob","s6608":"IBPAYEE"},""" +
            """{"s6572":"Payee","s6573":"p2","s6574":"Alice","s6608":"IBPAYEE"}""")
        val viewModel = BasePaymentsDashboardViewModel()

        viewModel.loadPayees(true)

        val state = viewModel.awaitList() as PayeesState.Loaded
        assertEquals(listOf("p2", "p1"), state.payees.map { it.id })
        assertEquals(1, server.requestCount)
    }

    @Test
    fun aListWithNoPayeesIsShownAsAnError() {
        answer("")
        val viewModel = BasePaymentsDashboardViewModel()

        viewModel.loadPayees(true)

        assertEquals(PayeesState.Error, viewModel.awaitList())
    }

    @Test
    fun aTabKeepsOnlyThePayeesWithItsTag() {
        val viewModel = BasePaymentsDashboardViewModel()
        viewModel.payees = listOf(
            PayeeEntity(id = "local", name = "Local", tags = listOf(PayeeEntity.PayeeTag.LOCAL)),
            PayeeEntity(id = "favourite", name = "Favourite", tags = listOf(PayeeEntity.PayeeTag.FAVORITE))
        )

        viewModel.selectedTab.value = PaymentsMyPayeeFilterTab.LOCAL
        viewModel.applyTabFilter()

        assertEquals(listOf("local"), (viewModel.uiState.value as PayeesState.Loaded).payees.map { it.id })
    }
}
