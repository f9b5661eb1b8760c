/*
 * Reads a config asset named by a ConfigPath and decodes its JSON with a serializer the caller
 * supplies, using the lenient ConfigJsonBuilder settings.
 */
package com.sc.core_utils.filecache

import app.analytics.AnalyticsLogger
import app.config.path.ConfigFileReader
import app.config.path.ConfigPath
import com.sc.retail.logger.Logger
import crypto.StringLookup
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

interface ConfigDecoder {

    fun <T> decode(path: ConfigPath, serializer: KSerializer<T>): T?

    class JsonConfigDecoder(
        private val fileCache: ConfigFileReader,
        private val logger: AnalyticsLogger
    ) : ConfigDecoder {

        // Returns null when the file can't be read or its content can't be decoded
        override fun <T> decode(path: ConfigPath, serializer: KSerializer<T>): T? {
            val configPath = path.path
            // A new Json instance is built on every call; it ignores unknown keys, so extra fields
            // in the file don't make decoding fail.
            val json = Json(builderAction = ConfigJsonBuilder)
            val content = fileCache.readAsset(configPath, null) ?: return null
            return try {
                json.decodeFromString(serializer, content)
            } catch (e: SerializationException) {
                logger.logException(e)
                Logger.log(
                    StringLookup.lookup(46050) +
                            configPath +
                            StringLookup.lookup(46051)
                )
                null
            }
        }
    }
}
