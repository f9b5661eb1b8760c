package com.zennotor.vcc.shared.business.file

/** Chunk sizes and pacing of file transfers, as the client application's settings give them. */
interface IFileTransmissionConfiguration {
    fun getFileTransmissionChunkSizes(): IntArray

    fun getFileTransmissionErrorThreshold(): Int

    fun getFileTransmissionMinimumIntervalMs(): Int

    fun getFileTransmissionChunkSizeReductionThrottleTimeMs(): Int
}
