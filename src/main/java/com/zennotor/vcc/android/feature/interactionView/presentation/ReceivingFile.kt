/*
 * Whether the receiving file notice is on, for the presentation screen.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

data class ReceivingFile(val isActive: Boolean) : PresentationModel
