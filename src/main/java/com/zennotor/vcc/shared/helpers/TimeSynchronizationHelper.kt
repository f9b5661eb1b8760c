package com.zennotor.vcc.shared.helpers

/**
 * The offset between the server's clock and ours from one request/response exchange (local send,
 * server arrival, server send, local receive), as NTP computes it.
 */
class TimeSynchronizationHelper {
    fun computeOffset(requestSendTicks: Long, requestArrivalTicks: Long, responseSendTicks: Long, responseReceiveTicks: Long): Long =
        ((requestArrivalTicks - requestSendTicks) + (responseSendTicks - responseReceiveTicks)) / 2
}
