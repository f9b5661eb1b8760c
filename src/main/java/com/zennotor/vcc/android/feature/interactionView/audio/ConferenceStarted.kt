/*
 * A model telling whether a conference has started, with optional header text.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

data class ConferenceStarted(
    val isStarted: Boolean,
    val headerText: String? = null
) : AudioModel
