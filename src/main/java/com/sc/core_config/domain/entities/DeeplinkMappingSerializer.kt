/*
 * Converts DeeplinkMappingEntity to and from UTF-8 JSON bytes for a DataSerializer store: readFrom
 * decodes the whole stream as one string, writeTo encodes and writes in one call.
 */
package com.sc.core_config.domain.entities

import androidx.datastore.core.CorruptionException

import androidx.datastore.core.Serializer

import strings.StringDecryptor

import kotlinx.serialization.SerializationException
import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

import java.io.InputStream
import java.io.OutputStream

class DeeplinkMappingSerializer :
    Serializer<DeeplinkMappingEntity> {
    /**
     * Default Json settings, so a key the entity does not declare fails decoding.
     */
    private val json: StringFormat =
        Json {
        }

    override suspend fun readFrom(stream: InputStream): DeeplinkMappingEntity =
        try {
            json.decodeFromString(
                deserializer = json.serializersModule.serializer(),
                string = stream.readBytes().toString(charset = Charsets.UTF_8),
            )
        } catch (serialization: SerializationException) {
            // Malformed JSON becomes CorruptionException, the DataStore type for a damaged file,
            // keeping the cause.
            throw CorruptionException(
                StringDecryptor.decrypt(37667),
                serialization,
            )
        }

    override suspend fun writeTo(
        entity: DeeplinkMappingEntity,
        stream: OutputStream,
    ) = stream.write(
        json.encodeToString(
            serializer = json.serializersModule.serializer(),
            value = entity,
        ).encodeToByteArray(),
    )

    /**
     * A new entity is built on every read of this getter, with null as its only argument.
     */
    override val defaultValue: DeeplinkMappingEntity
        get() = DeeplinkMappingEntity(null)
}
