/*
 * The clock check of a call (TimeSynchronization.ComputeRoundtripDelay) through
 * TimeSynchronizationServiceRestProxy, RestProxyBase, IonWrapper and the Ion stand-in (OkHttp):
 * the request is posted as JSON to <server>/Services/RestApiService.svc/execute/TimeSynchronization/
 * ComputeRoundtripDelay on a MockWebServer, the answer is parsed into the response DTO, and an
 * HTTP 500 reaches the error callback as a VccApplicationException (RestProxyBase.withRequest).
 * Moves to src/test/java once RestProxyBase compiles (README, customer video service layer).
 */
package com.zennotor.vcc.shared.communication.proxies

import com.google.gson.Gson
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.builder.Builders
import com.zennotor.util.Action1
import com.zennotor.util.di.InjectionCoreContext
import com.zennotor.util.di.component.CoreComponent
import com.zennotor.util.threading.ISafeThreadFactory
import com.zennotor.vcc.android.exceptions.VccApplicationException
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.launcher.PelvitorConfiguration
import com.zennotor.vcc.android.rest.ComputeRoundtripDelayRequest
import com.zennotor.vcc.android.rest.ComputeRoundtripDelayResponse
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.RestRequest
import java.lang.reflect.Proxy
import kotlin.concurrent.thread
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TimeSynchronizationServiceRestProxyTest {

    private val server = MockWebServer()
    private lateinit var proxy: TimeSynchronizationServiceRestProxy

    @Before
    fun setUp() {
        server.start()
        // RestProxyBase injects itself into the core component; nothing of it is used here.
        InjectionCoreContext.setCoreComponent(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CoreComponent::class.java)) { _, _, _ -> null } as CoreComponent
        )
        val context = RuntimeEnvironment.getApplication()
        val ionWrapper = IonWrapper(context, { Gson() }, { Ion.getDefault(context) })
        val config = InteractionConfig(PelvitorConfiguration(
            "1", server.url("/").toString(), server.url("/").toString(), InteractionType.Chat, false, false, "", "",
            null, false, false, "", false, false, false, false, false, false, null, null, null, null, null, null,
            null, false, false, false, 0L, false, false, false, false, false, false, false, null, false, false, false
        ))
        val inspector = object : IRestMessageInspector {
            override fun checkInteractionObjectValuesIsNull() = false
            override fun inspectRequest(request: RestRequest) {}
            override fun addIonHeaders(builder: Builders.Any.B) {}
        }
        val threads = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ISafeThreadFactory::class.java)) { _, _, _ -> null } as ISafeThreadFactory
        proxy = TimeSynchronizationServiceRestProxy(ionWrapper, config, inspector, threads)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    // The proxy refuses the main thread, so each call runs on a worker and the callbacks run before it ends.
    private fun call(): Pair<ComputeRoundtripDelayResponse?, Exception?> {
        var answer: ComputeRoundtripDelayResponse? = null
        var error: Exception? = null
        val request = ComputeRoundtripDelayRequest().apply { requestSendTimeTicks = 42L }
        thread(name = "vcc-worker") {
            proxy.computeRoundtripDelay(request, Action1 { answer = it }, Action1 { error = it })
        }.join()
        return answer to error
    }

    @Test
    fun postsTheRequestAndParsesTheAnswer() {
        server.enqueue(MockResponse().setBody("{\"RequestArrivalTimeTicks\":7,\"ResponseSendTimeTicks\":9}"))

        val (answer, error) = call()

        assertNull(error)
        assertEquals(7L, answer!!.requestArrivalTimeTicks)
        assertEquals(9L, answer.responseSendTimeTicks)
        val recorded = server.takeRequest()
        assertEquals("POST", recorded.method)
        assertEquals("/Services/RestApiService.svc/execute/TimeSynchronization/ComputeRoundtripDelay", recorded.path)
        assertTrue(recorded.body.readUtf8().contains("RequestSendTimeTicks\\\":42"))
    }

    @Test
    fun serverErrorReachesTheErrorCallback() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("<Fault/>"))

        val (answer, error) = call()

        assertNull(answer)
        assertTrue(error is VccApplicationException)
    }
}
