/*
 * Joins two strings through the given builder (the chat's key chain and URI schemes); declared
 * nowhere in the tree, written from those callers.
 */
package binderSdk;

public final class StringConcatHelper {

    private StringConcatHelper() {
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
