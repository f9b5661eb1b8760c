/*
 * Static helper that indexes a list from its end, so n of -1 returns the last element.
 */
package app.util;

import java.util.List;

public final class ListIndexHelpers {

    /**
     * Returns the element at list.size() + n; n is expected to be negative.
     */
    public static Object getFromEnd(List list, int n) {
        return list.get(list.size() + n);
    }
}
