/*
 * Whether the microphone is on, for the audio screen.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

data class Microphone(val isEnabled: Boolean) : AudioModel
