/*
 * Keeps ZoomRecyclerView.isScaling true for as long as a zoom animation runs.
 */
package pdfpreview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.sc.feature_webview.jshandler.pdf_viewer.ZoomRecyclerView

class ZoomAnimatorListener(val zoomView: ZoomRecyclerView): AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        // Cancel clears the flag too, so an interrupted animation never leaves the view marked as
        // scaling.
        zoomView.isScaling = false
    }

    override fun onAnimationEnd(animation: Animator) {
        zoomView.isScaling = false
    }

    override fun onAnimationStart(animation: Animator) {
        zoomView.isScaling = true
    }
}
