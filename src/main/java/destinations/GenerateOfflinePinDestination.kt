/*
 * Deep link to the offline mobile key screen (no parameters); create gives the link to navigate to.
 */
package destinations

import android.content.Context
import android.net.Uri
import app.deeplink.Deeplink
import com.sc.feature_melvavo.R

object GenerateOfflinePinDestination : Deeplink(R.string.deeplink_offline_generate) {
    fun create(context: Context): Uri = buildUri(context)
}
