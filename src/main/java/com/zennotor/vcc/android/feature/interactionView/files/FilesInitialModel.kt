/*
 * The files screen before any file is known: no upload, no files.
 */
package com.zennotor.vcc.android.feature.interactionView.files

object FilesInitialModel : FilesModel
