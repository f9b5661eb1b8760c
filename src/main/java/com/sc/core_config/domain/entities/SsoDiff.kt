/*
 * Wraps a single enabled flag and reads or writes it as a one-element structure through a
 * hand-written serializer whose descriptor gives the flag index 0. Decoding requires that element
 * to be present, so the flag has no implicit default.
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

@Serializable(with = SsoDiff.Serializer::class)
data class SsoDiff(
    val enabled: Boolean,
) {
    // The serial names are stored encrypted, so they cannot be given through @SerialName.
    object Serializer : KSerializer<SsoDiff> {
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor(StringLookup.decrypt(36502)) {
                element<Boolean>(StringLookup.decrypt(36503))
            }

        @OptIn(InternalSerializationApi::class)
        override fun deserialize(decoder: Decoder): SsoDiff {
            val composite = decoder.beginStructure(descriptor)
            // This false is only a placeholder. If the element never arrives, the missing-field
            // check throws before the value can be returned.
            var enabled = false
            var seen = 0
            if (composite.decodeSequentially()) {
                enabled = composite.decodeBooleanElement(descriptor, 0)
                // Sequential formats always deliver the single element, so its bit is set
                // directly.
                seen = 1
            } else {
                while (true) {
                    // A repeated flag keeps the last value read, and any index other than 0 aborts
                    // with SerializationException.
                    when (val index = composite.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            enabled = composite.decodeBooleanElement(descriptor, 0)
                            seen = seen or 1
                        }
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
            composite.endStructure(descriptor)
            // Bit 1 marks the flag. Empty input leaves seen at 0 and raises a missing-field error
            // that names the flag.
            if ((seen and 1) != 1) {
                throwMissingFieldException(seen, 1, descriptor)
            }
            return SsoDiff(enabled)
        }

        /**
         * Always writes the flag, so output produced here always passes the presence check in
         * deserialize.
         */
        override fun serialize(encoder: Encoder, value: SsoDiff) {
            encoder.encodeStructure(descriptor) {
                encodeBooleanElement(descriptor, 0, value.enabled)
            }
        }
    }
}
