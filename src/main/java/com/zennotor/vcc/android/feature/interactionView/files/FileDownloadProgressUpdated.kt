/*
 * Action carrying a file whose download progress has changed.
 */
package com.zennotor.vcc.android.feature.interactionView.files

import com.zennotor.vcc.shared.business.file.model.PelviTorFile

data class FileDownloadProgressUpdated(val updatedFile:PelviTorFile) : FilesActionModel
