/*
 * Deep link to the reset (change) mobile key screen (no parameters); create gives the link to
 * navigate to.
 */
package destinations

import android.content.Context
import android.net.Uri
import app.deeplink.Deeplink
import com.sc.feature_melvavo.R

object ChangePinDestination : Deeplink(R.string.deeplink_reset_mobile) {
    fun create(context: Context): Uri = buildUri(context)
}
