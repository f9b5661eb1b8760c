/*
 * Tracks where call audio is routed (speakerphone, built-in speaker or headphones) and notifies
 * listeners when that changes. The starting source is read from AudioManager at construction.
 * After that it changes through headset-plug broadcasts, received once registerBroadcastReceiver
 * is called, and through the speakerphone switches. sourceBeforePlug keeps the route from before a
 * plug or speakerphone switch, so that unplugging or turning the speakerphone off can go back to
 * it.
 */
package com.zennotor.vcc.android.components.audio.stateobservers

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build

import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import com.zennotor.vcc.android.components.audio.stateobservers.PelviTorAudioSink.OutputSource.HEADPHONES
import com.zennotor.vcc.android.components.audio.stateobservers.PelviTorAudioSink.OutputSource.SPEAKER
import com.zennotor.vcc.android.components.audio.stateobservers.PelviTorAudioSink.OutputSource.SPEAKERPHONE

import platform.registerAppReceiver

@Singleton
class PelviTorAudioSink @Inject constructor(
	private val audioManager: AudioManager,
): AudioSink, BroadcastReceiver() {

	val listeners = mutableListOf<AudioSink.ChangeListener>()
	/**
	 * Null only until init runs, because setInitialOutputSource always assigns it.
	 */
	private var currentSource: OutputSource? = null
	private var sourceBeforePlug: OutputSource? = null

	// Output device types treated as headphones
	@TargetApi(Build.VERSION_CODES.M)
	private val connectableDevices = arrayListOf(
		AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
		AudioDeviceInfo.TYPE_WIRED_HEADSET,
		AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
		AudioDeviceInfo.TYPE_BLUETOOTH_SCO
	)

	override val isHeadsetActive: Boolean get() = currentSource == HEADPHONES
	override val isSpeakerphoneOn: Boolean get() = currentSource == SPEAKERPHONE

	init {
		setInitialOutputSource()
	}

	private fun changeToHeadphones() {
		Timber.d("changeToHeadphones")
		// Plugging in a headset while the speakerphone is on also switches the speakerphone off in
		// AudioManager.
		if (currentSource == SPEAKERPHONE) audioManager.isSpeakerphoneOn = false
		currentSource = HEADPHONES
		listeners.forEach { it.onChangedToHeadphones() }
	}

	private fun changeToSpeaker() {
		Timber.d("changeToSpeaker")
		if (currentSource == SPEAKERPHONE) audioManager.isSpeakerphoneOn = false
		currentSource = SPEAKER
		listeners.forEach { it.onChangedToSpeaker() }
	}

	/**
	 * Speakerphone takes priority over attached devices; otherwise any wired or Bluetooth output
	 * of a listed type counts as headphones.
	 */
	private fun getOutputSource(): OutputSource {
		if (audioManager.isSpeakerphoneOn) return SPEAKERPHONE
		return if (audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any { connectableDevices.contains(it.type) }) {
			HEADPHONES
		} else {
			SPEAKER
		}
	}

	private fun setInitialOutputSource() {
		currentSource = getOutputSource()
		when (currentSource) {
			SPEAKERPHONE -> Timber.d("initial source is speakerphone")
			SPEAKER -> Timber.d("initial source is speaker")
			else -> Timber.d("initial source is headphones")
		}
	}

	override fun addChangeListener(listener: AudioSink.ChangeListener) {
		Timber.d("addChangeListener: $listener")
		listeners.add(listener)
	}

	override fun onReceive(context: Context?, intent: Intent?) {
		Timber.d("onReceive, intent: $intent")
		// Any non-zero "state" extra is treated as a plug-in event.
		val state = intent?.getIntExtra("state", 0)
		if (state == null || state != 0) {
			sourceBeforePlug = currentSource
			changeToHeadphones()
		} else {
			// Unplugging while the speakerphone is on leaves it on and notifies no listener. The headset
			// is gone, so turning the speakerphone off later must fall back to the speaker.
			if (currentSource == SPEAKERPHONE) {
				sourceBeforePlug = SPEAKER
				return
			}

			// Example: speakerphone on, headset plugged in (sourceBeforePlug = SPEAKERPHONE), then
			// unplugged, so the speakerphone turns back on instead of falling back to the speaker.
			if (sourceBeforePlug == SPEAKERPHONE) {
				currentSource = SPEAKER
				turnOnSpeakerphone()
			} else changeToSpeaker()
		}
	}

	override fun registerBroadcastReceiver(context: Context) {
		Timber.d("registerBroadcastReceiver, context: $context")
		context.registerAppReceiver(HeadsetPlugIntentFilter, this)
	}

	override fun removeChangeListener(listener: AudioSink.ChangeListener) {
		Timber.d("removeChangeListener: $listener")
		listeners.remove(listener)
	}

	override fun turnOffSpeakerphone() {
		Timber.d("turnOffSpeakerphone")
		audioManager.isSpeakerphoneOn = false
		// Returns to headphones if they were the route before the speakerphone or are still
		// current; headphones, then speakerphone, then off ends on HEADPHONES.
		if (sourceBeforePlug == HEADPHONES || isHeadsetActive) {
			changeToHeadphones()
		} else changeToSpeaker()
	}

	override fun turnOnSpeakerphone() {
		Timber.d("turnOnSpeakerphone previously=$currentSource")
		audioManager.isSpeakerphoneOn = true
		// Keeps the previous route so that turnOffSpeakerphone and unplugging can restore it.
		sourceBeforePlug = currentSource
		currentSource = SPEAKERPHONE
		listeners.forEach { it.onChangedToSpeakerphone() }
	}

	override fun unregisterBroadcastReceiver(context: Context) {
		Timber.d("unregisterBroadcastReceiver, context: $context")
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, so a repeated or early unregister is only logged.
		try {
			context.unregisterReceiver(this)
		} catch (ex: IllegalArgumentException) {
			Timber.w(ex, "unregisterBroadcastReceiver: unregistering failed")
		}
	}

	enum class OutputSource {
		SPEAKERPHONE,
		SPEAKER,
		HEADPHONES;
	}
}
