/*
 * Approving a login pushed from another channel: OutOfBandApi.requestLogin sends the
 * answer through the soft-token repository it takes from Koin (MelvaVoDependencies, as
 * melvaVoModule registers it) to the CSL endpoint; the answers come from a MockWebServer.
 */
package com.sc.feature_melvavo.data.csl

import android.app.Application
import app.melvavo.session.MelvaVoDependencies
import com.sc.core_network.exception.NetworkException
import com.sc.feature_melvavo.cslClient
import com.sc.feature_melvavo.data.repositories.MelvaVoRepositoryImpl
import com.sc.feature_melvavo.stub
import datasource.SoftTokenRemoteDataSourceImpl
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
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OutOfBandApiTest {

    private val server = MockWebServer()

    // The action under which requestLogin sends the login answer (OutOfBandApi.kt:80).
    private val loginAction = an_2.a(28832)

    @Before
    fun start() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        val repository = MelvaVoRepositoryImpl(SoftTokenRemoteDataSourceImpl(cslClient(server)))
        startKoin { modules(module { single { MelvaVoDependencies(repository, stub()) } }) }
    }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun approvingALoginSendsTheNotificationTheOtpAndTheSerialNumber() = runBlocking {
        server.enqueue(MockResponse().setBody("{}"))

        OutOfBandApi(OkHttpClient()).requestLogin(loginAction, "N1", "123456", "SN1", "7")

        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/MelvaVoAuthentication", request.path)
        val body = request.body.readUtf8()
        assertTrue(body.contains("${an_2.a(28833)}=N1"))
        assertTrue(body.contains("${an_2.a(28834)}=123456"))
        assertTrue(body.contains("${an_2.a(28835)}=SN1"))
    }

    @Test
    fun aRefusedAnswerIsThrownAsANetworkException() {
        server.enqueue(MockResponse().setResponseCode(404))

        val thrown = runCatching {
            runBlocking { OutOfBandApi(OkHttpClient()).requestLogin(loginAction, "N1", "123456", "SN1", "7") }
        }.exceptionOrNull()

        assertTrue(thrown is NetworkException)
    }
}
