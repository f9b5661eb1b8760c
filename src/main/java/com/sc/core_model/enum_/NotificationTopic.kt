/*
 * The topics push notifications are sent under.
 */
package com.sc.core_model.enum_

enum class NotificationTopic {
    ALL,
    BANKING,
    MARKETING,
    SOFT_TOKEN;

    val value: String get() = name
}
