/*
 * Carries a single url navigation argument for a web fragment and rebuilds it from a Bundle.
 */
package web

import android.os.Bundle
import app.format2.g_2

data class RalWebFragmentArgs(
    val url: String = ""
) : g_2 {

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
