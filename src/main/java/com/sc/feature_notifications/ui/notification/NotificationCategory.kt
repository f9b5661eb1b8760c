/*
 * The inbox tabs. index is the tab position the view model maps back to a topic, topic is the
 * NotificationTopic value the local store is queried with (NONE has none). The tab label is the
 * translation of displayNameKey; the inbox screen matches a tapped label back to a constant by its
 * name, so the key is the constant's name (no other key for these tabs is in the tree).
 */
package com.sc.feature_notifications.ui.notification

import com.sc.core_model.enum_.NotificationTopic

enum class NotificationCategory(val index: Int, val topic: String) {
    ALL(0, NotificationTopic.ALL.value),
    BANKING(1, NotificationTopic.BANKING.value),
    MARKETING(2, NotificationTopic.MARKETING.value),
    NONE(3, "");

    val displayNameKey: String get() = name
}
