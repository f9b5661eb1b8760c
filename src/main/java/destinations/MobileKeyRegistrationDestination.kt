/*
 * Deep link to the mobile key registration host, carrying the username and the registration
 * state's enum name; create gives the link to navigate to.
 */
package destinations

import android.content.Context
import android.net.Uri
import app.deeplink.Deeplink
import com.sc.connectivity.authentication.RegistrationState
import com.sc.feature_melvavo.R

class MobileKeyRegistrationDestination(username: String, registrationState: RegistrationState) :
    Deeplink(R.string.deeplink_mobile_key_registration) {
    override val params: Map<String, String?> =
        mapOf("username" to username, "registrationState" to registrationState.name)

    fun create(context: Context): Uri = buildUri(context)
}
