/*
 * Closes a PDF page after use without letting a failure while closing hide an earlier error.
 */
package app.pdf

import android.graphics.pdf.PdfRenderer

@PublishedApi
@SinceKotlin("1.2")
internal fun closePage(page: PdfRenderer.Page?, e: Throwable?) {
    when {
        page == null -> return
        e == null -> page.close()
        else -> try {
            page.close()
        } catch (closeException: Throwable) {
            // Otherwise the close error would replace the first one.
            e.addSuppressed(closeException)
        }
    }
}
