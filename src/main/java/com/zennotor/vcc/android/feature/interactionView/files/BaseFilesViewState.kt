/*
 * What the files screen shows (FilesViewState): the exchanged files and whether the customer may
 * upload one.
 */
package com.zennotor.vcc.android.feature.interactionView.files

import com.zennotor.vcc.android.architecture.mvp.contracts.ViewState
import com.zennotor.vcc.shared.business.file.model.PelviTorFile

interface BaseFilesViewState : ViewState {
    val isFilesUploadAvailable: Boolean
    val filesList: List<PelviTorFile>
}
