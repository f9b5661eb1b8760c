/*
 * Combines the media services controller, audio focus and audio sink into one audio facade for the
 * rest of the app. On construction it subscribes to consultant playback and client streamer
 * events. It copies those events into three ServicesState fields and passes them on to its own
 * playing and recording listener lists. It also registers as a focus listener and a media-services
 * initialization listener, so focus is requested once media services are up and focus and
 * speakerphone are dropped when they stop. release undoes only the focus and initialization
 * registrations.
 */
package com.zennotor.vcc.android.components.audio

import android.content.Context

import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import com.zennotor.vcc.android.business.ClientAudioStreamerStateListener
import com.zennotor.vcc.android.business.ConsultantAudioStateListener
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.business.ServicesState.PAUSED
import com.zennotor.vcc.android.business.ServicesState.RUNNING
import com.zennotor.vcc.android.business.ServicesState.STOPPED
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.android.components.audio.callbacks.AudioPlayingListener
import com.zennotor.vcc.android.components.audio.callbacks.AudioRecordingListener
import com.zennotor.vcc.android.components.audio.stateobservers.AudioFocus
import com.zennotor.vcc.android.components.audio.stateobservers.AudioSink

@Singleton
class PelviTorAudioComponent @Inject constructor(
	private val mediaServicesController: VccMediaServicesController,
	private val audioFocus: AudioFocus,
	private val audioSink: AudioSink,
): AudioComponent, VccMediaServicesController.MediaServicesInitializationListener {

	/**
	 * These states change only through the controller callbacks below, and each one starts as
	 * STOPPED until its first callback arrives.
	 */
	var consultantHostAudioState: ServicesState = STOPPED
	var consultantGuestAudioState: ServicesState = STOPPED
	var clientAudioState: ServicesState = STOPPED

	private val audioPlayingListeners: MutableList<AudioPlayingListener> = mutableListOf()
	private val audioRecordingListeners: MutableList<AudioRecordingListener> = mutableListOf()

	/**
	 * Speakerphone state recorded when focus is lost, so that onAudioFocusGained can turn the
	 * speakerphone back on after another app gives up focus.
	 */
	private var wasSpeakerPhoneActive = false

	/**
	 * Registration happens at construction, so events can arrive before any playing or recording
	 * listener is attached; such events update the state fields but reach no listener.
	 */
	init {
		addAudioStateListeners()
		mediaServicesController.addMediaServicesInitializationListener(this)
		audioFocus.addChangeListener(this)
	}

	private fun addAudioStateListeners() {
		mediaServicesController.addConsultantAudioStateListener(object : ConsultantAudioStateListener {
			override fun onAudioStarted(directionId: String) {
				// Only directions "a" and "aII" change a state field; any other direction id
				// leaves the state as it is but is still passed to the playing listeners.
				when (directionId) {
					"a" -> consultantHostAudioState = RUNNING
					"aII" -> consultantGuestAudioState = RUNNING
				}
				audioPlayingListeners.forEach { it.onAudioPlayingStarted(directionId) }
				Timber.d("onAudioStarted")
			}

			override fun onAudioStopped(directionId: String){
				when (directionId) {
					"a" -> consultantHostAudioState = STOPPED
					"aII" -> consultantGuestAudioState = STOPPED
				}
				audioPlayingListeners.forEach { it.onAudioPlayingStopped(directionId) }
				Timber.d("onAudioStopped")
			}
		})
		mediaServicesController.addClientAudioStreamerStateListener(object : ClientAudioStreamerStateListener {
			// Each streamer callback sets clientAudioState before notifying listeners, so a
			// listener that calls isClientAudioRunning or similar already sees the new state.
			override fun onAudioStreamerPaused() {
				clientAudioState = PAUSED
				audioRecordingListeners.forEach { it.onAudioRecordingPaused() }
				Timber.d("onAudioStreamerPaused")
			}

			override fun onAudioStreamerRunning() {
				clientAudioState = RUNNING
				audioRecordingListeners.forEach { it.onAudioRecordingStarted() }
				Timber.d("onAudioStreamerRunning")
			}

			override fun onAudioStreamerStopped() {
				clientAudioState = STOPPED
				audioRecordingListeners.forEach { it.onAudioRecordingStopped() }
				Timber.d("onAudioStreamerStopped")
			}
		})
	}

	override fun abandonAudioFocusListener() = audioFocus.abandonAudioFocusListener()

	override fun attachAudioFocusChangeListener(listener: AudioFocus.ChangeListener) =
		audioFocus.addChangeListener(listener)

	/**
	 * Duplicates are not filtered, so a listener attached twice receives every event twice; it
	 * must also be detached twice, because remove drops one occurrence.
	 */
	override fun attachAudioPlayingListener(listener: AudioPlayingListener){
		audioPlayingListeners.add(listener)
		Timber.v("attachAudioPlayingListener, listener: $listener, listeners: $audioPlayingListeners")
	}

	override fun attachAudioRecordingListener(listener: AudioRecordingListener) {
		audioRecordingListeners.add(listener)
		Timber.v("attachAudioRecordingListener, listener: $listener, listeners: $audioRecordingListeners")
	}

	override fun attachAudioSinkChangeListener(listener: AudioSink.ChangeListener) =
		audioSink.addChangeListener(listener)

	override fun detachAudioFocusChangeListener(listener: AudioFocus.ChangeListener) =
		audioFocus.removeChangeListener(listener)

	override fun detachAudioPlayingListener(listener: AudioPlayingListener) {
		audioPlayingListeners.remove(listener)
		Timber.v("detachAudioPlayingListener, listener: $listener, listeners: $audioPlayingListeners")
	}

	override fun detachAudioRecordingListener(listener: AudioRecordingListener) {
		audioRecordingListeners.remove(listener)
		Timber.v("detachAudioRecordingListener, listener: $listener, listeners: $audioRecordingListeners")
	}

	override fun detachAudioSinkChangeListener(listener: AudioSink.ChangeListener) =
		audioSink.removeChangeListener(listener)

	override fun isClientAudioPaused(): Boolean = clientAudioState == PAUSED

	override fun isClientAudioRunning(): Boolean = clientAudioState == RUNNING

	override fun isClientAudioStopped(): Boolean = clientAudioState == STOPPED

	override fun isHeadsetOn(): Boolean = audioSink.isHeadsetActive

	override fun isSpeakerphoneOn(): Boolean = audioSink.isSpeakerphoneOn

	/**
	 * The speakerphone comes back only if it was on at the last focus loss: speakerphone on,
	 * transient loss, then gain means the controller resumes and then turnOnSpeakerphone runs.
	 */
	override fun onAudioFocusGained() {
		mediaServicesController.onAudioFocusGained()
		if(wasSpeakerPhoneActive)
			turnOnSpeakerphone()
	}

	override fun onAudioFocusLost() {
		// Read before the controller is told, so it records the sink state at the moment focus
		// went away.
		wasSpeakerPhoneActive = audioSink.isSpeakerphoneOn
		mediaServicesController.onAudioFocusLost()
	}

	override fun onMediaServicesInitialized() = requestAudioFocus()

	/**
	 * Speakerphone is turned off before focus is abandoned, so the next session does not start on
	 * the loudspeaker.
	 */
	override fun onMediaServicesStopped(){
		turnOffSpeakerphone()
		abandonAudioFocusListener()
	}

	override fun pauseClientRecording(pausedManually: Boolean) =
		mediaServicesController.pauseAudioRecorder(pausedManually)

	override fun release(){
		audioFocus.removeChangeListener(this)
		mediaServicesController.removeMediaServicesIntitializationListener(this)
	}

	override fun requestAudioFocus() = audioFocus.requestAudioFocus()

	override fun startClientRecording() = mediaServicesController.startAudioRecorder()

	override fun startListeningToSinkChanges(context: Context) =
		audioSink.registerBroadcastReceiver(context)

	override fun stopListeningToSinkChanges(context: Context) =
		audioSink.unregisterBroadcastReceiver(context)

	/**
	 * Pausing through the toggle always passes pausedManually = true; when the state is PAUSED or
	 * STOPPED, the toggle starts recording instead.
	 */
	override fun toggleClientRecording(){
		if (isClientAudioRunning()) pauseClientRecording(true) else startClientRecording()
	}

	override fun toggleSpeakerphone(){
		if(isSpeakerphoneOn()) turnOffSpeakerphone() else turnOnSpeakerphone()
	}

	override fun turnOffSpeakerphone() = audioSink.turnOffSpeakerphone()

	override fun turnOnSpeakerphone() = audioSink.turnOnSpeakerphone()
}
