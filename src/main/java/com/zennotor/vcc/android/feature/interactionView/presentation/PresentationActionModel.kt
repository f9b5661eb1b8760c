/*
 * A presentation model that is a one-off action for the presentation screen rather than a state.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

interface PresentationActionModel : PresentationModel
