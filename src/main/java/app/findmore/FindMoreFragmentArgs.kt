/*
 * Holds the title and url arguments of the find-more screen and rebuilds them from a Bundle, with
 * each defaulting to an empty string.
 */
package app.findmore

import android.os.Bundle
import androidx.navigation.NavArgs

data class FindMoreFragmentArgs(
    val title: String = "",
    val url: String = "",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FindMoreFragmentArgs {
            // Set before any read so the bundle unpacks its values with this class's loader.
            bundle.classLoader = FindMoreFragmentArgs::class.java.classLoader
            val __title: String
            // A missing key yields the empty default, but a key present with a null value throws
            // IllegalArgumentException; url follows the same rule.
            __title = if (bundle.containsKey("title")) {
                val title = bundle.getString("title")
                    ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                title
            } else {
                ""
            }
            val __url: String
            __url = if (bundle.containsKey("url")) {
                val url = bundle.getString("url")
                    ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                url
            } else {
                ""
            }
            return FindMoreFragmentArgs(
                title = __title,
                url = __url,
            )
        }
    }
}
