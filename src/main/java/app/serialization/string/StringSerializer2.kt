/*
 * Writes strings unchanged but trims surrounding whitespace when reading. It reuses the built-in
 * String descriptor, so it can replace a plain string serializer.
 */
package app.serialization.string

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object StringSerializer2 : KSerializer<String> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    override fun deserialize(decoder: Decoder): String {
        // Trimming happens only on read, so a round trip of " a " yields "a".
        return decoder.decodeString().trim()
    }

    override fun serialize(
        encoder: Encoder,
        value: String
    ) {
        encoder.encodeString(value)
    }
}
