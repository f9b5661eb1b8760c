/*
 * Loads a product catalogue from a URL on the IO dispatcher, decodes its JSON into a category
 * entity and wraps the outcome in an ApiResult. Network, read or parse failures all collapse into
 * an empty entity, which becomes an ErrorResult.
 */
package com.sc.feature_cyroria.domain.usecases

import app.localization.AppConfig2
import com.sc.retail.logger.Logger
import app.marketing.api.MarketingPreferencesSource
import app.network.response.ApiResult
import app.session3.SessionStore
import com.sc.feature_cyroria.domain.entities.ProductCategoryUdpEntity
import com.sc.core_network.util.await
import com.sc.feature_cyroria.ui.telraro.productList.HKCategoryType
import crypto.StringLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.component.KoinComponent

class GetProductCatalogueUseCase(
    private val httpClient: OkHttpClient,
    private val appConfig: AppConfig2,
    val repository: MarketingPreferencesSource,
    private val userPreferences: SessionStore
) : KoinComponent {

    suspend operator fun invoke(catalogPath: String): ApiResult<ProductCategoryUdpEntity> {
        val productCatalogue = withContext(Dispatchers.IO) {
            // Only a false result appends the looked-up suffix to the path; true uses the path as
            // given.
            val url = when (appConfig.isTermsAccepted) {
                false -> "$catalogPath${StringLookup.get(27051)}"
                else -> catalogPath
            }
            val request = Request.Builder()
                .url(url)
                .build()
            // Unknown keys are ignored, so extra fields in the response do not fail decoding.
            val configuration = Json {
                ignoreUnknownKeys = true
            }

            try {
                // Make the network call using await
                val response = httpClient.newCall(request).await()
                // Check if response body is not null
                response.body?.byteStream()?.bufferedReader()?.use { reader ->
                    val responseBody = reader.readText()
                    // Parse the JSON response to the entity class
                    configuration.decodeFromString(ProductCategoryUdpEntity.serializer(), responseBody)
                } ?: run {
                    // A missing body yields an empty entity rather than an error at this point.
                    ProductCategoryUdpEntity(emptyList(), emptyList())
                }
            } catch (e: Exception) {
                // Handle the exception
                Logger.log("${StringLookup.get(27052)}${e.localizedMessage}")
                // Any exception is logged with a looked-up prefix and returned as the same empty
                // entity rather than rethrown.
                ProductCategoryUdpEntity(emptyList(), emptyList())
            }
        }
        // Emptiness is checked before filtering, so a catalogue holding only the INSURE category
        // still succeeds, with an empty category list.
        return when (productCatalogue.categories.isNotEmpty()) {
            true -> ApiResult.SuccessResult(
                when (userPreferences.isRememberCustomer == true) {
                    // A null isRememberCustomer compares unequal to true, so INSURE is kept in that case.
                    true -> productCatalogue.copy(categories = productCatalogue.categories.filter { it.code != HKCategoryType.INSURE.value })
                    else -> productCatalogue
                }, null
            )

            else -> ApiResult.ErrorResult(Exception())
        }
    }

}
