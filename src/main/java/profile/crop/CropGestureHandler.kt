/*
 * Owns the pan and scale detectors for the crop overlay, both built on the overlay's context. Each
 * listener is given this handler, so the gestures it detects reach the shared callback. The
 * detectors only act on MotionEvents that are passed to them.
 */
package profile.crop

import android.view.ScaleGestureDetector

import androidx.core.view.GestureDetectorCompat

import com.sc.feature_profile.ui.profile.profileimage.edit.crop.CropOverlay

class CropGestureHandler(
    val trackPad: CropOverlay, 
    val callback: CropGestureCallbacks,
) {
    
    val panDetector: GestureDetectorCompat
    
    val scaleDetector: ScaleGestureDetector
    
    init {
        val panListener = CropGestureListener(this)
        val scaleListener = CropScaleListener(this)
        
        panDetector = GestureDetectorCompat(
            trackPad.context, 
            panListener
        )
        scaleDetector = ScaleGestureDetector(
            trackPad.context, 
            scaleListener
        )
    }
    
}
