/*
 * Whether the speakerphone is on, for the presentation screen.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

data class Speakerphone(val isEnabled: Boolean) : PresentationModel
