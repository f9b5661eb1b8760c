/*
 * Whether the receiving file notice is on, for the video screen.
 */
package com.zennotor.vcc.android.feature.interactionView.video

data class ReceivingFile(val isActive: Boolean) : VideoModel
