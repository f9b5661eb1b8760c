/*
 * Copies each frame of a zoom animation onto a ZoomRecyclerView; the animator must supply Float
 * values named scale, tranX and tranY.
 */
package pdfpreview

import android.animation.ValueAnimator
import com.sc.feature_webview.jshandler.pdf_viewer.ZoomRecyclerView

class ZoomAnimatorUpdateListener(val zoomView: ZoomRecyclerView): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The names must match the animator's property names; a missing or non-Float value makes
        // the cast throw.
        val scaleFactor = animation.getAnimatedValue("scale") as Float
        zoomView.mScaleFactor = scaleFactor
        val tranX = animation.getAnimatedValue("tranX") as Float
        val tranY = animation.getAnimatedValue("tranY") as Float

        zoomView.mTranX = tranX
        zoomView.mTranY = tranY
        // Redraws once, after all three values are set, so a frame never mixes a new scale with
        // old offsets.
        zoomView.invalidate()
    }
}
