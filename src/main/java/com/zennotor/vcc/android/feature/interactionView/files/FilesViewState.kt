/*
 * View state for files: a mutable upload-availability flag and the file list, which default to
 * false and empty.
 */
package com.zennotor.vcc.android.feature.interactionView.files

import com.zennotor.vcc.shared.business.file.model.PelviTorFile

data class FilesViewState(override var isFilesUploadAvailable: Boolean = false,
                          override val filesList: List<PelviTorFile> = emptyList()) : BaseFilesViewState
