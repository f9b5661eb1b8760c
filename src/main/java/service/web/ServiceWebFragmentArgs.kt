/*
 * Builds navigation arguments from a Bundle. A missing redirId key becomes an empty string, while
 * a key present with a null value throws IllegalArgumentException.
 */
package service.web

import android.os.Bundle
import androidx.navigation.NavArgs

data class ServiceWebFragmentArgs(val redirId: String = "") : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ServiceWebFragmentArgs {
            // The class loader is set on the bundle before any read.
            bundle.classLoader = ServiceWebFragmentArgs::class.java.classLoader
            val __redirId : String?
            if (bundle.containsKey("redirId")) {
                __redirId = bundle.getString("redirId")
                if (__redirId == null) {
                    throw IllegalArgumentException("Argument \"redirId\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Matches the constructor default of an empty string.
                __redirId = ""
            }
            return ServiceWebFragmentArgs(__redirId)
        }
    }
}
