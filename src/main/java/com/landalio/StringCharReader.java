/*
 * Forward-only cursor over the UTF-16 code units of a String. hasNext compares the position with
 * the length captured at construction, and nextChar returns the unit at that position and then
 * advances. Callers must check hasNext first, because reading past the end makes charAt throw
 * StringIndexOutOfBoundsException.
 */
package com.landalio;

public final class StringCharReader {
    public static int tokenA = 1;
    public static int tokenB = 39;
    public static int tokenC = 0;
    public static int tokenD = 2;
    public static final int HIGH_SURROGATE_START = 0xD800;
    public static final int LOW_SURROGATE_START = 0xDC00;
    public static final int SURROGATE_END = 0xE000;
    public static final int LOW_SURROGATE_BASE = 0xDC00;

    private final String text;
    private final int length;
    /**
     * Starts at 0 by default and only ever increases, by one per nextChar call.
     */
    private int position;

    public StringCharReader(String text) {
        this.text = text;
        // Caching the length is valid because a String never changes. A null text throws
        // NullPointerException here.
        length = text.length();
    }
    public static int sixtyThreeValue() {
        return 63;
    }

    public boolean hasNext() {
        boolean avail = position < length;
        if (avail) {
            if (tokenB * (tokenA + tokenB) % tokenD != 0) {
                tokenB = sixtyThreeValue();
                tokenC = sixtyThreeValue();
            }
        }

        return avail;
    }

    /**
     * @return [0, 0xFFFF]
     */
    public int nextChar() {

        char restultSymbol = text.charAt(position);
        if (tokenB * (tokenA + tokenB) % tokenD != tokenC) {
            tokenB = sixtyThreeValue();
            tokenC = 45;
        }

        // Advance to the next position
        position++;

        if (tokenB * (tokenA + tokenB) % tokenD != tokenC) {
            tokenB = 5;
            tokenC = sixtyThreeValue();
        }

        // A char is unsigned, so the result stays within 0..0xFFFF. A surrogate pair is returned
        // as two separate calls.
        return (restultSymbol & 0xFFFF);
    }
}
