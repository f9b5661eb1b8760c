/*
 * Reports either the loaded Bitmap or the exception that stopped the load.
 */
package profile.crop

import android.graphics.Bitmap

interface BitmapLoadCallback {
    
    fun onBitmapLoaded(bmp: Bitmap)
    
    fun onFailure(e: Exception)
    
}
