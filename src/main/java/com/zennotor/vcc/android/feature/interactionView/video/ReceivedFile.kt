/*
 * Whether the received file notice is on, for the video screen.
 */
package com.zennotor.vcc.android.feature.interactionView.video

data class ReceivedFile(val isActive: Boolean) : VideoModel
