/*
 * Forgotten mobile-key PIN (the validate and reset screens' "forgot PIN"): ForgotPINUseCase as
 * melvaVoModule builds it looks the device registration up through JsonQueryService
 * (RemoteRecordRepository over the soft-token remote store and the CSL client), then asks the
 * data repository for the matching row's records. The registration answer comes from a
 * MockWebServer on loopback; the stored registration id, the data repository and the inbox are
 * the test's.
 */
package com.sc.feature_melvavo.domain.usecases

import android.app.Application
import app.investment2.DataRepository
import app.network.response.ApiResult
import app.shell.NotificationInboxManager
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.core_network.util.BaseCSLClient
import com.sc.feature_melvavo.cslClient
import com.sc.feature_melvavo.di.melvaVoModule
import com.sc.feature_melvavo.stub
import crypto.StringLookup
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storage.SecureStorage

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForgotPINUseCaseTest {

    private val server = MockWebServer()

    // The row key the registrations are matched on, and the records asked for.
    private val idKey = StringLookup.get(14373)
    private var queried: String? = null
    private val records = ApiResult.SuccessResult(listOf(mapOf<String, Any?>("pin" to "reset")))

    @Before
    fun start() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        val storage = stub<SecureStorage> { name, args ->
            if (name == "getString" && args[0] == SecureStorageKeys.DEVICE_REGISTRATION_ID.value) "R1" else null
        }
        val data = stub<DataRepository> { name, args ->
            if (name == "queryRecords") {
                queried = args[0] as String
                records
            } else null
        }
        val inbox = stub<NotificationInboxManager> { _, _ -> Unit }
        startKoin {
            modules(
                melvaVoModule,
                module {
                    single<BaseCSLClient> { cslClient(server) }
                    single { storage }
                    single { data }
                    single { inbox }
                }
            )
        }
    }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    private fun useCase(): ForgotPINUseCase = GlobalContext.get().get()

    @Test
    fun theMatchingRegistrationsRecordsAreAnswered() = runBlocking {
        val matching = "A" + StringLookup.get(14374)
        server.enqueue(MockResponse().setBody("""{"$idKey":"$matching"}"""))

        val result = useCase().requestForgotPin()

        assertEquals("/DeviceRegistrationId/R1", server.takeRequest().path)
        assertEquals(matching, queried)
        assertEquals(records, result)
    }

    @Test
    fun noMatchingRegistrationAsksForNoRecords() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"$idKey":"other"}"""))

        val result = useCase().requestForgotPin()

        assertNull(queried)
        assertNull(result)
    }
}
