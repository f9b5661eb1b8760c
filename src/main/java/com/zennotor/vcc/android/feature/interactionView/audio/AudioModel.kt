/*
 * What the audio screen's interactor hands its presenter: a state to show, or an action.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

import com.zennotor.vcc.android.architecture.mvp.contracts.Model

interface AudioModel : Model
