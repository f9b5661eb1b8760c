package app.dac

import androidx.lifecycle.ViewModel
import app.logger.Logger2
import app.session3.AuthManager
import app.session3.SessionStore
import com.sc.retail.logger.LogLevel

class DacUrlViewModel(
    private val bsoiSessionManager: SessionStore,
    private val cslSessionManager: AuthManager
) : ViewModel() {
    fun buildUrl(url: String, language: String?): String {
        val isCCLogin = bsoiSessionManager.isCCLogin() ?: run {
            Logger2.log(
                LogLevel.WARN,
                "isCCLogin return null, maybe something wrong or already logout, return as true",
                arrayOf(),
                null
            )
            true
        }

        return if (isCCLogin) {
            "$url&journey=DAC-PRE-LOGIN"
        } else {
            val refreshToken = cslSessionManager.getDeviceName()
            val accessToken = cslSessionManager.getPath()
            "$url&journey=DAC-POST-LOGIN&RDC-REFRESH-TOKEN=$refreshToken&RDC-ACCESS-TOKEN=$accessToken&$language"
        }
    }
}
