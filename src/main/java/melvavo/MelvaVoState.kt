/*
 * Soft-token (MelvaVo) state shared across the process: whether the soft-token flow is active,
 * and the out-of-band notifications waiting for StNotificationHandler.
 */
package melvavo

import com.sc.core_model.entities.LocalNotificationEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

object MelvaVoState {
    val isActive = MutableStateFlow(false)
    val notifications = MutableSharedFlow<LocalNotificationEntity>(extraBufferCapacity = 16)
}
