/*
 * Loads key-to-text translations for a country and language from a cached JSON file and records
 * the resolved language in LanguageHolder as a side effect. The country and language pick the file
 * name, and a missing file gives an empty map.
 */
package statement.translations

import app.config.path.ConfigFileReader
import app.i18n.TranslationLoader
import com.sc.core_logger.Logger
import com.sc.core_starter.i18n.Language
import com.sc.core_starter.i18n.TranslationLoadPriority
import sdk.LanguageHolder
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import com.sc.retail.logger.Logger as Logger2

/**
 * Loads e-statement translations from cached JSON files.
 */
class TranslationsLoader(private val fileCacheUtil: ConfigFileReader): TranslationLoader {
    override val priority = TranslationLoadPriority.APP

    override fun load(countryCode: String, language: String): Map<String, String> {
            // Matches serverLanguage case-insensitively. An unknown code falls back to EN for
            // LanguageHolder only; the file name still uses the raw code.
            val lang = Language.entries.find { it.serverLanguage.equals(language, ignoreCase = true) } ?: Language.EN
            // save language to LanguageHolder
            Logger.debug("StatementSDK:setLanguage:${lang}")
            LanguageHolder.currentLanguage = lang
            // For example, ("SG", "en") reads translations-estatement-en_sg.json, and ("HK", "EN")
            // reads translations-estatement-en.json.
            val finalLang = if ("sg".equals(countryCode,ignoreCase = true) && "en".equals(language, ignoreCase = true)) {
                "en_sg"
            } else {
                language
            }
            val fileName = "translations-estatement-${finalLang.lowercase()}.json"
            Logger2.d("TranslationsLoaderImpl==>loadJson, fileName: $fileName")
            val jsonResult = fileCacheUtil.readFile(fileName)
            return if (jsonResult != null) {
                Json.decodeFromString<Map<String, String>>(jsonResult)
            } else {
                mapOf()
            }
    }
}
