/*
 * Turns a byte sequence into a printable ASCII string, one byte at a time. Backslash, both quote
 * marks and common control bytes become two-character escapes, printable ASCII is copied as is,
 * and every other byte becomes a backslash and three octal digits.
 */
package app.util.pool;

import com.google.android.gms.internal.measurement.zzje;

/** Utils for producing human readable output. */
public final class TextEscaper {
    /**
     * Escapes bytes in the format used in protobuf's textual representation.
     */
    public static String escapeBytes(zzje input) {
        // The length from zzd is only an initial capacity; escapes make the output longer, and the
        // loop reads each byte through zza.
        StringBuilder builder = new StringBuilder(input.zzd());
        for (int i = 0; i < input.zzd(); i++) {
            byte b = input.zza(i);
            switch (b) {
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\'':
                    builder.append("\\'");
                    break;
                case '"':
                    builder.append("\\\"");
                    break;
                case '\b':
                    builder.append("\\b");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case 0x0B: // vertical tab
                    builder.append("\\v");
                    break;
                case 0x07: // bell
                    builder.append("\\a");
                    break;
                case '\f':
                    builder.append("\\f");
                    break;
                default:
                    // Space through tilde are copied directly; backslash and the quote marks never
                    // reach this branch because their cases come first.
                    if (b >= 0x20 && b <= 0x7e) {
                        builder.append((char) b);
                    } else {
                        builder.append('\\');
                        // The byte is sign-extended to int before shifting, but masking to two and
                        // three bits keeps each digit in range. For 0x80 (-128) the digits are 2,
                        // 0, 0, giving \200; for 0xFF they are 3, 7, 7; for 0x01 the result is
                        // \001.
                        builder.append((char) ('0' + ((b >>> 6) & 0x03)));
                        builder.append((char) ('0' + ((b >>> 3) & 0x07)));
                        builder.append((char) ('0' + (b & 0x07)));
                    }
                    break;
            }
        }
        return builder.toString();
    }
}
