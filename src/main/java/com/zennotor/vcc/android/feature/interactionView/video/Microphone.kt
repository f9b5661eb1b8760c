/*
 * Whether the microphone is on, for the video screen.
 */
package com.zennotor.vcc.android.feature.interactionView.video

data class Microphone(val isEnabled: Boolean) : VideoModel
