/*
 * Saves the previewed PDF: hands the preview's url to PdfDownLoadManager, which stores it in the
 * public Downloads folder and notifies the user when it is done.
 */
package pdfpreview

import android.view.View
import com.sc.feature_webview.utils.PdfDownLoadManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PdfPreviewDownloadListener(val fragment: PdfPreviewDialogFragment) : View.OnClickListener, KoinComponent {
    private val pdfDownLoadManager: PdfDownLoadManager by inject()

    override fun onClick(v: View?) {
        pdfDownLoadManager.enqueueDownload(fragment.requireContext(), fragment.pdfSource)
    }
}
