/*
 * Keeps one raw resource id for an animation.
 */
package app.button

import androidx.annotation.RawRes
import androidx.compose.runtime.internal.StabilityInferred
import com.sc.ui_resources.R

@StabilityInferred(parameters = 0)
object AnimationResources {

    /**
     * JvmField exposes it as a plain static field.
     */
    @JvmField
    @RawRes
    val successAnimation = R.raw.success_animation_d_1
}
