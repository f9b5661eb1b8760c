/*
 * Whether the received message notice is on, for the audio screen.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

data class ReceivedMessage(val isActive: Boolean) : AudioModel
