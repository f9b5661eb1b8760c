/*
 * Model telling whether uploading files is currently allowed or not.
 */
package com.zennotor.vcc.android.feature.interactionView.files

data class FilesUploadAvailable(val available : Boolean) : FilesModel
