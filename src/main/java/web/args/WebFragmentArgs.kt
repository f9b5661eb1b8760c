/*
 * Wraps a single url argument for a web screen; fromBundle fills url from the bundle or leaves it
 * empty when the key is absent.
 */
package web.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebFragmentArgs(
    val url: String = "",
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WebFragmentArgs

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String = "RtobWebFragmentArgs(url=$url)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebFragmentArgs {
            // Assigning the class loader first lets the bundle unparcel with this class's loader.
            bundle.classLoader = WebFragmentArgs::class.java.classLoader
            val __url: String
            if (bundle.containsKey("url")) {
                val urlValue = bundle.getString("url")
                // Only the key's absence selects the default; a stored null is rejected here with
                // IllegalArgumentException.
                requireNotNull(urlValue) {
                    "Argument \"url\" is marked as non-null but was passed a null value."
                }
                __url = urlValue
            } else {
                __url = ""
            }
            return WebFragmentArgs(__url)
        }
    }

}
