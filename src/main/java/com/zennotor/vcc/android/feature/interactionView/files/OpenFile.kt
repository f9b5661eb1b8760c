/*
 * Action asking the view to open the given file.
 */
package com.zennotor.vcc.android.feature.interactionView.files

import com.zennotor.vcc.shared.business.file.model.PelviTorFile

data class OpenFile(val file : PelviTorFile) : FilesActionModel
