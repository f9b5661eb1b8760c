/*
 * Stands in for ShortcutBadger (me.leolin:ShortcutBadger, not served), which sets the unread count
 * on the launcher icon through the launcher's own interface. No launcher badge is known here, so
 * setting a count fails with ShortcutBadgeException, as the library does on an unsupported
 * launcher.
 */
package me.leolin.shortcutbadger;

import android.content.Context;

public final class ShortcutBadger {

    private ShortcutBadger() {
    }

    public static void applyCountOrThrow(Context context, int badgeCount) throws ShortcutBadgeException {
        throw new ShortcutBadgeException("No default launcher available");
    }
}
