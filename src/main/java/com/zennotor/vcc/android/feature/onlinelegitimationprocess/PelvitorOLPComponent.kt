/*
 * Coordinates the online legitimation process between server events, the user's consent and the
 * video streamer. subscribeEvents must run before anything flows. It handles incoming process
 * events on the computation scheduler, and it turns each start request into a question to the user
 * whose answer is sent back through clientOperationService. A begin event or an accepted start
 * sets the shared started flag and opens the process screen through the navigator. Other events go
 * to the attached event listeners, or wait in a queue until one attaches. The remaining methods
 * forward video calls to the media provider's streamer and camera requests to the action
 * listeners.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess

import android.media.Image
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.business.IVccMediaProvider
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationStartRequestEvent
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.rest.StartOlpAgreementDTO
import com.zennotor.vcc.shared.communication.service.IClientOperationService
import com.zennotor.vcc.shared.media.video.CameraWrapper
import com.zennotor.vcc.shared.media.video.IVideoStreamer
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * One instance holds the listener lists, the buffered events and the started flag for every
 * consumer of the component.
 */
@Singleton
class PelvitorOLPComponent @Inject constructor(private val onlineLegitimationEventStream: Observable<OnlineLegitimationEvent>,
                                               private val onlineLegitimationStartRequestEventStream: Observable<OnlineLegitimationStartRequestEvent>,
                                               private val interactionNavigatorProvider: InteractionNavigatorProvider,
                                               private val clientOperationService: IClientOperationService,
                                               private val mediaProvider: IVccMediaProvider) : OLPComponent {

    /**
     * These listeners receive camera preview and camera swap requests.
     */
    private val olpListeners = mutableListOf<OLPComponentActionListener>()
    /**
     * These listeners receive forwarded process events; while the list is empty, events are
     * buffered in tempEventStack.
     */
    private val olpEventsListeners = mutableListOf<OlpEventListener>()
    /**
     * A concurrent queue, because events are added from the computation scheduler. Polling drains
     * it in arrival order.
     */
    private var tempEventStack = ConcurrentLinkedQueue<OnlineLegitimationEvent>()
    override var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Set to true by the begin event or an accepted start request, and cleared only by
     * onProcessEnded. It gates resumeVideoStreaming.
     */
    @Volatile
    private var isInitialized = false
    /**
     * Reads mediaProvider on every access, so each call goes to whichever streamer the provider
     * returns at that moment.
     */
    private val videoStreamer: IVideoStreamer
        get() = mediaProvider.videoStreamer

    /**
     * Each call adds another pair of subscriptions, so repeated calls would handle every event
     * more than once.
     */
    override fun subscribeEvents() {
        with(onlineLegitimationEventStream.observeOn(Schedulers.computation())) {
            subscribeWithDefaults {
                Timber.d("incomingEvent $it")
                processEvent(it)
            }.collect()
        }

        // Each start request asks the user on the main thread through the navigator. The boolean
        // answer selects which agreement is sent to the server on the io scheduler.
        with(onlineLegitimationStartRequestEventStream.flatMapSingle {
            interactionNavigatorProvider.interactionNavigator.askIfStartOlpProcess()
                    .subscribeOn(AndroidSchedulers.mainThread())
        }.flatMapCompletable {
            if (it) {
                onOlpStartAccepted().subscribeOn(Schedulers.io()).onErrorComplete()
            } else {
                onOlpStartDenied().subscribeOn(Schedulers.io()).onErrorComplete()
            }
        }.subscribeOn(Schedulers.io())) {
            subscribeWithDefaults().collect()
        }
    }

    /**
     * Sends a refusal to the server. The Completable completes or fails through the service's
     * success and failure callbacks, and no local state changes.
     */
    private fun onOlpStartDenied(): Completable {
        Timber.w("onOnlineLegitimationProcessStartDenied")
        val response = StartOlpAgreementDTO().apply { setOlpAgreement(false) }
        return Completable.create {
            clientOperationService.receiveClientAgreementToStartOlp(response,
                    {
                        it.onComplete()
                        Timber.d("clientOperationService.receiveClientAgreementToStartOlp")
                    },
                    { error ->
                        it.onError(error)
                        Timber.e("clientOperationService.receiveClientAgreementToStartOlp failed $error")
                    })
        }
    }

    /**
     * Sends consent to the server. Only after the server confirms does onProcessStarted mark the
     * process as started and open the process screen. On failure the navigator shows a start
     * error; because doOnError only adds a side effect, the error still reaches the subscriber.
     */
    private fun onOlpStartAccepted(): Completable {
        Timber.d("onOlpStartAccepted")
        val response = StartOlpAgreementDTO().apply { setOlpAgreement(true) }
        return Completable.create {
            clientOperationService.receiveClientAgreementToStartOlp(response,
                    {
                        it.onComplete()
                    },
                    { t ->
                        it.onError(t)
                    })
        }.doOnComplete {
            Timber.d("clientOperationService.receiveClientAgreementToStartOlp")
            onProcessStarted()
        }.doOnError {
            Timber.e("clientOperationService.receiveClientAgreementToStartOlp failed $it")
            interactionNavigatorProvider.interactionNavigator.showOlpStartError()
        }
    }

    /**
     * The begin event is consumed here and never reaches the event listeners; every other event is
     * forwarded or buffered.
     */
    private fun processEvent(event: OnlineLegitimationEvent) {
        when (event) {
            is OnlineLegitimationEvent.OnlineLegitimationBeginProcess -> {
                isInitialized = true
                interactionNavigatorProvider.interactionNavigator.startOlpProcess()
            }
            else -> {
                publishEvent(event)
            }
        }
    }

    /**
     * When listeners are attached, each one gets the event through its eventListener's onNext.
     * When none are attached, the event waits in the queue.
     */
    private fun publishEvent(event: OnlineLegitimationEvent) {
        synchronized(olpEventsListeners) {
            if (olpEventsListeners.isNotEmpty()) {
                for (listener in olpEventsListeners) {
                    listener.eventListener.onNext(event)
                }
            } else {
                tempEventStack.add(event)
            }
        }
    }

    /**
     * Buffered events go only to the listeners attached at the moment this runs.
     */
    private fun pushWaitingEvents() {
        while (!tempEventStack.isEmpty()) {
            publishEvent(tempEventStack.poll())
        }
    }

    override fun attachOLPListener(listener: OLPComponentActionListener) {
        olpListeners.add(listener)
    }

    override fun attachOlpEventListener(listener: OlpEventListener) {
        // The listener must be added before draining. Otherwise publishEvent would see an empty
        // list and re-queue each polled event, and the loop would never end.
        synchronized(olpEventsListeners) {
            olpEventsListeners.add(listener)
            pushWaitingEvents()
        }
    }

    override fun detachOLPListener(listener: OLPComponentActionListener) {
        olpListeners.remove(listener)
    }

    override fun detachOlpEventListener(listener: OlpEventListener) {
        // Removing the last event listener makes later events buffer again.
        synchronized(olpEventsListeners) {
            olpEventsListeners.remove(listener)
        }
    }

    override fun isProcessStarted(): Boolean {
        return isInitialized
    }

    override fun notifyOlpVideoStarted() {
        videoStreamer.notifyOlpVideoStarted()
    }

    override fun notifyOlpVideoStopped() {
        videoStreamer.notifyOlpVideoStopped()
    }

    override fun notifyOlpVideoStreaming(isFrontCamera: Boolean) {
        videoStreamer.notifyOlpVideoStreaming(isFrontCamera)
    }

    override fun onProcessEnded() {
        // Clearing the flag stops resumeVideoStreaming from re-notifying the streamer until a new
        // start.
        isInitialized = false
    }

    override fun onProcessStarted() {
        Timber.d("onProcessStarted")
        isInitialized = true
        interactionNavigatorProvider.interactionNavigator.startOlpProcess()
    }

    /**
     * Two overloads forward frame data for recording: raw bytes together with the camera wrapper,
     * or an Image.
     */
    override fun processVideoBytesToOlpVideoRecorder(videoByteArray: ByteArray, cameraWrapper: CameraWrapper) {
        videoStreamer.processOnlineLegitimationVideoBytes(videoByteArray, cameraWrapper)
    }

    override fun processVideoBytesToOlpVideoRecorder(image: Image) {
        videoStreamer.processOnlineLegitimationVideoBytes(image)
    }

    override fun requestCameraPreviewChange(maximize: Boolean) {
        // Fans the request out to every attached action listener; with none attached, the request
        // is dropped.
        olpListeners.forEach {
            it.onChangeCameraPreview(maximize)
        }
    }

    override fun requestSwapCamera() {
        olpListeners.forEach {
            it.onSwapCameraRequested()
        }
    }

    override fun resumeVideoStreaming() {
        // Only while the process is started, this re-announces streaming with the camera facing
        // the streamer currently reports.
        if (isInitialized) {
            videoStreamer.notifyOlpVideoStreaming(videoStreamer.isUsingFrontCamera())
        }
    }

    override fun startOlpVideoRecorder() {
        Timber.d("startOlpVideoRecorder")
        // The recorder starts with the camera facing the streamer reports at the time of the call.
        videoStreamer.startOlpVideoRecorder(videoStreamer.isUsingFrontCamera())
    }

    override fun stopOlpVideoRecorder() {
        Timber.d("stopOlpVideoRecorder")
        videoStreamer.stopOlpVideoRecorder()
    }
}
