/*
 * The call's duration in seconds, for the video screen's timer.
 */
package com.zennotor.vcc.android.feature.interactionView.video

data class UpdateTimerAction(val durationS: Long) : VideoActionModel
