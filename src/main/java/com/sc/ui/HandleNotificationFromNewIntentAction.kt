/*
 * Function object that captures a topic and a notification id, then passes both to
 * realHandleNotificationFromNewIntent when invoked.
 */
package com.sc.ui

private class HandleNotificationFromNewIntentAction(private val activity: MainActivity, private val topic: String, private val notificationId: String) : () -> Unit {
    override fun invoke() {
        activity.realHandleNotificationFromNewIntent(topic, notificationId)
    }
}
