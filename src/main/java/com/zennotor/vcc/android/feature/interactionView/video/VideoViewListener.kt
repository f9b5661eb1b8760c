/*
 * What the video screen's controls ask of its presenter (VideoPresenter implements it; the chat,
 * photo and file actions come through ActionsListener). Written from PelvitorVideoPresenter's
 * overrides and the screen's buttons.
 */
package com.zennotor.vcc.android.feature.interactionView.video

interface VideoViewListener {
    fun onBackButtonClicked()

    fun onCameraSwap()

    fun onEndCall()

    fun onToggleCamera()

    fun onToggleMicrophone()
}
