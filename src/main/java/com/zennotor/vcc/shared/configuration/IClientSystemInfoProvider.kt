package com.zennotor.vcc.shared.configuration

import com.zennotor.vcc.android.rest.ClientSystemInfoDTO
import com.zennotor.vcc.shared.media.video.VideoResolution

interface IClientSystemInfoProvider {
    fun getClientSystemInfo(): ClientSystemInfoDTO

    fun getNetworkType(): Int

    fun getScreenResolution(): VideoResolution

    fun logGcStats()

    fun logMemoryUsage()

    fun logProcessorUsage()

    fun logSystemInfo()
}
