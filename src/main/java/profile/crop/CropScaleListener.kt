/*
 * Forwards pinch gestures to the owning handler's callback, ending each pinch with onScaleEnd.
 */
package profile.crop

import android.view.ScaleGestureDetector

class CropScaleListener(private val owner: CropGestureHandler): ScaleGestureDetector.SimpleOnScaleGestureListener() {
    
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        owner.callback.onScale(detector.scaleFactor)
        // Returning true marks the step as consumed, so the next scaleFactor is measured from this
        // event, not from the start of the pinch.
        return true
    }
    
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return super.onScaleBegin(detector)
    }
    
    override fun onScaleEnd(detector: ScaleGestureDetector) {
        super.onScaleEnd(detector)
        owner.callback.onScaleEnd()
    }
    
}
