/*
 * Builds the web journey URL by appending query parameters to a URL that must already carry a
 * query string.
 */
package app.dac

import androidx.lifecycle.ViewModel
import com.sc.retail.logger.Logger
import app.session3.AuthManager
import app.session3.SessionStore
import com.sc.retail.logger.LogLevel

class DacUrlViewModel(
    val bsoiSessionManager: SessionStore,
    private val cslSessionManager: AuthManager
) : ViewModel() {
    fun buildUrl(url: String, language: String?): String {
        // A null remember flag is logged and treated as true, so the pre-login journey is chosen.
        val isCCLogin = bsoiSessionManager.isRememberCustomer ?: run {
            Logger.log(
                LogLevel.WARN,
                "isCCLogin return null, maybe something wrong or already logout, return as true",
                arrayOf(),
                null
            )
            true
        }

        // For example, url "base?a=1" with the flag true gives "base?a=1&journey=DAC-PRE-LOGIN";
        // otherwise both tokens and any language are appended as is, the language without a key
        // name.
        return if (isCCLogin) {
            "$url&journey=DAC-PRE-LOGIN"
        } else {
            val refreshToken = cslSessionManager.deviceName
            val accessToken = cslSessionManager.path
            "$url&journey=DAC-POST-LOGIN&RDC-REFRESH-TOKEN=$refreshToken&RDC-ACCESS-TOKEN=$accessToken${language?.let { "&$it" } ?: ""}"
        }
    }
}
