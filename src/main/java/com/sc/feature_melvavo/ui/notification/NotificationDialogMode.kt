/*
 * Which soft-token notification dialog NotificationDialog shows.
 */
package com.sc.feature_melvavo.ui.notification

enum class NotificationDialogMode {
    SOFT_TOKEN_NOTIFICATION_INIT_ENABLE,
    SOFT_TOKEN_NOTIFICATION_DISABLED,
    SOFT_TOKEN_NOTIFICATION_LOGOUT,
    CHECK_RUNTIME_PUSH_NOTIFICATION_PERMISSION
}
