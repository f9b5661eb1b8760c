/*
 * Tells the view which annotation tool mode is now active.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

data class Editor(val buttonsToolMode: PresentationButtonsToolMode) : PresentationModel
