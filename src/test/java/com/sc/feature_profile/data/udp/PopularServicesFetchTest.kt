/*
 * The profile's popular services as countryProfileModule binds them: PopularServicesRepository is
 * UDPApiImpl on the named OkHttp client; it requests the given address with its two headers and
 * decodes the answer (a MockWebServer on loopback) into PopularServicesEntity; an error status
 * fails the fetch.
 */
package com.sc.feature_profile.data.udp

import app.services.popular.PopularServicesRepository
import com.sc.feature_profile.di.countryProfileModule
import crypto.StringLookup
import eqwhbtf.an_2
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module

class PopularServicesFetchTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        startKoin {
            modules(
                countryProfileModule,
                module { single(named(an_2.a(30161))) { OkHttpClient() } }
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun thePopularServicesAreReadFromTheGivenAddress() {
        server.enqueue(
            MockResponse().setBody(
                "{\"popularServices\":{\"section\":{\"title\":\"Popular\",\"subtitle\":null," +
                    "\"serviceCategories\":[]},\"unknown\":1}}"
            )
        )
        val repository = GlobalContext.get().get<PopularServicesRepository>()

        val entity = runBlocking {
            repository.fetchPopularServices(server.url("/udp/services").toString())
        }

        val section = entity.popularServices!!.section
        assertEquals("Popular", section.title)
        assertTrue(section.serviceCategories!!.isEmpty())
        val request = server.takeRequest()
        assertEquals("/udp/services", request.path)
        assertEquals(StringLookup.get(20606), request.getHeader(StringLookup.get(20605)))
    }

    @Test
    fun anErrorAnswerIsAFailureNotAnEmptyList() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("{\"error\":\"unavailable\"}"))
        val repository = GlobalContext.get().get<PopularServicesRepository>()

        val failure = runCatching {
            runBlocking { repository.fetchPopularServices(server.url("/udp/services").toString()) }
        }.exceptionOrNull()

        assertTrue(failure is IOException)
    }
}
