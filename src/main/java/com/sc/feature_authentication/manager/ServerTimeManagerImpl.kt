/*
 * Keeps the soft-token session's clock in line with the server. syncTime fetches a remote
 * timestamp in seconds and passes it to the session. It then copies the session's offset into
 * ServerTimeManager's shared offsetSeconds so that static callers see the same skew. getServerTime
 * adds that offset to the local seconds.
 */
package com.sc.feature_authentication.manager

import app.network.response.dataOrNull
import app.session3.ServerTimeManager
import app.melvavo.session.MelvaVoDependencies
import com.sc.core_logger.Logger
import com.sc.feature_melvavo.mobileKeySDK.MelvaVoSession
import crypto.StringLookup

class ServerTimeManagerImpl(
    private val sdk: MelvaVoSession,
    private val api: MelvaVoDependencies
): ServerTimeManager {

    private var serverTime: Long = 0

    @Deprecated("due to cycle injection, we have to use static way to get value", ReplaceWith("ServerTimeManager.getServerTime()"))
    override fun getServerTime(): String{
        val timeStamp = System.currentTimeMillis()/1000 +sdk.serverTimeOffset
        return timeStamp.toString()
    }

    override suspend fun syncTime() {

        val response = api.melvaVoRepository.queryAll().dataOrNull() as List<*>?
        val map = response?.firstOrNull() as Map<*, *>?
        // Fall back to the local time in seconds when the server sends no time
        val remoteTime = (map?.get(StringLookup.get(631)) ?: (System.currentTimeMillis()/1000))

        // Going through toString accepts whichever type the map holds, but a value whose text is
        // not an integer throws NumberFormatException.
        serverTime = remoteTime.toString().toLong()

        this@ServerTimeManagerImpl.sdk.setServerTime(serverTime)

        // This must run after setServerTime, because the offset is read only once the session has
        // stored the new time.
        ServerTimeManager.offsetSeconds = sdk.serverTimeOffset

        val checkTime = ServerTimeManager.getServerTimeMillis()
        Logger.debug(StringLookup.get(632) + checkTime)

    }

}
