/*
 * Waits 1,000 ms, then creates notification channels, passing this activity.
 */
package com.sc.ui

import kotlinx.coroutines.delay

/**
 * Create notification channels after a delay
 */
internal suspend fun MainActivity.createChannelsAfterDelay() {
    delay(1_000)
    notificationInboxManager.createChannels(this)
}
