/*
 * Two UI states: loading, or content holding a waiting-room title and message.
 */
package com.sc.feature_authentication.ui.waitingRoom

import app.waitingroom.WaitingRoomContent

sealed class WaitingRoomState {
    class Content(val data: WaitingRoomContent) : WaitingRoomState()
    object Loading : WaitingRoomState()
}
