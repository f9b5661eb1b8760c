/*
 * Contract for the audio screen's view, which renders BaseAudioViewState plus timer and consultant
 * updates.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView

interface AudioView : MvpView<BaseAudioViewState> {
    /**
     * Both callbacks default to doing nothing, so an implementer overrides only those it shows.
     */
    fun onTimerUpdated(duration: String) {}
    fun onChangeConsultantInfo(name: String, title: String) {}
}
