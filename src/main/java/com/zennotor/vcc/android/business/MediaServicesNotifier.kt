/*
 * Tells registered listeners when consultant audio or video and the client's own audio or video
 * streamers change state. It also reports each consultant stream change back to the media service
 * as player readiness. Listeners sit in four plain lists that only grow through the add methods.
 * Every notification is posted to the injected handler, so callbacks run later on that handler's
 * thread and not on the caller's. For consultant media, the readiness report is sent from that
 * same posted runnable, after all listeners have been called.
 */
package com.zennotor.vcc.android.business

import android.os.Handler

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.util.Action0
import com.zennotor.util.Action1
import com.zennotor.util.di.AndroidMainHandler
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.rest.ClientPlayerReadinessDto
import com.zennotor.vcc.android.rest.MediaType
import com.zennotor.vcc.shared.communication.service.IMediaService

import java.util.LinkedList

@Singleton
class MediaServicesNotifier @Inject constructor(private val mediaServiceProxy: IMediaService
                                                , @param:AndroidMainHandler private val handler: Handler) {
    private val consultantVideoStateListeners = LinkedList<ConsultantVideoStateListener>()
    private val consultantAudioStateListeners = LinkedList<ConsultantAudioStateListener>()
    private val clientAudioStreamerStateListeners = LinkedList<ClientAudioStreamerStateListener>()
    private val clientVideoStreamerStateListeners = LinkedList<ClientVideoStreamerStateListener>()

    /**
     * Wraps the proxy's callback API in a Completable. Nothing is sent until something subscribes.
     * The success callback completes the Completable and the failure callback passes the exception
     * on as its error.
     */
    private fun notifyClientPlayerReadiness(clientPlayerReadinessDto: ClientPlayerReadinessDto): Completable {
        return Completable.create { emitter ->
            mediaServiceProxy.notifyClientPlayerReadiness(clientPlayerReadinessDto, Action0 {
                Timber.d("notifyClientPlayerReadiness callback call")
                emitter.onComplete()
            }, Action1<Exception> { error ->
                Timber.e("notifyClientPlayerReadiness callback error:$error")
                emitter.onError(error)
            })
        }
    }

    /**
     * PAUSED is treated the same as STOPPED, so a paused consultant audio stream calls
     * onAudioStopped and reports readiness false.
     */
    private fun notifyConsultantAudioChangedListeners(state: ServicesState, directionId: String) {
        when (state) {
            ServicesState.STOPPED -> notifyConsultantAudioStoppedListeners(directionId)
            ServicesState.RUNNING -> notifyConsultantAudioStartedListeners(directionId)
            ServicesState.PAUSED -> notifyConsultantAudioStoppedListeners(directionId)
        }
    }

    private fun notifyConsultantAudioStartedListeners(directionId: String) {
        // Because of the post, callers return at once and listeners see the change only when the
        // handler runs it. Readiness is reported after the listeners have been called.
        handler.post(Runnable {
            Timber.d("Player data state - VccMediaServicesController notifyAudioStartedListeners call")
            consultantAudioStateListeners
                    .forEach { item -> item.onAudioStarted(directionId) }
            sendClientPlayerReadinessInfo(MediaType.Audio, true)
        })
    }

    private fun notifyConsultantAudioStoppedListeners(directionId: String) {
        handler.post(Runnable {
            Timber.d("Player data state - VccMediaServicesController notifyAudioStoppedListeners call")
            consultantAudioStateListeners
                    .forEach { item -> item.onAudioStopped(directionId) }
            sendClientPlayerReadinessInfo(MediaType.Audio, false)
        })
    }

    /**
     * Mirrors the audio mapping: both PAUSED and STOPPED end in the video-stopped path with
     * readiness false.
     */
    private fun notifyConsultantVideoChangedListeners(state: ServicesState, directionId: String) {
        when (state) {
            ServicesState.STOPPED -> notifyConsultantVideoStoppedListeners(directionId)
            ServicesState.RUNNING -> notifyConsultantVideoStartedListeners(directionId)
            ServicesState.PAUSED -> notifyConsultantVideoStoppedListeners(directionId)
        }
    }

    private fun notifyConsultantVideoStartedListeners(directionId: String) {
        handler.post(Runnable {
            Timber.d("Player data state - VccMediaServicesController notifyConsultantHostVideoStartedListeners call")
            consultantVideoStateListeners
                    .forEach { item -> item.onVideoStarted(directionId) }
            sendClientPlayerReadinessInfo(MediaType.Video, true)
        })
    }

    private fun notifyConsultantVideoStoppedListeners(directionId: String) {
        handler.post(Runnable {
            Timber.d("Player data state - VccMediaServicesController notifyConsultantVideoStoppedListeners call")
            consultantVideoStateListeners
                    .forEach { item -> item.onVideoStopped(directionId) }
            sendClientPlayerReadinessInfo(MediaType.Video, false)
        })
    }

    /**
     * Builds the DTO and starts the Completable on the io scheduler, so the proxy call does not
     * run on the handler thread. The try block only catches exceptions thrown while building or
     * subscribing. Errors reported later by the callback go to the subscription, not to this
     * catch.
     */
    private fun sendClientPlayerReadinessInfo(streamType: MediaType, isReady: Boolean) {
        try {
            Timber.d("Sending client player readiness info. Stream type:$streamType, isReady:$isReady")
            val clientPlayerReadinessDto = ClientPlayerReadinessDto()
            clientPlayerReadinessDto.streamType = streamType
            clientPlayerReadinessDto.isReady = isReady
            notifyClientPlayerReadiness(clientPlayerReadinessDto)
                    .subscribeOn(Schedulers.io())
                    .subscribeWithDefaults()
        } catch (ex: Exception) {
            Timber.e("Error on sendClientPlayerReadinessInfo:$ex}")
        }

    }

    /**
     * The same listener added twice stays in the list twice and is called twice per event. Adds
     * are not synchronized with the posted iterations.
     */
    fun addAudioStateListener(listener: ConsultantAudioStateListener) {
        consultantAudioStateListeners.add(listener)
    }

    fun addClientAudioStreamerStateListener(listener: ClientAudioStreamerStateListener) {
        clientAudioStreamerStateListeners.add(listener)
    }

    fun addClientVideoStreamerStateListener(listener: ClientVideoStreamerStateListener) {
        clientVideoStreamerStateListeners.add(listener)
    }

    fun addVideoStateListener(listener: ConsultantVideoStateListener) {
        consultantVideoStateListeners.add(listener)
    }

    /**
     * Unlike the consultant paths, each state here has its own callback, including PAUSED, and no
     * readiness is sent to the media service.
     */
    fun notifyClientAudioStreamerListeners(state: ServicesState) {
        handler.post(Runnable {
            Timber.d("Streamer data state - VccMediaServicesController notifyClientAudioStreamerStartedListeners call. State=$state")
            clientAudioStreamerStateListeners.forEach { item ->
                run {
                    when (state) {
                        ServicesState.RUNNING -> item.onAudioStreamerRunning()
                        ServicesState.PAUSED -> item.onAudioStreamerPaused()
                        ServicesState.STOPPED -> item.onAudioStreamerStopped()
                    }
                }
            }
        })
    }

    fun notifyClientVideoStreamerListeners(state: ServicesState) {
        handler.post(Runnable {
            Timber.d("Streamer data state - VccMediaServicesController notifyClientVideoStreamerListeners call. State=$state")
            clientVideoStreamerStateListeners.forEach { item ->
                run {
                    when (state) {
                        ServicesState.RUNNING -> item.onVideoStreamerRunning()
                        ServicesState.PAUSED -> item.onVideoStreamerPaused()
                        ServicesState.STOPPED -> item.onVideoStreamerStopped()
                    }
                }
            }
        })
    }

    /**
     * Public entry point for consultant media: picks audio or video by type, then the listener
     * path by state. directionId is passed to the listeners unchanged.
     */
    fun notifyConsultantMediaChangedListeners(type: ServicesType, state: ServicesState, directionId: String) {
        Timber.d("notifyConsultantMediaChangedListeners directionId:$directionId, type:$type, state:$state")
        when (type) {
            ServicesType.AUDIO -> notifyConsultantAudioChangedListeners(state, directionId)
            ServicesType.VIDEO -> notifyConsultantVideoChangedListeners(state, directionId)
        }
    }
}
