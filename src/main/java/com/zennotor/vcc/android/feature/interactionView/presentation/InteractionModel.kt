/*
 * Wraps the interaction type for the presentation view to render.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

import com.zennotor.vcc.android.rest.InteractionType

data class InteractionModel(val interactionType: InteractionType) : PresentationModel
