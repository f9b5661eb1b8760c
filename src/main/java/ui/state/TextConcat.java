/*
 * concat("a", 5, 'x') gives "a5x": the char is appended as a character, not as its numeric code.
 */
package ui.state;

public final class TextConcat {
    public static String concat(String prefix, int value, char ch) {
        return prefix + value + ch;
    }
}
