/*
 * The overseas web screen's navigation argument: url, the page address Base64-encoded (the
 * "url" parameter of OverseasWebviewDeeplink); fromBundle leaves it empty when the key is absent.
 */
package overseas

import android.os.Bundle
import androidx.navigation.NavArgs

data class OverseasWebArgs(
    val url: String = "",
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OverseasWebArgs {
            bundle.classLoader = OverseasWebArgs::class.java.classLoader
            return OverseasWebArgs(bundle.getString("url") ?: "")
        }
    }
}
