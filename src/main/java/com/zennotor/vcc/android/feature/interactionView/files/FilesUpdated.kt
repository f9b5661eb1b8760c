/*
 * Model carrying the full new list of files to show.
 */
package com.zennotor.vcc.android.feature.interactionView.files

import com.zennotor.vcc.shared.business.file.model.PelviTorFile

data class FilesUpdated(val list:List<PelviTorFile>) : FilesModel
