package com.sc.core_config.domain.entities

import crypto.StringLookup
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Pairs a primary and a fallback URL string and converts them through a hand-written serializer
 * whose descriptor places the primary URL at index 0 and the fallback at index 1. Decoding accepts
 * the elements in either order but fails unless both are present. Encoding writes both elements
 * every time.
 */
@Serializable(with = TNCUrl.Serializer::class)
data class TNCUrl(
    val primaryUrl: String,
    val fallbackUrl: String,
) {
    // The serial names are stored encrypted, so they cannot be given through @SerialName.
    object Serializer : KSerializer<TNCUrl> {
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor(StringLookup.decrypt(46599)) {
                // The order of these element calls sets the indices used in deserialize and
                // serialize, so they must stay in step.
                element<String>(StringLookup.decrypt(46600))
                element<String>(StringLookup.decrypt(46601))
            }

        @OptIn(InternalSerializationApi::class)
        override fun deserialize(decoder: Decoder): TNCUrl {
            val composite = decoder.beginStructure(descriptor)
            var primaryUrl: String? = null
            var fallbackUrl: String? = null
            // Bit 1 tracks the primary URL and bit 2 the fallback, so only the value 3 lets
            // decoding succeed.
            var seen = 0
            if (composite.decodeSequentially()) {
                primaryUrl = composite.decodeStringElement(descriptor, 0)
                fallbackUrl = composite.decodeStringElement(descriptor, 1)
                // Sequential decoding reads both elements, so the mask is set to 3 directly.
                seen = 3
            } else {
                while (true) {
                    // A repeated index replaces the earlier string, and an index other than 0 or 1
                    // aborts with SerializationException.
                    when (val index = composite.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            primaryUrl = composite.decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            fallbackUrl = composite.decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
            composite.endStructure(descriptor)
            // With only the primary URL present, seen is 1, and 1 and 3 is 1, so the fallback is
            // reported missing. When the check passes, the !! below cannot fail.
            if ((seen and 3) != 3) {
                throwMissingFieldException(seen, 3, descriptor)
            }
            return TNCUrl(primaryUrl!!, fallbackUrl!!)
        }

        override fun serialize(encoder: Encoder, value: TNCUrl) {
            encoder.encodeStructure(descriptor) {
                encodeStringElement(descriptor, 0, value.primaryUrl)
                encodeStringElement(descriptor, 1, value.fallbackUrl)
            }
        }
    }
}
