/*
 * Contract for building a sender for a direction at once, or after a throttling delay that
 * cancelTimer can abort.
 */
package com.zennotor.vcc.android.webrtc

import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode

interface WebRtcSenderCreator {
    fun createSender(directionId: String, senderMode: SenderMode = SenderMode.DEFAULT)
    fun startTimer(directionId: String)
    fun cancelTimer(directionId: String)
}
