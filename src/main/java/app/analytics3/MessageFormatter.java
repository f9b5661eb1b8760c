/*
 * Concatenates its five arguments in order; ("w=", 3, "x", 4, "!") gives "w=3x4!".
 */
package app.analytics3;

public final class MessageFormatter {

    public static String formatMessage(String prefix, int first, String separator, int second, String suffix) {
        return prefix + first + separator + second + suffix;
    }
}
