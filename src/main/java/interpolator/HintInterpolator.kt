/*
 * The easing of HintBarView's slide in and out: the view animator's own default curve, slow at both
 * ends.
 */
package interpolator

import android.view.animation.AccelerateDecelerateInterpolator

class HintInterpolator : AccelerateDecelerateInterpolator()
