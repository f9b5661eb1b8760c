/*
 * The HK open-banking web screen's navigation arguments, under the keys HkOpenBankingDeeplink
 * puts: destination (a HkIADSOpenBankingWebViewDestinationEnum's destination string; missing means
 * null) and params (missing means empty).
 */
package navigation.openbanking

import android.os.Bundle
import androidx.navigation.NavArgs

data class OpenBankingWebViewFragmentArgs(
    val destination: String? = null,
    val params: String = "",
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OpenBankingWebViewFragmentArgs {
            bundle.classLoader = OpenBankingWebViewFragmentArgs::class.java.classLoader
            return OpenBankingWebViewFragmentArgs(
                bundle.getString("destination"),
                bundle.getString("params") ?: "",
            )
        }
    }
}
