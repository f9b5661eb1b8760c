/*
 * Static helper that appends a string and then a character to the caller's builder, which keeps
 * them, and returns its whole text.
 */
package app.util;

public final class StringAppendHelpers {

    /**
     * Appends the value and the character, then returns the builder's content.
     */
    public static String appendAndBuild(StringBuilder msg, String value, char c) {
        msg.append(value);
        msg.append(c);
        return msg.toString();
    }
}
