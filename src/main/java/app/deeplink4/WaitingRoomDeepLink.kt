/*
 * Names the waiting-room deep link by string resource and exposes one reusable instance.
 */
package app.deeplink4

import com.sc.retail.authentication.ui.authentication.R
import app.deeplink.Deeplink

class WaitingRoomDeepLink : Deeplink(R.string.deeplink_waiting_room) {
    companion object {
        val instance = WaitingRoomDeepLink()
    }
}
