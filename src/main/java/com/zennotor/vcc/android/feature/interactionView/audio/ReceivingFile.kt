/*
 * Whether the receiving file notice is on, for the audio screen.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

data class ReceivingFile(val isActive: Boolean) : AudioModel
