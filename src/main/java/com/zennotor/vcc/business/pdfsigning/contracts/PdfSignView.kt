/*
 * The PDF signing screen as PdfSignPresenter drives it: upload started, progress, finished, the
 * signing rejected, an error. Written from the presenter's calls.
 */
package com.zennotor.vcc.business.pdfsigning.contracts

import com.zennotor.vcc.android.architecture.LegacyView

interface PdfSignView : LegacyView {
    fun onPdfUploadStarted()
    fun onPdfUploadProgressUpdate(progress: Int)
    fun onPdfUploadFinished()
    fun onPdfRejected()
    fun onError(message: String)
}
