/*
 * Runs a WebRTC connectivity check off the main thread and tells the caller, on the main thread,
 * whether a TURN address was obtained. perform starts an inner AsyncTask on the shared thread
 * pool. The task's background step asks the controller to run the test; on a connection it stores
 * the current TURN URL in the outer turnAddress, and its completion callback posts the outcome
 * through a main-looper Handler.
 */
package com.zennotor.vcc.android.helpers

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.os.Message
import timber.log.Timber
import com.zennotor.util.Action1
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.TurnUrl
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager

class WebrtcConnectivityTest(
    private val webRtcController: WebRtcController,
    private val webRtcTurnUrlManager: WebRtcTurnUrlManager,
    private val interactionConfig: InteractionConfig
) {

    fun perform(onWebrtcTestFinishedAction: Action1<Boolean>){
        WebrtcConnectivityTask(onWebrtcTestFinishedAction).executeOnExecutor(
            AsyncTask.THREAD_POOL_EXECUTOR
        )
    }

    /**
     * Written by the connected callback of performTest and read in sendResult; if no connection is
     * ever reported it stays null, which yields a false result.
     */
    private var turnAddress: TurnUrl? = null

    inner class WebrtcConnectivityTask(private val callback: Action1<Boolean>) :
        AsyncTask<Void, Void, Unit>() {
        /**
         * Bound to the main looper, so the callback runs on the UI thread whichever thread calls
         * sendResult; the message carries the Boolean set in sendResult.
         */
        internal val handler = Handler(
            Looper.getMainLooper()
        ) { msg -> callback.call(msg.obj as Boolean)
            true
        }

        fun sendResult() {
            val hasTurnAddress: Boolean = WebrtcConnectivityResult(turnAddress).hasTurnAddress()
            if (hasTurnAddress) Timber.d(
                "Webrtc connectivity test: completed"
            ) else {
                Timber.d("Webrtc connectivity test: failed")
            }

            val message = Message()
            message.obj = hasTurnAddress
            handler.sendMessage(message)
        }

        override fun onPreExecute() {
        }

        override fun doInBackground(vararg params: Void) {
            webRtcController.performTest({ connected ->
                if (connected) turnAddress = webRtcTurnUrlManager.currentTurnUrl()
            }, { error ->
                Timber.d(
                    "Error during webRtcCompatibilityTest: " + error?.localizedMessage
                )
            },{ sendResult() })

            // Poll until the controller reports the test as done
            while (!webRtcController.didPerformWebRtcTest())
            {
                // Blocks this pool thread in 100 ms steps, so the task keeps running until the
                // controller's done flag is set.
                Thread.sleep(100)
            }
        }

        fun onPostExecute(result: WebrtcConnectivityResult) {

        }
    }

    class WebrtcConnectivityResult(
        private val turnAddress: TurnUrl?
    ) {
        var frameCompleted: Boolean = false
        var connectionEstablished: Boolean = false

        fun hasTurnAddress(): Boolean {
            return turnAddress != null
        }
    }
}
