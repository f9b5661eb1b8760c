/*
 * One-shot layout listener: on the first global layout it unregisters itself, then centers the
 * image view's image.
 */
package app.statement

import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import app.util.centerImage

internal class ImageViewLayoutListener(private val imageView: AppCompatImageView) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        imageView.centerImage()
    }
}
