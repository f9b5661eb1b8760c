/*
 * What an image is given once its first layout has sized it (ImageLayoutListener, for a statement
 * row's download icon): its tappable area is widened through its parent, as the manage-statements
 * back button is after its first layout (expandTouchArea).
 */
package app.ui.views

import androidx.appcompat.widget.AppCompatImageView
import com.sc.ui_utils.extensions.expandTouchArea

fun adjustAfterLayout(image: AppCompatImageView) = image.expandTouchArea()
