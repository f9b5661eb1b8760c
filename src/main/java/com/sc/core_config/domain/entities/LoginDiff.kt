/*
 * Converts LoginDiff, a single Boolean flag, to and from kotlinx.serialization formats through a
 * hand-written serializer with one element at index 0. Decoding reads the flag either directly or
 * through an index loop, records its arrival in a one-bit mask, and throws if it never came.
 * Encoding writes the flag back at the same index.
 */
package com.sc.core_config.domain.entities

import crypto.StringLookup
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = LoginDiff.Serializer::class)
data class LoginDiff(
    val changed: Boolean
) {
    override fun toString(): String =
        StringLookup.get(25080) + changed + StringLookup.get(25081)

    // Serial and element names come from the string table, so the serializer is written out by hand.
    object Serializer : KSerializer<LoginDiff> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor(StringLookup.get(36415)) {
            element(StringLookup.get(36416), Boolean.serializer().descriptor)
        }

        @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
        override fun deserialize(decoder: Decoder): LoginDiff {
            val composite = decoder.beginStructure(descriptor)
            // The false start value only satisfies the compiler. It is never returned unread,
            // because an absent flag leaves seen at 0 and the check below throws.
            var changed = false
            var seen = 0
            if (composite.decodeSequentially()) {
                changed = composite.decodeBooleanElement(descriptor, 0)
                seen = 1
            } else {
                loop@ while (true) {
                    // Any index other than 0 is treated as an unknown field and stops decoding
                    // with SerializationException.
                    when (val index = composite.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            changed = composite.decodeBooleanElement(descriptor, 0)
                            seen = seen or 1
                        }
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
            composite.endStructure(descriptor)
            // The mask, not the value of changed, tells an explicit false apart from a missing
            // field. A received false gives seen 1 and passes, while no key gives seen 0 and
            // fails.
            if (seen and 1 != 1) {
                throwMissingFieldException(seen, 1, descriptor)
            }
            return LoginDiff(changed)
        }

        override fun serialize(encoder: Encoder, value: LoginDiff) {
            val composite = encoder.beginStructure(descriptor)
            // The flag is always written, even when false, so decoding this output never hits the
            // missing-field path.
            composite.encodeBooleanElement(descriptor, 0, value.changed)
            composite.endStructure(descriptor)
        }
    }
}
