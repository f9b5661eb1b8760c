/*
 * Pelvitor tells its host app that it closed with an error: the host, listening through the
 * broadcast manager for the legacy action, hears it once (the manager sends on the app context and
 * on the local broadcast manager) with the result 0.
 */
package com.zennotor.vcc.android.communication

import android.app.Application
import android.os.Bundle
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PelvitorDefaultExternalAppCommunicationApiTest {

    @Test
    fun hostHearsClosingWithErrorOnceWithResultZero() {
        val broadcastManager = PelvitorAndroidBroadcastManagerWrapper(RuntimeEnvironment.getApplication())
        val api = PelvitorDefaultExternalAppCommunicationApi(broadcastManager)
        val results = mutableListOf<Int>()
        broadcastManager.registerReceiver(
            OUTGOING_INTENT_PELVITOR_CLOSING_STATUS_KEY_LEGACY,
            object : AndroidBroadcastManager.OnIncomingBroadcastListener {
                override fun onIncomingBroadcast(extras: Bundle?) {
                    results += extras!!.getInt(OUTGOING_INTENT_PELVITOR_CLOSING_STATUS_BOOL_PAYLOAD_KEY_LEGACY, -1)
                }
            })

        api.broadcastPelvitorClosedWithError()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(0), results)
    }
}
