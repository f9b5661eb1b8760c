/*
 * Loads a language's translations from a cached JSON config file, registered at SDK priority.
 */
package i18n.translation

import app.config.path.ConfigFileReader
import app.i18n.TranslationLoader as TranslationProvider
import com.sc.core_starter.i18n.TranslationLoadPriority
import kotlinx.serialization.json.Json

class TranslationLoader(private val fileCache: ConfigFileReader) :
    TranslationProvider {

    override val priority = TranslationLoadPriority.SDK

    override fun load(
        countryCode: String,
        language: String
    ): Map<String, String> {
        // For language "en" the file read is "translations-invest-en.json".
        val fileName = "translations-invest-${language}.json"

        val fileContent = fileCache.readFile(fileName)

        // A missing file yields an empty map, but content that is not a flat string-to-string JSON
        // object throws from decodeFromString.
        return if (fileContent != null) {
            Json.decodeFromString(fileContent)
        } else {
            emptyMap()
        }
    }
}
