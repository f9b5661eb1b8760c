/*
 * A view exposes a nullable listener that is told which files button was clicked, the downloaded
 * or the uploaded one.
 */
package com.zennotor.vcc.android.feature.interactionView

interface FilesButtonView {
    interface FilesClickListener {
        fun onDownloadedFilesButtonClick(dismissCallback: () -> Unit)
        fun onUploadedFilesButtonClick(dismissCallback: () -> Unit)
    }

    var filesClickListener: FilesButtonView.FilesClickListener?
}
