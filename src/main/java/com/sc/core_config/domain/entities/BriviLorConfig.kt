/*
 * Converts BriviLorConfig, a wrapper around one UrlByLang value, to and from
 * kotlinx.serialization formats by hand. The descriptor declares a single element at index 0, and
 * both directions address it by that index. Decoding records the element's arrival in bit 1 of a
 * mask and rejects input that lacks it.
 */
package com.sc.core_config.domain.entities

import crypto.StringLookup
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = BriviLorConfig.Serializer::class)
data class BriviLorConfig(
    val localizedUrl: UrlByLang
) {
    /**
     * Wraps the localized URL's own toString between two string-table fragments.
     */
    override fun toString(): String =
        StringLookup.get(22862) + localizedUrl + StringLookup.get(22863)

    // Serial and element names come from the string table, so the serializer is written out by hand.
    object Serializer : KSerializer<BriviLorConfig> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor(StringLookup.get(3285)) {
            element(StringLookup.get(3286), UrlByLang.serializer().descriptor)
        }

        @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
        override fun deserialize(decoder: Decoder): BriviLorConfig {
            val composite = decoder.beginStructure(descriptor)
            var url: UrlByLang? = null
            var seen = 0
            // A sequential decoder guarantees that the lone element is present, so it is read once
            // and marked as seen without a loop.
            if (composite.decodeSequentially()) {
                url = composite.decodeSerializableElement(descriptor, 0, UrlByLang.serializer(), null)
                seen = 1
            } else {
                loop@ while (true) {
                    when (val index = composite.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            // On a repeated key, the previous UrlByLang is handed to the element
                            // serializer, and whatever it returns becomes the current value.
                            url = composite.decodeSerializableElement(descriptor, 0, UrlByLang.serializer(), url)
                            seen = seen or 1
                        }
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
            composite.endStructure(descriptor)
            // If nothing was decoded, seen stays 0, and 0 and 1 is 0, so construction stops with a
            // missing-field error before the null assertion below is reached.
            if (seen and 1 != 1) {
                throwMissingFieldException(seen, 1, descriptor)
            }
            return BriviLorConfig(url!!)
        }

        override fun serialize(encoder: Encoder, value: BriviLorConfig) {
            val composite = encoder.beginStructure(descriptor)
            composite.encodeSerializableElement(descriptor, 0, UrlByLang.serializer(), value.localizedUrl)
            composite.endStructure(descriptor)
        }
    }
}
