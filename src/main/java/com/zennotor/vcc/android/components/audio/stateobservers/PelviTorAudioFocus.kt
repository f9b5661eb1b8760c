/*
 * Requests Android audio focus for voice calls and passes focus changes to registered listeners.
 * requestAudioFocus builds a voice-communication AudioFocusRequest with this object as its change
 * listener. It keeps the request so that abandonAudioFocusListener can release the same one later.
 * Focus changes are ignored during chat interactions.
 */
package com.zennotor.vcc.android.components.audio.stateobservers

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager

import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.interaction.IInteractionObject

@Singleton
class PelviTorAudioFocus @Inject constructor(
	private val audioManager: AudioManager,
	private val interactionObject: IInteractionObject,
): AudioFocus {

	val listeners = mutableListOf<AudioFocus.ChangeListener>()

	/**
	 * Null until the first requestAudioFocus call; abandoning before then does nothing.
	 */
	var audioFocusRequest: AudioFocusRequest? = null

	override fun abandonAudioFocusListener() {
		Timber.d("abandonAudioFocusListener")
		audioFocusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
	}

	override fun addChangeListener(listener: AudioFocus.ChangeListener) {
		listeners.add(listener)
	}

	override fun onAudioFocusChange(result: Int) {
		Timber.d("onAudioFocusChange: result: $result")
		// During a Chat interaction no listener hears about focus changes, so audio is neither
		// paused nor resumed then.
		if (interactionObject.interactionType != InteractionType.Chat){
			when (result) {
				AudioManager.AUDIOFOCUS_LOSS -> {
					Timber.i("audio focus lost -1 from skype")
					listeners.forEach { it.onAudioFocusLost() }
				}
				// Permanent, transient and can-duck losses all lead to the same onAudioFocusLost;
				// because setWillPauseWhenDucked(true) is set, ducking is reported here rather
				// than applied by the system.
				AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ,
				AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
					Timber.i("Audio focus lost")
					listeners.forEach { it.onAudioFocusLost() }
				}
				AudioManager.AUDIOFOCUS_GAIN -> {
					Timber.i("Audio focus gained")
					listeners.forEach { it.onAudioFocusGained() }
				}
				else -> Timber.i("audio focus else")
			}
		}
	}

	override fun removeChangeListener(listener: AudioFocus.ChangeListener) {
		listeners.remove(listener)
	}

	override fun requestAudioFocus() {
		val audioAttributes = AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
				.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
				.build()
		// Each call replaces the stored request; delayed gain is refused, so the result is either
		// granted or failed, and only failure is logged as a warning.
		audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
				.setAudioAttributes(audioAttributes)
				.setAcceptsDelayedFocusGain(false)
				.setWillPauseWhenDucked(true)
				.setOnAudioFocusChangeListener(this)
				.build().also {
					when (audioManager.requestAudioFocus(it)) {
						AudioManager.AUDIOFOCUS_REQUEST_FAILED -> Timber.w("Can't acquire audio focus!")
						else -> Timber.d("requestAudioFocus: focus gained")
					}
				}
	}
}
