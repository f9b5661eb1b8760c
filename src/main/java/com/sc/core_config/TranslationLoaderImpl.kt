/*
 * Loads one language's translations as a flat string-to-string map from a JSON file read through
 * the config file reader, and reports core priority to the translation manager. Each load also
 * starts a session reset on the repository in a background coroutine.
 */
package com.sc.core_config

import app.config.path.ConfigFileReader
import app.i18n.TranslationLoader
import app.localization.AppConfig2
import com.sc.core_starter.i18n.TranslationLoadPriority
import crypto.StringLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import com.sc.retail.logger.Logger
import kotlin.reflect.typeOf

class TranslationLoaderImpl(private val localStore: ConfigFileReader, private val repository: AppConfig2) :
    TranslationLoader {
    override val priority: TranslationLoadPriority
        get() = TranslationLoadPriority.CORE

    override fun load(
        rootPath: String,
        language: String
    ): Map<String, String> {
        // The file name is the language code placed between two looked-up strings.
        val fileName = StringLookup.get(23341) + language + StringLookup.get(23342)
        Logger.log(StringLookup.get(23343) + fileName)
        val text = localStore.readFile(fileName)
        // The reset runs on a new IO coroutine that is not awaited, so load can return before it
        // finishes.
        CoroutineScope(Dispatchers.IO).launch {
            repository.resetSession()
        }
        // A missing file yields an empty map; text that is not a JSON object of string values
        // makes decoding throw.
        return if (text != null) {
            val type = typeOf<Map<String, String>>()
            Json.decodeFromString(Json.serializersModule.serializer(type), text) as Map<String, String>
        } else {
            mapOf()
        }
    }
}
