/*
 * Declares the contract for the files panel presenter: a base MVP presenter over FilesView,
 * FilesInteractor and FilesModel whose abstract handlers receive file clicks, photo and
 * storage-pick requests and requests for more files.
 */
package com.zennotor.vcc.android.feature.interactionView.files.presenter

import com.zennotor.vcc.android.architecture.mvp.common.BaseMvpPresenter
import com.zennotor.vcc.android.feature.interactionView.files.BaseFilesViewState
import com.zennotor.vcc.android.feature.interactionView.files.FilesModel
import com.zennotor.vcc.android.feature.interactionView.files.FilesView
import com.zennotor.vcc.android.feature.interactionView.files.FilesViewState
import com.zennotor.vcc.android.feature.interactionView.files.interactor.FilesInteractor
import com.zennotor.vcc.shared.business.file.model.PelviTorFile

abstract class FilesPresenter : BaseMvpPresenter<FilesView, BaseFilesViewState, FilesInteractor, FilesModel>() {

    /**
     * Starts as an empty FilesViewState; subclasses cast it back to FilesViewState when they map
     * models, so it must keep holding that concrete type.
     */
    override var viewState: BaseFilesViewState = FilesViewState()

    abstract fun onFileClick(file: PelviTorFile)

    abstract fun onTakePhotoClicked()

    abstract fun onPickFileFromStorageClicked()

    abstract fun requestAdditionalFiles()
}
