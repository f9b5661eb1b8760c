/*
 * Window flag helpers the screens call; declared nowhere in the tree, written from their callers
 * (only the forms whose meaning the call sites show: add, clear, set under a mask).
 */
package crypto;

import android.view.Window;

public final class WindowFlagUtil {

    private WindowFlagUtil() {
    }

    public static void applyFlags(Window window, int flags) {
        window.addFlags(flags);
    }

    public static void clearFlags(Window window, int flags) {
        window.clearFlags(flags);
    }

    public static void setWindowFlags(Window window, int flags, int mask) {
        window.setFlags(flags, mask);
    }
}
