/*
 * Builds navigation arguments from a Bundle. A missing entryPoint key becomes an empty string,
 * while a key present with a null value throws IllegalArgumentException.
 */
package zentevo.web

import android.os.Bundle
import androidx.navigation.NavArgs

data class ZentevoWebFragmentArgs(val entryPoint: String = "") : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ZentevoWebFragmentArgs {
            // The class loader is set on the bundle before any read.
            bundle.classLoader = ZentevoWebFragmentArgs::class.java.classLoader
            val __entryPoint : String?
            if (bundle.containsKey("entryPoint")) {
                __entryPoint = bundle.getString("entryPoint")
                if (__entryPoint == null) {
                    throw IllegalArgumentException("Argument \"entryPoint\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Matches the constructor default, so a caller that passes no argument gets "".
                __entryPoint = ""
            }
            return ZentevoWebFragmentArgs(__entryPoint)
        }
    }
}
