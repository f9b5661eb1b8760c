/*
 * Whether the received file notice is on, for the audio screen.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

data class ReceivedFile(val isActive: Boolean) : AudioModel
