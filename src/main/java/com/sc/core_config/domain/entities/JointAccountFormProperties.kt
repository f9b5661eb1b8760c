/*
 * Converts JointAccountFormProperties, two plain strings, to and from kotlinx.serialization
 * formats through a hand-written serializer. Element 0 carries primaryValue and element 1 carries
 * secondaryValue. Deserialize and serialize use the same indices, so they must stay in step with
 * the descriptor. Decoding marks each field with a bit in a mask, fails unless both bits are set,
 * and then builds the object.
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

@Serializable(with = JointAccountFormProperties.Serializer::class)
data class JointAccountFormProperties(
    val primaryValue: String,
    val secondaryValue: String,
) {
    /**
     * Places each string between string-table fragments; the values appear verbatim, with no
     * escaping or masking.
     */
    override fun toString(): String =
        StringLookup.get(12141) + primaryValue + StringLookup.get(12142) + secondaryValue + StringLookup.get(12143)

    // Serial and element names come from the string table, so the serializer is written out by hand.
    object Serializer : KSerializer<JointAccountFormProperties> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor(StringLookup.get(12215)) {
            element(StringLookup.get(12216), String.serializer().descriptor)
            element(StringLookup.get(12217), String.serializer().descriptor)
        }

        @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
        override fun deserialize(decoder: Decoder): JointAccountFormProperties {
            val composite = decoder.beginStructure(descriptor)
            var primary: String? = null
            var secondary: String? = null
            var seen = 0
            // When the decoder yields elements strictly in declaration order, both strings are
            // read back to back and the mask is forced to 3.
            if (composite.decodeSequentially()) {
                primary = composite.decodeStringElement(descriptor, 0)
                secondary = composite.decodeStringElement(descriptor, 1)
                seen = 3
            } else {
                loop@ while (true) {
                    when (val index = composite.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            // Strings are decoded without a previous value, so if the key repeats,
                            // the last occurrence wins.
                            primary = composite.decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            secondary = composite.decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
            composite.endStructure(descriptor)
            // For input that carries only the second key, seen is 2, and 2 and 3 is 2, so the
            // exception reports element 0 as missing.
            if (seen and 3 != 3) {
                throwMissingFieldException(seen, 3, descriptor)
            }
            return JointAccountFormProperties(primary!!, secondary!!)
        }

        override fun serialize(encoder: Encoder, value: JointAccountFormProperties) {
            val composite = encoder.beginStructure(descriptor)
            // Both strings are always written, in index order, which matches what deserialize
            // expects.
            composite.encodeStringElement(descriptor, 0, value.primaryValue)
            composite.encodeStringElement(descriptor, 1, value.secondaryValue)
            composite.endStructure(descriptor)
        }
    }
}
