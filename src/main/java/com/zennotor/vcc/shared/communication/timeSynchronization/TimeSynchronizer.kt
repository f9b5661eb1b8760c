package com.zennotor.vcc.shared.communication.timeSynchronization

import io.reactivex.Single

interface TimeSynchronizer {
    fun computeRoundtripDelayAndSendSynchronizationInfo(): Single<Boolean>
}
