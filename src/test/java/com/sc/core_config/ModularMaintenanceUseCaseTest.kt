/*
 * The maintenance check that MainActivity's ModularMaintenanceHelper runs at start: the document
 * is fetched from the environment's base URL and decoded, and every failure (an unreadable body,
 * a failed call) gives an entity with no maintenance instead of an exception. The client answers
 * in process through an interceptor, so no request leaves the machine.
 */
package com.sc.core_config

import android.app.Application
import com.sc.core_config.domain.usecases.ModularMaintenanceUseCase
import com.sc.core_starter.i18n.Country
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModularMaintenanceUseCaseTest {

    private val requested = mutableListOf<String>()

    private fun answering(body: String?) = OkHttpClient.Builder().addInterceptor { chain ->
        requested += chain.request().url.toString()
        if (body == null) throw IOException("offline")
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }.build()

    @Test
    fun decodesTheDocumentFromTheEnvironmentsBaseUrl() = runBlocking {
        val document = """{"maintenances":[{"id":"m1","enabled":true,"title":"t","startTime":"s",
            "endTime":"e","frequency":"f","recurrence":"r","notes":"n"}]}"""

        val entity = ModularMaintenanceUseCase(answering(document)).getModularMaintenance(Country.HK, "Pilot")

        assertEquals(listOf("m1"), entity.maintenances.map { it.id })
        assertTrue(requested.single(), requested.single().startsWith("https://pt.bank.example"))
    }

    @Test
    fun failuresGiveNoMaintenance() = runBlocking {
        for (body in listOf("not json", null)) {
            val entity = ModularMaintenanceUseCase(answering(body)).getModularMaintenance(Country.SG, "prod")
            assertEquals(emptyList<Any>(), entity.maintenances)
        }
    }
}
