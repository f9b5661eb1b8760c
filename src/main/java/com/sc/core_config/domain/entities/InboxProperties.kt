/*
 * Converts InboxProperties, a pair of TNCUrl values, to and from any kotlinx.serialization format
 * through a hand-written KSerializer. Serializer.descriptor fixes element 0 for primaryUrl and
 * element 1 for secondaryUrl, and both deserialize and serialize address the fields by those
 * indices, so reordering the element calls would swap the fields on the wire. Decoding records
 * which elements arrived in a bitmask and refuses to build the object unless both did.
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

@Serializable(with = InboxProperties.Serializer::class)
data class InboxProperties(
    val primaryUrl: TNCUrl,
    val secondaryUrl: TNCUrl,
) {
    /**
     * Places each URL, rendered through its own toString, between fragments taken from the string
     * table.
     */
    override fun toString(): String =
        StringLookup.get(37039) + primaryUrl + StringLookup.get(37040) + secondaryUrl + StringLookup.get(37041)

    // Serial and element names come from the string table, so the serializer is written out by hand.
    object Serializer : KSerializer<InboxProperties> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor(StringLookup.get(20416)) {
            element(StringLookup.get(20417), TNCUrl.serializer().descriptor)
            element(StringLookup.get(20418), TNCUrl.serializer().descriptor)
        }

        @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
        override fun deserialize(decoder: Decoder): InboxProperties {
            val composite = decoder.beginStructure(descriptor)
            var primary: TNCUrl? = null
            var secondary: TNCUrl? = null
            var seen = 0
            // The fast path is taken only when the decoder promises every element in declaration
            // order, so both fields are read directly and the mask is set to 3 without per-field
            // tracking.
            if (composite.decodeSequentially()) {
                primary = composite.decodeSerializableElement(descriptor, 0, TNCUrl.serializer(), null)
                secondary = composite.decodeSerializableElement(descriptor, 1, TNCUrl.serializer(), null)
                seen = 3
            } else {
                loop@ while (true) {
                    when (val index = composite.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            // If the same key repeats, the earlier value is handed to the element
                            // serializer, and whatever it returns replaces primary.
                            primary = composite.decodeSerializableElement(descriptor, 0, TNCUrl.serializer(), primary)
                            seen = seen or 1
                        }
                        1 -> {
                            secondary = composite.decodeSerializableElement(descriptor, 1, TNCUrl.serializer(), secondary)
                            seen = seen or 2
                        }
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
            composite.endStructure(descriptor)
            // Bit 1 marks primary and bit 2 marks secondary. If only primary arrived, seen is 1, 1
            // and 3 is 1, which is not 3, so the missing-field exception reports element 1.
            if (seen and 3 != 3) {
                throwMissingFieldException(seen, 3, descriptor)
            }
            // The mask check above guarantees that both variables were assigned, so these
            // assertions cannot fail here.
            return InboxProperties(primary!!, secondary!!)
        }

        override fun serialize(encoder: Encoder, value: InboxProperties) {
            val composite = encoder.beginStructure(descriptor)
            composite.encodeSerializableElement(descriptor, 0, TNCUrl.serializer(), value.primaryUrl)
            composite.encodeSerializableElement(descriptor, 1, TNCUrl.serializer(), value.secondaryUrl)
            composite.endStructure(descriptor)
        }
    }
}
