/*
 * Rebuilds the holdings screen's navigation arguments from a Bundle with per-key defaults.
 * ccNumber is the only nullable argument, and an absent key gives null. For type, urlTemplate and
 * accountNumber, an absent key gives an empty string, but a key present with a null value throws
 * IllegalArgumentException. refresh defaults to false.
 */
package holdings

import android.os.Bundle
import androidx.navigation.NavArgs

data class HoldingsFragmentArgs(
    val ccNumber: String? = null,
    val type: String = "",
    val refresh: Boolean = false,
    val urlTemplate: String = "",
    val accountNumber: String = "",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HoldingsFragmentArgs {
            bundle.classLoader = HoldingsFragmentArgs::class.java.classLoader
            return HoldingsFragmentArgs(
                if (bundle.containsKey("ccNumber")) bundle.getString("ccNumber") else null,
                if (bundle.containsKey("type")) {
                    // For example, a bundle mapping type to null fails here instead of falling
                    // back to the empty default.
                    bundle.getString("type")
                        ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                } else "",
                if (bundle.containsKey("refresh")) bundle.getBoolean("refresh") else false,
                if (bundle.containsKey("urlTemplate")) {
                    bundle.getString("urlTemplate")
                        ?: throw IllegalArgumentException("Argument \"urlTemplate\" is marked as non-null but was passed a null value.")
                } else "",
                if (bundle.containsKey("accountNumber")) {
                    bundle.getString("accountNumber")
                        ?: throw IllegalArgumentException("Argument \"accountNumber\" is marked as non-null but was passed a null value.")
                } else "",
            )
        }
    }
}
