/*
 * What the chat screen's interactor hands its presenter: a state to show, or an action.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

import com.zennotor.vcc.android.architecture.mvp.contracts.Model

interface ChatModel : Model
