/*
 * Answers one kotlinx.serialization question for a caller: whether a composite encoder should
 * write an element's default value.
 */
package app.builder.text2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class DefaultElementEncoder {
    // Null-checks the encoder and descriptor, then asks the encoder whether the element's default value is written.
    public static boolean shouldEncodeElement(CompositeEncoder receiver, String path, SerialDescriptor descriptor, String token, SerialDescriptor encodeDefaultsDelegate, int index) {
        Intrinsics.checkNotNullParameter(receiver, path);
        Intrinsics.checkNotNullParameter(descriptor, token);
        // The answer comes only from the delegate descriptor and index; the descriptor and the two
        // strings are used solely in the preceding calls.
        return receiver.shouldEncodeElementDefault(encodeDefaultsDelegate, index);
    }
}
