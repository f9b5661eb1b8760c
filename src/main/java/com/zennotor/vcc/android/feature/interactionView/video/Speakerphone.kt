/*
 * Whether the speakerphone is on, for the video screen.
 */
package com.zennotor.vcc.android.feature.interactionView.video

data class Speakerphone(val isEnabled: Boolean) : VideoModel
