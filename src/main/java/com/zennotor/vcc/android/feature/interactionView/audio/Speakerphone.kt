/*
 * Whether the speakerphone is on, for the audio screen.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

data class Speakerphone(val isEnabled: Boolean) : AudioModel
