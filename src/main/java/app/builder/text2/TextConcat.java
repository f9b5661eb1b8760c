/*
 * Joins a prefix, the list's toString text and a suffix into one string; for example, "(", [a, b]
 * and ")" give "([a, b])".
 */
package app.builder.text2;

import java.util.List;

public final class TextConcat {
    public static String concat(String prefix, List items, String suffix) {
        return prefix + items + suffix;
    }
}
