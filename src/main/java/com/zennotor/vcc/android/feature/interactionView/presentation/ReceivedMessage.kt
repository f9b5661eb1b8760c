/*
 * Whether the received message notice is on, for the presentation screen.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

data class ReceivedMessage(val isActive: Boolean) : PresentationModel
