/*
 * Carries a single url navigation argument for a web fragment and rebuilds it from a Bundle.
 */
package web

import android.os.Bundle
import androidx.navigation.NavArgs

data class RalWebFragmentArgs(
    val url: String = ""
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RalWebFragmentArgs {
            bundle.classLoader = RalWebFragmentArgs::class.java.classLoader
            val __url :String
            // A url key with a null value throws, while a missing key falls back to the empty
            // default.
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url") ?:
                        throw IllegalArgumentException("Argument \"url\" is marked as non-null " +
                            "but was passed a null value.")
            } else {
                __url = ""
            }
            return RalWebFragmentArgs(__url)
        }
    }
}
