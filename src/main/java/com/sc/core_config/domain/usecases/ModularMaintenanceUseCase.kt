/*
 * Fetches a country-specific maintenance JSON document from the base URL of the given environment
 * and decodes it into a ModularMaintenanceEntity, running on the Default dispatcher. Every failure
 * path returns an entity with an empty list instead of throwing.
 */
package com.sc.core_config.domain.usecases

import app.localization.EnvironmentUrls
import com.sc.core_config.domain.entities.ModularMaintenanceEntity
import com.sc.core_network.util.await
import com.sc.core_starter.i18n.Country
import eqwhbtf.an_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import com.sc.retail.logger.Logger
import okhttp3.OkHttpClient
import okhttp3.Request

class ModularMaintenanceUseCase(
    val httpClient: OkHttpClient
) {

    /**
     * Load maintenance JSON for the given [country] and [environment].
     * Falls back to an empty entity when the body is missing or the request fails.
     */
    suspend fun getModularMaintenance(country: Country, environment: String): ModularMaintenanceEntity {
        return withContext(Dispatchers.Default) {
            val baseUrl = EnvironmentUrls.baseUrlFor(environment)
            // The country name is lowercased before it goes between the two fixed fragments, so a
            // name of US becomes us in the path.
            val path = an_2.a(45209) + country.name.lowercase() + an_2.a(45210)
            val url = baseUrl + path

            val request = Request.Builder().url(url).build()
            try {
                val response = httpClient.newCall(request).await()

                // A missing body becomes null through the safe calls, and use closes the reader
                // after the whole text is read.
                val maintenanceJson = response.body?.byteStream()
                    ?.bufferedReader()
                    ?.use { it.readText() }

                if (maintenanceJson == null) {
                    ModularMaintenanceEntity(emptyList())
                } else {
                    Json.decodeFromString(ModularMaintenanceEntity.serializer(), maintenanceJson)
                }
            } catch (e: Exception) {
                // Exceptions from the call, the read or the JSON decoding all end here and become
                // an empty entity.
                Logger.log("${an_2.a(45211)}${e.localizedMessage}")
                ModularMaintenanceEntity(emptyList())
            }
        }

    }
}
