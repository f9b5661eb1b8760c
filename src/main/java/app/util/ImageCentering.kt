/*
 * Centres an image view's image in its bounds, unscaled (called once the view has its size).
 */
package app.util

import android.widget.ImageView

fun ImageView.centerImage() {
    scaleType = ImageView.ScaleType.CENTER
}
