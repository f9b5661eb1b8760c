/*
 * Refreshes the notification inbox after a cancellable one-second delay.
 */
package com.sc.ui

import kotlinx.coroutines.delay

/**
 * Refresh notification inbox with delay
 */
internal suspend fun MainActivity.refreshInboxAfterDelay() {
    delay(1_000)
    notificationInboxManager.refreshInbox()
}
