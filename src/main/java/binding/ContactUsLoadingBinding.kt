/*
 * View binding of the layout contact_us_loading, whose root is the Lottie loading animation
 * (HKContactUsLoadingScreen inflates the layout and wraps its root in this binding).
 */
package binding

import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

class ContactUsLoadingBinding(override val root: LottieAnimationView) : ViewBinding
