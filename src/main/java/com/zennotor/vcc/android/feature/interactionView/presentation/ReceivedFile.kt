/*
 * Whether the received file notice is on, for the presentation screen.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

data class ReceivedFile(val isActive: Boolean) : PresentationModel
