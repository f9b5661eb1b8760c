/*
 * Keeps the soft-token SDK's clock in step with the server. syncTime fetches the server time,
 * hands it to the SDK, and copies the SDK's offset into the static ServerTimeManager state.
 * getServerTime adds that offset to the device clock.
 */
package com.sc.feature_melvavo.manager.impl

import androidx.compose.runtime.internal.StabilityInferred
import app.network.response.dataOrNull
import app.session3.ServerTimeManager
import app.melvavo.session.MelvaVoDependencies
import com.sc.core_logger.Logger
import com.sc.feature_melvavo.mobileKeySDK.MelvaVoSession
import crypto.StringLookup
import format.AccountTextFormatter

@StabilityInferred(parameters = 0)
class ServerTimeManagerImpl(
    private val mobileKeySdk: MelvaVoSession,
    private val timeSyncRepository: MelvaVoDependencies
) : ServerTimeManager {
    /**
     * Last synced epoch time in seconds; it stays 0 until syncTime first runs.
     */
    private var serverTime = 0L

    @Deprecated(
        message = "due to cycle injection, we have to use static way to get value",
        replaceWith = ReplaceWith("ServerTimeManager.getServerTime()")
    )
    override fun getServerTime(): String {
        val methodSeconds = System.currentTimeMillis() / 1000
        // For example, a device time of 1,700,000,000 s with an offset of 30 returns "1700000030".
        val realTimeSeconds = methodSeconds + mobileKeySdk.serverTimeOffset

        return realTimeSeconds.toString()
    }

    override suspend fun syncTime() {
        val serverTimeResponse = timeSyncRepository.service.fetchServerTime()
        // A response with no data, an empty list or a missing key leaves the value null, so the
        // device clock is used instead; a value that does not parse as a Long throws rather than
        // falling back.
        val serverTimeMap = serverTimeResponse.dataOrNull()?.firstOrNull()


        // epoch time seconds
        serverTime =
            serverTimeMap?.get(StringLookup.lookup(9839))?.toString()?.toLong() // if server send time data then use it
                ?: run {
                    // another way if data is null
                    val nowInSeconds = System.currentTimeMillis() / 1000
                    nowInSeconds
                }

        mobileKeySdk.setServerTime(serverTime)
        // Runs after setServerTime so the static offset is read once the new time has been set.
        ServerTimeManager.offsetSeconds = mobileKeySdk.serverTimeOffset
        Logger.debug(AccountTextFormatter.format(StringLookup.lookup(9840), ServerTimeManager.serverTimeMillis))
    }
}
