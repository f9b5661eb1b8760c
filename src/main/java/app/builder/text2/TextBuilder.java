/*
 * Appends four values to the builder in a fixed order; the list goes through append(Object), so it
 * is written as its toString form, such as "[a, b]".
 */
package app.builder.text2;

import java.util.List;

public final class TextBuilder {
    public static void appendAll(StringBuilder receiver, String first, String second, List items, String last) {
        receiver.append(first);
        receiver.append(second);
        receiver.append(items);
        receiver.append(last);
    }
}
