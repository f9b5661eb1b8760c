/* Stands in for ShortcutBadger's ShortcutBadgeException (me.leolin:ShortcutBadger, not served). */
package me.leolin.shortcutbadger;

public class ShortcutBadgeException extends Exception {

    public ShortcutBadgeException(String message) {
        super(message);
    }
}
