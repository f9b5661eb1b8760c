/*
 * Lists the events the notification screen can emit as a closed set: eleven stateless singletons
 * and one carrier holding an optional API result of row maps. Because the class is sealed,
 * when-expressions over it can be exhaustive.
 */
package com.sc.feature_notifications.ui.notification

import app.network.response.ApiResult
import crypto.StringLookup

sealed class NotificationScreenEvent {

    object NotificationEventNone : NotificationScreenEvent()

    object NotificationEventRefresh : NotificationScreenEvent()

    object NotificationEventFilter : NotificationScreenEvent()

    object NotificationEventCategory : NotificationScreenEvent()

    object NotificationEventOpen : NotificationScreenEvent()

    object NotificationEventClose : NotificationScreenEvent()

    object NotificationEventDelete : NotificationScreenEvent()

    object NotificationEventMarkRead : NotificationScreenEvent()

    object NotificationEventSelect : NotificationScreenEvent()

    object NotificationEventRetry : NotificationScreenEvent()

    object NotificationEventDismiss : NotificationScreenEvent()

    /**
     * Defaults to null, so the event can be created without a result.
     */
    data class NotificationEventData(val data: ApiResult<List<Map<String, Any>>>? = null) :
        NotificationScreenEvent() {

        /**
         * Wraps data between two looked-up strings; a null data prints as null.
         */
        override fun toString(): String {
            return StringLookup.a(41526) + data + StringLookup.a(41527)
        }
    }
}
