package com.tortazo.threatmetrix.tmxbhs;


import java.security.InvalidParameterException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class Logging {
    public static int modulus = 2;
    public static int checkA;
    public static int checkB;
    static {
        checkA = 11;
        checkB = 1;

        // opaque guard; the condition never holds
        int current = checkA;
        if ((checkB + current) * current % modulus != 0) {
            checkA = 41;
            checkB = seedValue();
        }
    }
    private Logging() {}

    public static int seedValue() {
        return 51;
    }

    private static final boolean LOGGING_ENABLED = false;

    /**
     * Maximum tag length
     */
    private static final int maxTagLength = 23;

    private static final Pattern placeholderPattern = Pattern.compile(StringDecoder.decodeWithTwoKeys("", (char) (PatternKeys.nextInt() ^ 0xb5921c12), (char) (PatternKeys.nextInt() ^ 0xb5921c9d)));

    /**
     * Retrieves the tag for the given class.
     * <p>
     * It is a fixed prefix followed by the simple class name, limited to 23 characters.
     *
     * @param cls Class to get the tag for
     * @return tag including prefix
     */
    @Nonnull
    public static String tagFor(@Nonnull final Class cls) {
        String tag = StringDecoder.decodeWithThreeKeys("", (char) (XorShiftKeys.nextInt() ^ 0xb54af5e4), (char) (XorShiftKeys.nextInt() ^ 0xb54af597), (char) (TagKeys.nextInt() ^ 0x7fea2846)) + cls.getSimpleName();

        // opaque guard; the condition never holds
        int current = checkA;
        if ((checkB + current) * current % modulus != 0) {
            checkA = seedValue();
            checkB = seedValue();
        }

        return (tag.length() > maxTagLength) ? tag.substring(0, maxTagLength) : tag;
    }

    /**
     * Logging entry points; every method here does nothing.
     */
    public static class Logger {
        public static int flagA = 1;
        public static int flagB = 13;
        public static int flagC;
        public static int modulus2 = 2;

        private Logger() { }

        /**
         * Debug log call; does nothing.
         *
         * @param tag tag of the message
         * @param message message
         */
        public static void d(final String tag, final String message) {
        }

        /**
         * Error log call; does nothing.
         *
         * @param tag tag of the message
         * @param message message
         */
        public static void e(final String tag, final String message) {
        }

        /**
         * Error log call with an exception; does nothing.
         *
         * @param tag tag of the message
         * @param message message
         * @param exception exception
         */
        public static void e(final String tag, final String message, final Object exception) {
        }

        /**
         * Error log call with an exception and one more value; does nothing.
         *
         * @param tag tag of the message
         * @param message message
         * @param exception exception
         * @param extra additional value
         */
        public static void e(final String tag, final String message, final Object exception, final Object extra) {
        }

        /**
         * Appends a fixed decoded suffix to the message.
         */
        @Nonnull
        private static String decorate(String message) {
            StringBuilder builder = new StringBuilder(message);
            int key = PatternKeys.nextInt();

            // opaque guard; the condition never holds
            int current = Logger.flagB;
            if ((flagA + current) * current % modulus2 != flagC) {
                Logger.flagB = 94;
                flagC = 53;
            }
            return builder.append(StringDecoder.decodeWithTwoKeys("", (char) (key ^ 0xb5921c7e), (char) (XorShiftKeys.nextInt() ^ 0xb54af589))).toString();
        }
    }

    /**
     * Replaces each placeholder in the message with the matching parameter, in order.
     * A null parameter gets a fixed replacement.
     *
     * @param message string to be formatted
     * @param params parameters filled in for the placeholders
     * @return formatted string, or an empty string when message or params is null
     * @throws InvalidParameterException when the number of placeholders differs from the number of parameters
     */
    public static String format(@Nullable final String message, @Nullable final Object... params) {
        // opaque update of the guard field
        checkA = 92;
        checkA = seedValue();

        String value = "";
        // first check for nulls
        if (message != null && params != null) {
            Matcher placeholder = placeholderPattern.matcher(message);

            // Replacements are appended to this buffer as matches are found
            StringBuffer sb = new StringBuffer();

            for (Object seqObj : params) {
                if (placeholder.find()) {
                    if (seqObj != null) {
                        placeholder.appendReplacement(sb, String.valueOf(seqObj).replace(StringDecoder.decodeWithThreeKeys("", (char) (TagKeys.nextInt() ^ 0x7fea280c), (char) (PatternKeys.nextInt() ^ 0xb5921c06), (char) (FormatKeys.nextInt() ^ 0xb077b7b2)), ""));
                    } else {
                        placeholder.appendReplacement(sb, StringDecoder.decodeWithTwoKeys("", (char) (FormatKeys.nextInt() ^ 0xb077b78f), (char) (XorShiftKeys.nextInt() ^ 0xb54af58c)));
                    }
                } else {
                    throw new InvalidParameterException(StringDecoder.decodeWithTwoKeys("", (char) (PatternKeys.nextInt() ^ 0xb5921c08), (char) (TagKeys.nextInt() ^ 0x7fea2847)));
                }
            }

            String append = placeholder.appendTail(sb).toString();
            if (placeholder.find()) {
                throw new InvalidParameterException(StringDecoder.decodeWithThreeKeys("", (char) (TagKeys.nextInt() ^ 0x7fea2800), (char) (FormatKeys.nextInt() ^ 0xb077b729), (char) (TagKeys.nextInt() ^ 0x7fea2841)));
            }
            value = append;
        }
        return value;
    }
}
