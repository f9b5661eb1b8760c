/*
 * What the audio screen's controls ask of its presenter (AudioPresenter implements it; the chat,
 * photo and file actions come through ActionsListener). Written from PelvitorAudioPresenter's
 * overrides and the screen's buttons.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

interface AudioViewListener {
    fun onChangeSpeakerOutput()

    fun onEndCall()

    fun onToggleMicrophone()
}
