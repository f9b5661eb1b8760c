/*
 * What the presentation screen's interactor hands its presenter: a state to show, or an action.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

import com.zennotor.vcc.android.architecture.mvp.contracts.Model

interface PresentationModel : Model
