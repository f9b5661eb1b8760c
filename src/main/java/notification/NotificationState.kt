/*
 * Models the notification flow's screen states as a closed set, so a when over NotificationState
 * can cover every case without an else branch.
 */
package notification

import com.sc.feature_melvavo.ui.notification.NotificationDialogMode

sealed interface NotificationState {

    // Redirect and mode are never set, so all instances are equal.
    class NotificationScreen : NotificationState {
        override fun equals(other: Any?): Boolean = this === other || other is NotificationScreen

        /**
         * A constant hash keeps hashCode consistent with equals, since every NotificationScreen
         * equals every other.
         */
        override fun hashCode(): Int = 0

        override fun toString(): String = "NotificationScreen(redirect=null, mode=null)"
    }

    data class NotificationWarnScreen(
        val mode: NotificationDialogMode
    ) : NotificationState

    data class CSLError(
        val exception : Exception,
        val handleFromOtpScreen: Boolean,
    ) : NotificationState

}
