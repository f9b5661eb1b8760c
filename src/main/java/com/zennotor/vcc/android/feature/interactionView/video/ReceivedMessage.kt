/*
 * Whether the received message notice is on, for the video screen.
 */
package com.zennotor.vcc.android.feature.interactionView.video

data class ReceivedMessage(val isActive: Boolean) : VideoModel
