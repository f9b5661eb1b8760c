/*
 * Holds view state for the communication hub, receiving hub properties, notification navigation
 * actions and an unread-messages use case through its constructor.
 */
package app.communication

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di4.KoinAware
import app.notify.UnreadMessagesUseCase
import com.sc.core_config.domain.entities.ZalroViaProperties
import com.sc.feature_notifications.navigation.NotificationInnerNavigationActions

class ZalroViaViewModel (
    private val zalroViaProperties: ZalroViaProperties,
    private val innerNavigationActions: NotificationInnerNavigationActions,
    private val unreadMsgUseCase: UnreadMessagesUseCase,
    ) : ViewModel(), KoinAware {

    /**
     * Starts as false, so observers see no unread messages until a new value is posted.
     */
    val hasUnreadMessages: MutableLiveData<Boolean> = MutableLiveData(false)

}
