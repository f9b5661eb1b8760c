package json.parse;

/**
 * Returns the char of builder at the summed index c + c1 + c2; for example, 0, 4 and 1 read index
 * 5.
 */
public final class CharHashLookupGen {

    public static char lookupChar(int c, int c1, int c2, ResponseBuilder builder) {
        return builder.charAt(c + c1 + c2);
    }
}
