/*
 * Contract for the presentation screen view, which renders a PresentationViewState. The timer and
 * consultant info callbacks have empty default bodies, so implementations override only what they
 * display.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView

interface PresentationView : MvpView<PresentationViewState> {

    /** Update timer
     * @param duration string representation of interaction duration
     */
    fun onTimerUpdated(duration: String) {
    }

    /** update active consultant name and title
     * @param name used to display consultant name
     * @param title used to display consultant title
     */
    fun onChangeConsultantInfo(name: String, title: String) {
    }
}
