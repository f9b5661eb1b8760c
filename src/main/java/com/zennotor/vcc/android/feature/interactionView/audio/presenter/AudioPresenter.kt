/*
 * Declares the shared base for audio-call presenters. It binds the audio view, state, interactor
 * and model types, and joins the view-listener and action-listener callbacks.
 */
package com.zennotor.vcc.android.feature.interactionView.audio.presenter

import com.zennotor.vcc.android.architecture.mvp.common.BaseMvpPresenter
import com.zennotor.vcc.android.feature.interactionView.ActionsListener
import com.zennotor.vcc.android.feature.interactionView.audio.AudioInteractor
import com.zennotor.vcc.android.feature.interactionView.audio.AudioModel
import com.zennotor.vcc.android.feature.interactionView.audio.AudioView
import com.zennotor.vcc.android.feature.interactionView.audio.AudioViewListener
import com.zennotor.vcc.android.feature.interactionView.audio.AudioViewState
import com.zennotor.vcc.android.feature.interactionView.audio.BaseAudioViewState

abstract class AudioPresenter : BaseMvpPresenter<AudioView, BaseAudioViewState, AudioInteractor, AudioModel>(),
    AudioViewListener, ActionsListener
{
    // Starts from a default AudioViewState, the value that later models are applied to.
    override var viewState: BaseAudioViewState = AudioViewState()

    abstract fun onBackButtonClicked()
}
