/*
 * Loads the deeplink configuration entity. It picks one of two JSON file names by comparing the
 * app's version name with the English language name. A non-empty JSON string already in the
 * in-memory map is reused. Otherwise the file name is put into the primary URL, the JSON is
 * fetched and its text is stored.
 */
package com.sc.feature_webview.domain.use_cases

import app.localization.AppConfig2
import com.sc.core_model.entities.CommonDeeplinkUdpEntity
import com.sc.core_starter.i18n.Language
import eqwhbtf.an_2
import kotlinx.serialization.json.Json
import app.config2.ConfigRepository

class GetWebCommonDeeplinkUdpConfigUseCase(
    val config: AppConfig2,
    val fetcher: ConfigRepository,
) {
    val cache = HashMap<String, String>()
    val keyPrefix: String = an_2.a(44238)
    val urlTemplate: String = an_2.a(44239)

    suspend fun getConfig(): CommonDeeplinkUdpEntity {
        val isEn = config.versionName.lowercase() == Language.EN.name.lowercase()
        val fileName = if (isEn) an_2.a(44242) else an_2.a(44243)

        // Use the cached JSON when present, otherwise fetch it and cache the result
        val json = cache[keyPrefix + fileName]?.takeIf { it.isNotEmpty() }?.let {
            Json.parseToJsonElement(it)
        } ?: run {
            val url = config.primaryUrl.url.replace(urlTemplate, fileName)
            fetcher.getJsonConfig(url).also {
                cache[keyPrefix + fileName] = it.toString()
            }
        }

        // Unknown keys are ignored, so extra fields in the JSON do not make decoding fail.
        return Json {
            ignoreUnknownKeys = true
        }.decodeFromJsonElement(CommonDeeplinkUdpEntity.serializer(), json!!)
    }
}
