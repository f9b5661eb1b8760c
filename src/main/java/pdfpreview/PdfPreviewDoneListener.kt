/*
 * Closes the PDF preview when its done button is tapped.
 */
package pdfpreview

import android.view.View

class PdfPreviewDoneListener(val fragment: PdfPreviewDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.dismiss()
    }
}
