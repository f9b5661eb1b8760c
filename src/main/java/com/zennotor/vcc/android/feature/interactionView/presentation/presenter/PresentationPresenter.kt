/*
 * Defines the contract for the presentation screen's presenter: the base MVP presenter typed to
 * this screen, plus an actions listener. Every button handler is left abstract for a concrete
 * subclass to route. The handlers marked override also satisfy ActionsListener, so one
 * implementation serves both kinds of caller.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation.presenter

import com.zennotor.vcc.android.architecture.mvp.common.BaseMvpPresenter
import com.zennotor.vcc.android.feature.interactionView.ActionsListener
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationModel
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationView
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationViewState
import com.zennotor.vcc.android.feature.interactionView.presentation.interactor.PresentationInteractor

abstract class PresentationPresenter :
    BaseMvpPresenter<PresentationView, PresentationViewState, PresentationInteractor, PresentationModel>(),
    ActionsListener {
    /**
     * Holds the default-constructed state before any model has been applied.
     */
    override var viewState = PresentationViewState()

    abstract fun onArrowClicked()

    abstract fun onCursorClicked()

    abstract fun onHighlighterClicked()

    abstract fun onEraserClicked()

    abstract fun onChangeSpeakerOutput()

    abstract override fun onToggleChat()

    abstract fun onToggleMicrophone()

    abstract fun onEndCall()

    abstract override fun onTakePhoto()

    abstract override fun onPickFileFromStorage()

    abstract override fun onOpenExchangedFiles()

    abstract fun onExitButtonClicked()
}
