/*
 * Adding a credit card to Samsung Wallet from the wallet management view model as the
 * holdings modules build it: the wallet's own status for the card makes the add button show, and
 * asking to add registers the card with the bank (the register-wallet mutation, answered by a
 * MockWebServer on loopback; its field names are hidden strings, given by their neutral tokens)
 * before the wallet adds it with the bank's provisioning payload. The wallets themselves are
 * device SDKs, answered here through their service interfaces.
 */
package com.sc.feature_portfolio.wallets

import android.app.Application
import android.os.Looper
import app.cards.repository.GoogleWalletService
import app.cards.repository.SamsungPayService
import app.cards.repository.WalletRegistrationRepository
import app.cards.repository.WalletRegistrationRepositoryImpl
import app.wallet.registration.SamsungWalletInfo
import app.wallet.registration.WalletRegistrationEntity
import app.wallet.registration.WalletState
import com.sc.core_model.entities.BalanceStatusEntity
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_network.graphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_portfolio.data.csl.WalletRegisterRegistrationApi
import com.sc.feature_portfolio.di.countryHoldingsModule
import com.sc.feature_portfolio.di.holdingsModule
import com.sc.feature_portfolio.domain.entities.WalletDataEntities
import com.sc.feature_portfolio.domain.entities.WalletType
import com.sc.feature_portfolio.wallets.wallet_management.WalletManagementViewModel
import java.math.BigDecimal
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class AddCardToWalletTest {

    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun aVisibleCardIsRegisteredWithTheBankThenAddedToSamsungWallet() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"s8165":{"s8155":"RegisterWalletPayload","s16958":"WalletRegistrationResponse","__typename":"WalletRegistrationResponse",
            "opcString":"OPC-1","name":"Chan Tai Man","locality":"Central","countryCode":"HK","postalCode":"",
            "administrativeArea":"HK Island","address1":"1 Queen's Road","address2":"","phoneNumber":"91234567"}}}"""))
        var added: WalletRegistrationEntity? = null
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), holdingsModule, countryHoldingsModule, module {
            single<SamsungPayService> {
                stub { name, args ->
                    when (name) {
                        "getWalletData" -> WalletDataEntities.VISIBLE
                        "getWalletInfo" -> SamsungWalletInfo("device-7", "wallet-9")
                        "addCard" -> { added = args[1] as WalletRegistrationEntity; WalletState.CancelledState }
                        else -> null
                    }
                }
            }
            single<GoogleWalletService> { stub { name, _ -> if (name == "getWalletData") WalletDataEntities.INVISIBLE else null } }
            single<WalletRegistrationRepository> { WalletRegistrationRepositoryImpl(WalletRegisterRegistrationApi(server.graphQLApi())) }
        })
        val viewModel = koin.get<WalletManagementViewModel>()

        runBlocking { viewModel.refreshAddWalletButtonState("4000001234") }
        assertEquals(WalletDataEntities.VISIBLE, viewModel.samsungWalletStatus.value)

        viewModel.checkWalletInfo(card(), WalletType.SAMSUNG_PAY)
        val until = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value == WalletState.UnavailableState && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(WalletState.CancelledState, viewModel.uiState.value)
        assertEquals("OPC-1", added?.opcString)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("4000001234") && body.contains("device-7") && body.contains("wallet-9"))
    }

    private fun card() = CreditCardEntity(
        id = "c1", productIndex = null, type = "CC", typeName = "Card", roles = emptyList(),
        displayBankName = "Bank", displayName = "Card", displayAccountNumber = "1234",
        alerts = emptyList(), lastUpdateDate = null, percentageChange = null, displayBalanceLabel = "",
        displayBalance = MoneyEntity("HKD", BigDecimal.ONE), displayBalanceStatus = BalanceStatusEntity.Normal,
        accountNumber = "4000001234", currencyCode = "HKD", productCode = null, subProductCode = null,
        cardNetwork = CreditCardEntity.CardType.VISA,
    )
}
