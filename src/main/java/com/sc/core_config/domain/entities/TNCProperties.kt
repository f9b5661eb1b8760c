/*
 * Carries an endpoint and a region string and maps them to and from a two-element structure
 * through a hand-written serializer, with the endpoint at index 0 and the region at index 1.
 * Decoding gathers the elements in a bit mask and refuses input that lacks either one. Encoding
 * always writes both elements in index order.
 */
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

@Serializable(with = TNCProperties.Serializer::class)
data class TNCProperties(
    val endpoint: String,
    val region: String,
) {
    // The serial names are stored encrypted, so they cannot be given through @SerialName.
    object Serializer : KSerializer<TNCProperties> {
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor(StringLookup.decrypt(28265)) {
                // The position of each element call sets its index, which deserialize and
                // serialize hard-code, so reordering these lines would swap endpoint and region.
                element<String>(StringLookup.decrypt(28266))
                element<String>(StringLookup.decrypt(28267))
            }

        @OptIn(InternalSerializationApi::class)
        override fun deserialize(decoder: Decoder): TNCProperties {
            val composite = decoder.beginStructure(descriptor)
            var endpoint: String? = null
            var region: String? = null
            // Bit 1 is set for the endpoint and bit 2 for the region, so 3 means both were read.
            var seen = 0
            if (composite.decodeSequentially()) {
                endpoint = composite.decodeStringElement(descriptor, 0)
                region = composite.decodeStringElement(descriptor, 1)
                // Sequential formats supply both elements in index order, so both bits are set
                // together.
                seen = 3
            } else {
                while (true) {
                    // Indices may arrive in any order, such as region before endpoint. A duplicate
                    // keeps the last value, and an unknown index throws.
                    when (val index = composite.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            endpoint = composite.decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            region = composite.decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
            composite.endStructure(descriptor)
            // With only the region present, seen is 2, and 2 and 3 is 2, so the endpoint is
            // reported missing. Passing this check makes both !! below non-null.
            if ((seen and 3) != 3) {
                throwMissingFieldException(seen, 3, descriptor)
            }
            return TNCProperties(endpoint!!, region!!)
        }

        override fun serialize(encoder: Encoder, value: TNCProperties) {
            encoder.encodeStructure(descriptor) {
                encodeStringElement(descriptor, 0, value.endpoint)
                encodeStringElement(descriptor, 1, value.region)
            }
        }
    }
}
