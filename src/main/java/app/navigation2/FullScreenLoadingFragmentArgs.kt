/*
 * Rebuilds a loading screen's navigation arguments from a Bundle: a non-null message and a canBack
 * flag. Each value falls back to its declared default when its key is absent.
 */
package app.navigation2

import android.os.Bundle
import androidx.navigation.NavArgs

data class FullScreenLoadingFragmentArgs(
    val message: String = "",
    val canBack: Boolean = true
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.navigation2.FullScreenLoadingFragmentArgs {
            bundle.classLoader = FullScreenLoadingFragmentArgs::class.java.classLoader
            val __message : String
            if (bundle.containsKey("message")) {
                // A message key that is present but holds null throws IllegalArgumentException.
                __message = bundle.getString("message") ?: throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.")
            } else {
                __message = ""
            }
            val __canBack : Boolean
            if (bundle.containsKey("canBack")) {
                // getBoolean is read only when the key exists, because for a missing key it would
                // return false instead of the true default.
                __canBack = bundle.getBoolean("canBack")
            } else {
                __canBack = true
            }
            return app.navigation2.FullScreenLoadingFragmentArgs(__message, __canBack)

        }
    }
}
