/*
 * Reports app lifecycle changes to the server as client-window state changes, merging bursts of
 * events into one. Lifecycle callbacks record the current state and push it into requestSubject.
 * subscribeToStateChanges groups the pushed events into one-second windows and keeps one event per
 * window. It drops that event if it equals the last state sent successfully, and sends it only
 * while the interaction is initialized. The last-sent fields change only in the success callback,
 * so after a failed or skipped send the same state can be sent again later.
 */
package com.zennotor.vcc.shared.interaction.clientWindowState

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent
import com.zennotor.vcc.android.rest.ClientWindowStateChangeDto
import com.zennotor.vcc.shared.communication.service.IClientOperationService
import com.zennotor.vcc.shared.interaction.IInteractionObject
import java.util.concurrent.TimeUnit

@Singleton
internal class PelvitorClientWindowStateController @Inject constructor(
    private val clientOperationService: IClientOperationService,
    private val interactionObject: IInteractionObject,
    lifecycleAppStateComponent: LifecycleAppStateComponent,
    @Named("scheduler_io") private val scheduler: Scheduler
) : ClientWindowStateController {
    override var appRunningState: PelvitorAppRunningState = PelvitorAppRunningState.Finished
    override var appVisibilityState: PelvitorAppVisibilityState = PelvitorAppVisibilityState.Background
    /**
     * These start opposite to the initial current states, so the first Finished or Background
     * event differs from them and passes the filter.
     */
    private var lastAppRunningStateSent: PelvitorAppRunningState? = PelvitorAppRunningState.Resumed
    private var lastAppVisibilityStateSent: PelvitorAppVisibilityState? = PelvitorAppVisibilityState.Foreground

    private val requestSubject: PublishSubject<ClientAppStateModel> = PublishSubject.create()

    private val clientAppStateMapper = ClientAppStateMapper()

    /**
     * Fires on the first event of a burst, then ignores further events for DEBOUNCE_TIMEOUT ms.
     */
    private val firstItemInTimeframeObservable = requestSubject
        .throttleFirst(DEBOUNCE_TIMEOUT, TimeUnit.MILLISECONDS, scheduler)
        .map { true }
    /**
     * The same signal shifted by DEBOUNCE_TIMEOUT acts as the buffer boundary: events at 0, 300
     * and 900 ms fall into one buffer that closes at 1000 ms.
     */
    private val lastItemInTimeframeObservable = firstItemInTimeframeObservable
        .delay(DEBOUNCE_TIMEOUT, TimeUnit.MILLISECONDS, scheduler)

    init {
        lifecycleAppStateComponent.attachLifecycleAppStateListener(this)
        subscribeToStateChanges(requestSubject).subscribeWithDefaults()
    }

    override fun onAppBackgrounded() {
        PelvitorAppVisibilityState.Background.let { appState ->
            appVisibilityState = appState
            requestSubject.onNext(appState)
        }
    }

    override fun onAppForegrounded() {
        PelvitorAppVisibilityState.Foreground.let { appState ->
            appVisibilityState = appState
            requestSubject.onNext(appState)
        }
    }

    override fun onAppStarted() {
        PelvitorAppRunningState.Resumed.let { state ->
            appRunningState = state
            requestSubject.onNext(state)
        }
    }

    override fun onAppFinished() {
        PelvitorAppRunningState.Finished.let { state ->
            appRunningState = state
            requestSubject.onNext(state)
        }
    }

    private fun sendRequestIfInteractionInitialized(body: ClientWindowStateChangeDto) {
        // If the interaction is not initialized, the event is dropped here and not queued for
        // later.
        if (interactionObject.isInitialized) {
            clientOperationService.clientWindowStateChanged(
                body,
                {
                    // Recovers which kind of state the body carried, so only the matching
                    // last-sent field is updated.
                    val model = clientAppStateMapper.toModel(body)
                    if (model is PelvitorAppVisibilityState) {
                        lastAppVisibilityStateSent = model
                    }
                    if (model is PelvitorAppRunningState) {
                        lastAppRunningStateSent = model
                    }
                    Timber.d("sendRequestIfInteractionInitialized: $body successful")
                },
                {
                    Timber.e("sendRequestIfInteractionInitialized: $body, error: $it")
                })
        } else {
            Timber.i("sendRequestIfInteractionInitialized, state changed, but interaction is not initialized, not notifying")
        }
    }

    /**
     * Only one event per window survives: Resumed if it came first, otherwise the last event. For
     * example, [Resumed, Finished] sends Resumed, [Background, Foreground] sends Foreground, and
     * [Resumed, Background] sends Resumed while Background is dropped.
     */
    private fun subscribeToStateChanges(observable: Observable<ClientAppStateModel>): Observable<Unit> =
        observable
            .buffer(lastItemInTimeframeObservable)
            .map { list ->
                if (list.first() == PelvitorAppRunningState.Resumed) {
                    return@map list.first()
                }

                return@map list.last()
            }
            .filter { model ->
                when (model) {
                    is PelvitorAppRunningState -> model != lastAppRunningStateSent ||
                            (lastAppRunningStateSent == null && model == PelvitorAppRunningState.Resumed)
                    is PelvitorAppVisibilityState -> model != lastAppVisibilityStateSent
                }
            }
            .map {
                // The send happens here as a side effect, and the stream emits Unit once for each
                // forwarded event.
                val body = clientAppStateMapper.toDTO(it)
                sendRequestIfInteractionInitialized(body)
            }


    companion object {
        const val DEBOUNCE_TIMEOUT: Long = 1000
    }
}
