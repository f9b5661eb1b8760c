/*
 * Receives drag, pinch-scale and fling steps, plus the end of each gesture.
 */
package profile.crop

interface CropGestureCallbacks {
  fun onDrag(dx: Float, dy: Float)
  fun onScale(scaleFactor: Float)
  fun onFling(velocityX: Float, velocityY: Float)
  fun onDragEnd()
  fun onScaleEnd()
}
