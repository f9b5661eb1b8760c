/*
 * Joins two texts, the first followed by the second (a scheme and a host, a name and a suffix, a
 * comment and its edit tag, an address and a file name), under the names the chat screens and
 * the video ad provider call it by.
 */
package text;

public final class AccountTextFormatter {

    private AccountTextFormatter() {
    }

    public static String concat(String first, String second) {
        return String.valueOf(first) + second;
    }

    public static String format(String first, String second) {
        return concat(first, second);
    }

    public static String append(String first, String second) {
        return concat(first, second);
    }

    public static String applyTag(String first, String second) {
        return concat(first, second);
    }

    public static String appendTag(String first, String second) {
        return concat(first, second);
    }

    public static String a(String first, String second) {
        return concat(first, second);
    }

    public static String combine(String first, String second) {
        return concat(first, second);
    }
}
