/*
 * Reads the JVM default charset name once, when the class initializes, and flags a
 * case-insensitive match against two names; neither value changes afterwards.
 */
package geometry.matrix;

import java.nio.charset.Charset;

public final class CharsetInfo {

    /** Name of the default charset. */
    public static final String defaultCharsetName = Charset.defaultCharset().name();

    /** Whether the default charset is Shift_JIS or EUC-JP. */
    public static final boolean isShiftJisOrEucJp = "Shift_JIS".equalsIgnoreCase(CharsetInfo.defaultCharsetName)
            || "EUC-JP".equalsIgnoreCase(CharsetInfo.defaultCharsetName);

}
