/*
 * Creates the customer's video session (PelvitorSessionInitializer) and tells listeners when the
 * session's resources are downloaded. Written from that implementation and its callers.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.session

import io.reactivex.Completable
import com.zennotor.vcc.android.components.initializing.callbacks.VccResourcesListener

interface SessionInitializer {
    fun addResourcesDownloadedListener(listener: VccResourcesListener)

    fun removeResourcesDownloadedListener(listener: VccResourcesListener)

    fun close()

    fun createSession(forceNewSession: Boolean, flowStream: Completable): Completable
}
