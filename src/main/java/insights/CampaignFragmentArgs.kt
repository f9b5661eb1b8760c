/*
 * Rebuilds the campaign screen's navigation arguments from a Bundle, reading the p, intcid and cid
 * string keys into one NavArgs value.
 */
package insights

import android.os.Bundle
import androidx.navigation.NavArgs

data class CampaignFragmentArgs(
    val p: String? = "",
    val intcid: String? = "",
    val cid: String? = "",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CampaignFragmentArgs {
            bundle.classLoader = CampaignFragmentArgs::class.java.classLoader
            // An absent key yields an empty string, while a key stored with a null value yields
            // null.
            return CampaignFragmentArgs(
                if (bundle.containsKey("p")) bundle.getString("p") else "",
                if (bundle.containsKey("intcid")) bundle.getString("intcid") else "",
                if (bundle.containsKey("cid")) bundle.getString("cid") else ""
            )
        }
    }
}
