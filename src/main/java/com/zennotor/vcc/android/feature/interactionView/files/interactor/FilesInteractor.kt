/*
 * The files screen's interactor (PelvitorFilesInteractor): the exchanged files, opening one, and
 * picking or taking a new one.
 */
package com.zennotor.vcc.android.feature.interactionView.files.interactor

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpInteractor
import com.zennotor.vcc.android.feature.interactionView.files.FilesModel
import com.zennotor.vcc.shared.business.file.model.PelviTorFile

interface FilesInteractor : MvpInteractor<FilesModel> {
    fun onFileClick(file: PelviTorFile)
    fun onPickFileRequest()
    fun onTakePhotoRequest()
    fun requestFiles()
    fun start()
    fun stop()
}
