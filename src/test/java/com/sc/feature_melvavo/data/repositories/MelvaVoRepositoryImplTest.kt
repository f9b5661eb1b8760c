/*
 * Registering a mobile key: the registration screens reach the server through
 * MelvaVoDependencies.melvaVoRepository (MelvaVoRepositoryImpl over SoftTokenRemoteDataSourceImpl
 * and the CSL client, as melvaVoModule binds them); the answers come from a MockWebServer.
 */
package com.sc.feature_melvavo.data.repositories

import android.app.Application
import app.network.response.ApiResult
import com.sc.feature_melvavo.cslClient
import datasource.SoftTokenRemoteDataSourceImpl
import java.io.IOException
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
class MelvaVoRepositoryImplTest {

    private val server = MockWebServer()

    @Before
    fun start() = server.start(InetAddress.getLoopbackAddress(), 0)

    @After
    fun stop() = server.shutdown()

    private fun repository(at: MockWebServer = server) = MelvaVoRepositoryImpl(SoftTokenRemoteDataSourceImpl(cslClient(at)))

    // A server that has stopped listening: every call to it fails to connect.
    private fun stoppedServer() = MockWebServer().apply {
        start(InetAddress.getLoopbackAddress(), 0)
        shutdown()
    }

    @Test
    fun theServerRegistrationPostsItsFieldsUnderTheSerialNumberAndAnswersTheServersRows() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"deviceId":"d1","serialNumber":"SN1"}"""))

        val result = repository().insertByKey("SN1", mapOf("sessionKey" to "k1", "clientId" to "c1"))

        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/MelvaVoServerRegistration/SN1", request.path)
        assertEquals("sessionKey=k1&clientId=c1", request.body.readUtf8())
        val rows = (result as ApiResult.SuccessResult<*>).data as List<*>
        assertEquals("d1", (rows[0] as Map<*, *>)["deviceId"])
    }

    @Test
    fun aFailedCallReachesQueryAllsCallerAsAnErrorResult() = runBlocking {
        val result = repository(stoppedServer()).queryAll()

        assertTrue((result as ApiResult.ErrorResult).exception is IOException)
    }

    @Test
    fun aFailedCallReachesTheOtherQueriesCallersAsAThrow() {
        val repository = repository(stoppedServer())

        val thrown = runCatching { runBlocking { repository.queryByKey("N1") } }.exceptionOrNull()

        assertTrue(thrown is IOException)
    }
}
