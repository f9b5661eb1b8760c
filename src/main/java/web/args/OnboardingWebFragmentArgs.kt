/*
 * Carries one url navigation argument, empty by default, and rebuilds it from a Bundle through
 * fromBundle; equals and hashCode look only at url, so two instances with the same url are
 * interchangeable as keys.
 */
package web.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class OnboardingWebFragmentArgs(
    val url: String = "",
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OnboardingWebFragmentArgs

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String = "RtobOnboardingWebFragmentArgs(url=$url)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardingWebFragmentArgs {
            // The class loader is set before any read, so the bundle unparcels its values with
            // this class's loader.
            bundle.classLoader = OnboardingWebFragmentArgs::class.java.classLoader
            val __url: String
            // A missing key yields the empty default, while a key present with a null value fails
            // requireNotNull with IllegalArgumentException.
            if (bundle.containsKey("url")) {
                val urlValue = bundle.getString("url")
                requireNotNull(urlValue) {
                    "Argument \"url\" is marked as non-null but was passed a null value."
                }
                __url = urlValue
            } else {
                __url = ""
            }
            return OnboardingWebFragmentArgs(__url)
        }
    }

}
