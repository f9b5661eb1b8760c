/*
 * Loads the terms module's own translations from a cached config file as a flat key-to-text map,
 * at SDK priority so the core's and the app's texts win on a shared key. The file name follows the
 * other modules' translation files (translations-<module>-<environment>.json).
 */
package repository

import app.config.path.ConfigFileReader
import app.i18n.TranslationLoader
import com.sc.core_starter.i18n.TranslationLoadPriority
import kotlinx.serialization.json.Json

class TncRepository(private val configFileReader: ConfigFileReader) : TranslationLoader {

    override val priority: TranslationLoadPriority
        get() = TranslationLoadPriority.SDK

    override fun load(appName: String, environment: String): Map<String, String> =
        configFileReader.readFile("translations-tnc-$environment.json")
            ?.let { Json.decodeFromString<Map<String, String>>(it) }
            ?: emptyMap()
}
