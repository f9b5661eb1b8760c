/*
 * Adding a card to a wallet starts with registering it: WalletRegistrationRepositoryImpl over
 * WalletRegisterRegistrationApi (as the holdings module binds them) sends the register-wallet
 * mutation with the card's details to a MockWebServer on loopback and hands back the wallet's
 * provisioning payload and address, a missing address part as empty. The mutation's field names
 * are hidden strings (8165, 8155, 16958), so the answer names them by their neutral tokens.
 */
package com.sc.feature_portfolio.wallets

import android.app.Application
import app.cards.repository.WalletRegistrationRepositoryImpl
import app.network.response.ApiResult
import app.wallet.registration.WalletRegistrationRequestEntity
import com.sc.core_network.graphQLApi
import com.sc.feature_portfolio.data.csl.WalletRegisterRegistrationApi
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletRegistrationTest {

    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun stopServer() {
        server.shutdown()
    }

    @Test
    fun registeringACardGivesTheWalletsPayloadAndAddress() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"s8165":{"s8155":"RegisterWalletPayload","s16958":"WalletRegistrationResponse","__typename":"WalletRegistrationResponse",
            "opcString":"OPC-1","name":"Chan Tai Man","locality":"Central","countryCode":"HK","postalCode":null,
            "administrativeArea":"HK Island","address1":"1 Queen's Road","address2":null,"phoneNumber":"91234567"}}}"""))
        val repository = WalletRegistrationRepositoryImpl(WalletRegisterRegistrationApi(server.graphQLApi()))

        val result = runBlocking {
            repository.registerWallet(WalletRegistrationRequestEntity(cardHolderName = "CHAN TAI MAN", cardAccNumber = "4111000011112222"))
        }

        val entity = (result as ApiResult.SuccessResult).data
        assertEquals("OPC-1", entity.opcString)
        assertEquals("Chan Tai Man", entity.name)
        assertEquals("", entity.postalCode)
        assertEquals("", entity.address2)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("CHAN TAI MAN"))
    }
}
