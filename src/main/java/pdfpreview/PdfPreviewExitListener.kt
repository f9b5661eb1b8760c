/*
 * Closes the PDF preview when its exit button is tapped.
 */
package pdfpreview

import android.view.View

class PdfPreviewExitListener(val fragment: PdfPreviewDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.dismiss()
    }
}
