/*
 * Returns the char of item at the index c + c1 + c2; for example, c=1, c1=2 and c2=3 read index 6.
 */
package json.parse;

public final class CharHashLookup {

    public static char lookupChar(int c, int c1, int c2, QuickActionItem item) {
        return item.charAt(c + c1 + c2);
    }
}
