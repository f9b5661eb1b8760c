/*
 * Holds a token length, secret and serial and converts them to and from any kotlinx.serialization
 * format through a hand-written serializer. The descriptor fixes the element order as length 0,
 * secret 1 and serial 2, and both deserialize and serialize address elements by those indices.
 * Decoding records each element that arrives in a bit mask and then rejects input that lacks any
 * of them.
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

@Serializable(with = MelvaVoProperties.Serializer::class)
data class MelvaVoProperties(
    val tokenLength: Int,
    val tokenSecret: String,
    val tokenSerial: String
) {
    // The serial names are stored encrypted, so they cannot be given through @SerialName.
    object Serializer : KSerializer<MelvaVoProperties> {
        /**
         * The element names come from StringLookup at runtime, but the order of the element calls
         * is what sets the indices hard-coded below, so reordering them would swap fields.
         */
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor(StringLookup.decrypt(20453)) {
                element<Int>(StringLookup.decrypt(20454))
                element<String>(StringLookup.decrypt(20455))
                element<String>(StringLookup.decrypt(20456))
            }

        @OptIn(InternalSerializationApi::class)
        override fun deserialize(decoder: Decoder): MelvaVoProperties {
            val composite = decoder.beginStructure(descriptor)
            var tokenLength = 0
            var tokenSecret: String? = null
            var tokenSerial: String? = null
            // Bit mask of decoded elements, where 1 is the length, 2 the secret and 4 the serial,
            // so 7 means all three were seen.
            var seen = 0
            if (composite.decodeSequentially()) {
                tokenLength = composite.decodeIntElement(descriptor, 0)
                tokenSecret = composite.decodeStringElement(descriptor, 1)
                tokenSerial = composite.decodeStringElement(descriptor, 2)
                // Sequential decoding reads every element in order, so all three bits are set at
                // once.
                seen = 7
            } else {
                while (true) {
                    // A repeated index overwrites the earlier value, and any index outside 0..2
                    // fails the whole decode.
                    when (val index = composite.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            tokenLength = composite.decodeIntElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            tokenSecret = composite.decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            tokenSerial = composite.decodeStringElement(descriptor, 2)
                            seen = seen or 4
                        }
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
            composite.endStructure(descriptor)
            // For input with only the length and serial, seen is 1 or 4 = 5, and 5 and 7 is 5, so
            // element 1 is reported missing. Passing this check also means the !! below never
            // meets null.
            if ((seen and 7) != 7) {
                throwMissingFieldException(seen, 7, descriptor)
            }
            return MelvaVoProperties(tokenLength, tokenSecret!!, tokenSerial!!)
        }

        /**
         * Always writes all three elements in index order, which is what deserialize expects.
         */
        override fun serialize(encoder: Encoder, value: MelvaVoProperties) {
            encoder.encodeStructure(descriptor) {
                encodeIntElement(descriptor, 0, value.tokenLength)
                encodeStringElement(descriptor, 1, value.tokenSecret)
                encodeStringElement(descriptor, 2, value.tokenSerial)
            }
        }
    }
}
