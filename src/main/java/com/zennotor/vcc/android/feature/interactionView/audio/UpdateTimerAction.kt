/*
 * The call's duration in seconds, for the audio screen's timer.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

data class UpdateTimerAction(val durationS: Long) : AudioActionModel
