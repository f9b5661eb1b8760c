/*
 * Turns user taps into repeated active or inactive broadcasts to an external app while the app is
 * in the foreground. notifyUserTap pushes into a subject. Foregrounding subscribes a five-second
 * buffer over it, and each closed window reports active if it held a tap and inactive if not.
 * Backgrounding disposes that subscription, so nothing is reported in the background. The instance
 * registers itself for lifecycle events at construction.
 */
package com.zennotor.vcc.android.components.inactivity

import android.annotation.SuppressLint
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi
import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent
import com.zennotor.vcc.android.components.lifecycle.callbacks.LifecycleAppStateListener
import com.zennotor.vcc.android.exceptions.PelvitorApplicationException

import java.util.concurrent.TimeUnit

@Singleton
@Suppress("ReplaceSingleLineLet")
@SuppressLint("CheckResult")
class UserGlobalInactivityBroadcaster @Inject constructor(
    private val externalAppCommunicationApi: ExternalAppCommunicationApi,
    lifecycleAppStateComponent: LifecycleAppStateComponent
) : UserGlobalInactivityMonitor,
    LifecycleAppStateListener {

    /**
     * Assigned on every foreground. stopInactivityMonitoring reads it, so a foreground must come
     * before the first background.
     */
    private lateinit var tapDisposable: Disposable
    /**
     * A PublishSubject delivers only to current subscribers, so taps made while no buffer is
     * subscribed are lost.
     */
    private val tapSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

    init {
        lifecycleAppStateComponent.attachLifecycleAppStateListener(this)
    }

    private fun onUserActive() {
        externalAppCommunicationApi.broadcastUserActivity(true)
    }

    private fun onUserInactive() {
        externalAppCommunicationApi.broadcastUserActivity(false)
    }

    private fun startInactivityMonitoring() {
        Timber.d("startInactivityMonitoring")

        // The buffer emits a list every 5000 ms, even an empty one. Two taps in a window give
        // [true, true] and an active broadcast; no taps give [] and an inactive broadcast.
        tapDisposable = tapSubject
            .buffer(
                5000L, TimeUnit.MILLISECONDS
            )
            .subscribeWithDefaults(
                { error ->
                    Timber.e("tapSubject.onError, $error")
                    // A stream error is logged and then rethrown as an application exception from
                    // the error handler.
                    throw PelvitorApplicationException()
                },
                onComplete = {
                    Timber.w("tapSubject.onComplete")
                },
                onNext = { taps ->
                    taps
                        .filter { it }
                        .let {
                            // The subject only ever receives true, so the filter keeps every tap
                            // and emptiness alone decides the result.
                            if (it.isNotEmpty())
                                onUserActive()
                            else
                                onUserInactive()
                        }
                }
            )
    }

    private fun stopInactivityMonitoring() {
        Timber.d("stopInactivityMonitoring")
        tapDisposable.dispose()
    }

    override fun notifyUserTap() {
        // Each tap counts toward the current five-second window only.
        tapSubject.onNext(true)
    }

    override fun onAppStarted() {
    }

    override fun onAppForegrounded() {
        startInactivityMonitoring()
    }

    override fun onAppBackgrounded() {
        stopInactivityMonitoring()
    }

    override fun onAppFinished() {
    }

}
