/*
 * Static helper that appends an object and then a character to the caller's builder, and returns
 * the builder's whole accumulated text.
 */
package app.util;

public final class ObjectAppendHelpers {

    /**
     * Appends the value and the character, then returns the builder's content.
     */
    public static String appendAndBuild(StringBuilder msg, Object value, char c) {
        msg.append(value);
        msg.append(c);
        return msg.toString();
    }
}
