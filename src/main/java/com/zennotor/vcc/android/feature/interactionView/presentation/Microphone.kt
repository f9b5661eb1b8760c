/*
 * Reports whether the microphone is enabled for the presentation view.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

data class Microphone(val isEnabled: Boolean) : PresentationModel
