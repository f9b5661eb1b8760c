/*
 * The inbox's day-range filter (isWithinDays) over stored notifications.
 */
package com.sc.feature_notifications.ui.notification

import com.sc.core_model.entities.LocalNotificationEntity
import org.junit.Assert.assertFalse
import org.junit.Test

class NotificationDateFilterTest {

    @Test
    fun aNotificationWithoutTimestampIsLeftOutOfALastDaysFilter() {
        val notification = LocalNotificationEntity(
            id = "b1", status = "un-read", topic = "BANKING", timestamp = null, date = null,
            month = null, time = null, subject = "Salary in", description = null, messageType = null,
            pinned = null, linkInfo = null, routeInfo = null, payload = null
        )

        assertFalse(isWithinDays(7, notification))
    }
}
