/*
 * Calls adjustAfterLayout on an image once its view tree has been laid out, then detaches, so each
 * registration triggers at most one adjustment.
 */
package app.ui.statement

import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import app.ui.views.adjustAfterLayout

class ImageLayoutListener(private val image: AppCompatImageView) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // only needed for the first layout pass
        image.viewTreeObserver.removeOnGlobalLayoutListener(this)
        adjustAfterLayout(image)
    }

}
