/*
 * Builds a message by appending the exception's string form to the prefix.
 */
package app.session3;

public final class ExceptionMessages {
    public static String concatWithException(String prefix, Exception exception) {
        return prefix + exception;
    }
}
