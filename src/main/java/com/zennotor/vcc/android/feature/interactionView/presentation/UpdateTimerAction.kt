/*
 * The call's duration in seconds, for the presentation screen's timer.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

data class UpdateTimerAction(val durationS: Long) : PresentationActionModel
