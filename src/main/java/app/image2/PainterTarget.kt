/*
 * Implements h6.b_2 for an ImagePainter. Only c acts, passing drawable?.b() to
 * ImagePainter.c_2.c_3 and storing the result in painter.o. b and d ignore their arguments.
 */
package app.image2

import android.graphics.drawable.Drawable
import coil.compose.ImagePainter
import coil.compose.b

class PainterTarget(val painter: ImagePainter) : h6.b_2 {
  
  // Publishes the drawable, wrapped as a painter, as the painter's new state.
  override fun c(drawable: Drawable?) {
    painter.o.value = ImagePainter.c_2.c_3(drawable?.b())
  }
  
  override fun b(result: Drawable) {
  }
  
  override fun d(drawable: Drawable?) {
  }
}
