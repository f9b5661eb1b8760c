/*
 * The NPS web screen's navigation arguments: url fills the configured NPS page address's first
 * placeholder and parameter its second; fromBundle leaves a missing key null.
 */
package npsargs

import android.os.Bundle
import androidx.navigation.NavArgs

data class NpsCordovaArgs(
    val url: String? = null,
    val parameter: String? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NpsCordovaArgs {
            bundle.classLoader = NpsCordovaArgs::class.java.classLoader
            return NpsCordovaArgs(bundle.getString("url"), bundle.getString("parameter"))
        }
    }
}
