/*
 * Serves translations from a flat JSON map that is loaded once at construction. translate looks a
 * key up and formats it with ICU MessageFormat, and get is translate with no arguments.
 */
package app.localization

import android.icu.text.MessageFormat
import app.config.path.ConfigFileReader
import app.config5.CommonConfigProvider
import app.i18n.TranslationManager
import kotlinx.serialization.json.Json

class TranslationProvider(
    fileCacheUtil: ConfigFileReader,
    val commonConfigProvider: CommonConfigProvider
) : TranslationManager(listOf(), commonConfigProvider) {

    init {
        val bundleContent: String? = fileCacheUtil.readFile("translations-en.json")
        // If the file cannot be read, translations stays empty and every lookup echoes its own
        // key.
        if (bundleContent != null) {
            translations.putAll(Json.decodeFromString<Map<String, String>>(bundleContent))
        }
    }

    override fun translate(key: String, args: Map<String, Any>): String {
        // A missing key returns the key itself, so translate("a.b", args) gives "a.b".
        val message = translations[key] ?: return key

        // Use ICU MessageFormat for String interpolation
        val formatter = MessageFormat(message)
        // Named arguments fill the placeholders, so "Hi {name}" with name set to Ann gives "Hi
        // Ann".
        return formatter.format(args)
    }

    override fun get(key: String): String {
        return translate(key, emptyMap())
    }

}
