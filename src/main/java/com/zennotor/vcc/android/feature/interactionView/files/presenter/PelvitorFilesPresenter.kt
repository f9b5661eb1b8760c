/*
 * Forwards files panel user actions to FilesInteractor and turns the models it sends back into
 * view updates. Attaching a view starts the interactor and detaching stops it, so the interactor
 * only runs while a view is bound. Action models trigger one-off calls on the view and leave the
 * state unchanged. Every other model is merged into the current state by
 * BaseFilesModelToViewStateMapper.
 */
package com.zennotor.vcc.android.feature.interactionView.files.presenter

import javax.inject.Inject
import javax.inject.Singleton
import com.zennotor.vcc.android.feature.interactionView.files.FileDownloadProgressUpdated
import com.zennotor.vcc.android.feature.interactionView.files.FilesActionModel
import com.zennotor.vcc.android.feature.interactionView.files.FilesInitialModel
import com.zennotor.vcc.android.feature.interactionView.files.FilesModel
import com.zennotor.vcc.android.feature.interactionView.files.FilesView
import com.zennotor.vcc.android.feature.interactionView.files.FilesViewState
import com.zennotor.vcc.android.feature.interactionView.files.OpenFile
import com.zennotor.vcc.android.feature.interactionView.files.ScrollToBegin
import com.zennotor.vcc.android.feature.interactionView.files.interactor.FilesInteractor
import com.zennotor.vcc.android.feature.interactionView.files.mapper.BaseFilesModelToViewStateMapper
import com.zennotor.vcc.shared.business.file.model.PelviTorFile

@Singleton
class PelvitorFilesPresenter @Inject constructor(
    override val interactor: FilesInteractor) : FilesPresenter() {

    override fun onFileClick(file: PelviTorFile) {
        interactor.onFileClick(file)
    }

    override fun onPickFileFromStorageClicked() {
        interactor.onPickFileRequest()
    }

    override fun onTakePhotoClicked() {
        interactor.onTakePhotoRequest()
    }

    override fun requestAdditionalFiles() {
        interactor.requestFiles()
    }

    override val initialModel: FilesModel get() {
        return FilesInitialModel
    }

    override fun onAttached(view: FilesView) {
        super.onAttached(view)
        interactor.start()
    }

    /**
     * Stopping here pairs with the start in onAttached, so each attach and detach cycle starts and
     * stops the interactor exactly once.
     */
    override fun onDetached(view: FilesView) {
        super.onDetached(view)
        interactor.stop()
    }

    /**
     * Action models are side effects only, so the same viewState object is returned and the
     * rendered state stays as it was. Both branches cast viewState to FilesViewState, which holds
     * only while nothing replaces it with another BaseFilesViewState subtype.
     */
    override fun processModel(model: FilesModel): FilesViewState {
        return if (model is FilesActionModel) {
            processActionModel(model)
            viewState as FilesViewState
        } else {
            BaseFilesModelToViewStateMapper.map(viewState as FilesViewState, model)
        }
    }

    /**
     * Each case calls through view?, so an action that arrives while no view is attached is
     * dropped and never replayed.
     */
    private fun processActionModel(model: FilesActionModel) {
        when (model) {
            is OpenFile -> view?.openFile(model.file)
            is FileDownloadProgressUpdated -> view?.updateFile(model.updatedFile)

            is ScrollToBegin -> view?.scrollToBegin(model.waitForNewFile)
        }
    }
}
