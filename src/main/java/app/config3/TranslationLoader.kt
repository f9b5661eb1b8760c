/*
 * Loads soft-token translations from a cached config file as a flat key-to-text map, registered at
 * SDK priority.
 */
package app.config3

import app.config.path.ConfigFileReader
import com.sc.core_starter.i18n.TranslationLoadPriority
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

// ── Translation Loader ────────────────────────────────────────────────────────

class TranslationLoader(
    val fileCacheUtil: ConfigFileReader
) : app.i18n.TranslationLoader {

    override val priority: TranslationLoadPriority
        get() = TranslationLoadPriority.SDK

    override fun load(countryCode: String, language: String): Map<String, String> {
        // Only the language picks the file, e.g. language "en" reads
        // translations-soft-token-en.json.
        val jsonString = fileCacheUtil.readFile(
            fileName = "translations-soft-token-${language}.json"
        )
        // A null read result yields an empty map, while malformed JSON throws from
        // decodeFromString.
        return jsonString?.let {
            Json.decodeFromString<Map<String, String>>(it)
        } ?: emptyMap()
    }
}
