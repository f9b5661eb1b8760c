/*
 * Holds one error record with five required text fields and an optional meta object, and
 * hand-codes how kotlinx.serialization reads and writes it. The descriptor fixes element indices 0
 * to 5, and both the decoder and the encoder use those same indices. Decoding fills local
 * variables and notes which elements arrived in a bitmask. It fails unless the first five were all
 * present. Encoding writes the same order and leaves out meta when it is null, unless the format
 * asks for defaults.
 */
package com.sc.core_network.exception

import crypto.StringDecryptor
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Represents the detailed error information (CSLError)
 */
@Serializable(with = CSLErrorDetail.Serializer::class)
data class CSLErrorDetail(
    val code: String,
    val title: String,
    val type: String,
    val description: String,
    val reason: String,
    val meta: CSLErrorMeta? = null
) {
    /**
     * Serializer keeping the serial names of the wire format; the first five
     * elements are required, the meta element is optional.
     */
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    object Serializer : KSerializer<CSLErrorDetail> {
        /**
         * The order of these elements defines indices 0 to 5 used by deserialize and serialize, so
         * reordering or inserting an element here shifts every index below.
         */
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor(StringDecryptor.decrypt(26703)) {
                element<String>(StringDecryptor.decrypt(26704))
                element<String>(StringDecryptor.decrypt(26705))
                element<String>(StringDecryptor.decrypt(26706))
                element<String>(StringDecryptor.decrypt(26707))
                element<String>(StringDecryptor.decrypt(26708))
                element(
                    StringDecryptor.decrypt(26709),
                    CSLErrorMeta.serializer().nullable.descriptor,
                    isOptional = true
                )
            }

        /**
         * Builds the record only after the whole structure is consumed, so a partially read object
         * never escapes.
         */
        override fun deserialize(decoder: Decoder): CSLErrorDetail =
            decoder.decodeStructure(descriptor) {
                // Bit i is set when element i is read; for example, reading code and reason gives
                // 0x01 or 0x10 = 0x11.
                var seen = 0
                var code: String? = null
                var title: String? = null
                var type: String? = null
                var description: String? = null
                var reason: String? = null
                var meta: CSLErrorMeta? = null
                // When the format promises every element in declared order, each index is read
                // exactly once, and all six bits are marked as seen at once.
                if (decodeSequentially()) {
                    code = decodeStringElement(descriptor, 0)
                    title = decodeStringElement(descriptor, 1)
                    type = decodeStringElement(descriptor, 2)
                    description = decodeStringElement(descriptor, 3)
                    reason = decodeStringElement(descriptor, 4)
                    // Meta may be explicitly null on the wire, which this nullable read accepts.
                    meta = decodeNullableSerializableElement(descriptor, 5, CSLErrorMeta.serializer(), null)
                    seen = 0x3f
                } else {
                    // Otherwise the format reports indices in whatever order the input has and may
                    // skip some. A repeated key simply overwrites the earlier value and sets the
                    // same bit again.
                    loop@ while (true) {
                        when (val index = decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> break@loop
                            0 -> {
                                code = decodeStringElement(descriptor, 0)
                                seen = seen or 0x01
                            }
                            1 -> {
                                title = decodeStringElement(descriptor, 1)
                                seen = seen or 0x02
                            }
                            2 -> {
                                type = decodeStringElement(descriptor, 2)
                                seen = seen or 0x04
                            }
                            3 -> {
                                description = decodeStringElement(descriptor, 3)
                                seen = seen or 0x08
                            }
                            4 -> {
                                reason = decodeStringElement(descriptor, 4)
                                seen = seen or 0x10
                            }
                            5 -> {
                                // The current meta is passed as the previous value, so a second
                                // occurrence of the key is decoded with the first one available.
                                meta = decodeNullableSerializableElement(descriptor, 5, CSLErrorMeta.serializer(), meta)
                                seen = seen or 0x20
                            }
                            else -> throw SerializationException("An unknown field for index $index")
                        }
                    }
                }
                // Mask 0x1f covers only the five required bits, so a missing meta never fails.
                // Example: seen = 0x2f lacks bit 0x10, so 0x2f and 0x1f = 0x0f, and the reason
                // element is reported missing.
                if ((seen and 0x1f) != 0x1f) {
                    throwMissingFieldException(seen, 0x1f, descriptor)
                }
                // The non-null assertions hold because every required bit was checked above. Meta
                // becomes null when its bit was never set.
                CSLErrorDetail(code!!, title!!, type!!, description!!, reason!!, if ((seen and 0x20) == 0) null else meta)
            }

        /**
         * Writes the elements in descriptor order so that sequential decoders can read them back.
         */
        override fun serialize(encoder: Encoder, value: CSLErrorDetail) {
            encoder.encodeStructure(descriptor) {
                encodeStringElement(descriptor, 0, value.code)
                encodeStringElement(descriptor, 1, value.title)
                encodeStringElement(descriptor, 2, value.type)
                encodeStringElement(descriptor, 3, value.description)
                encodeStringElement(descriptor, 4, value.reason)
                // A null meta is skipped unless the format is configured to encode default values.
                // A non-null meta is always written.
                if (shouldEncodeElementDefault(descriptor, 5) || value.meta != null) {
                    encodeNullableSerializableElement(descriptor, 5, CSLErrorMeta.serializer(), value.meta)
                }
            }
        }
    }
}
