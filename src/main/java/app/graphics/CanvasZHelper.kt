/*
 * Turns Z ordering on a canvas on or off through Canvas.enableZ or disableZ, which exist only from
 * Android Q.
 */
package app.graphics

import android.graphics.Canvas
import android.os.Build
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.Q)
object CanvasZHelper {

    @DoNotInline
    fun setZEnabled(canvas: Canvas, setTo: Boolean) {
        if (setTo) canvas.enableZ() else canvas.disableZ()
    }
}
