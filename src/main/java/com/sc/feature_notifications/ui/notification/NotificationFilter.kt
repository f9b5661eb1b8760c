/*
 * The inbox filter menu, in menu order: index is the entry's position (the view model reads 1 as
 * read-only and 2 as unread-only), value is the day count of the LAST_n entries ("" for the others).
 */
package com.sc.feature_notifications.ui.notification

enum class NotificationFilter(val value: String) {
    ALL(""),
    READ(""),
    UNREAD(""),
    LAST_7("7"),
    LAST_14("14"),
    LAST_30("30"),
    LAST_60("60");

    val index: Int get() = ordinal

    // The translation key of the filter's label; the tree names none, so it is the entry's name.
    val displayNameKey: String get() = name
}
