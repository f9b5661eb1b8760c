/*
 * Stand-ins for the Adobe Mobile SDK extensions (not served by any registry). Registering one
 * does nothing; Campaign Classic registers no device and tracks nothing; Identity has no Experience Cloud ID, syncs no identifier and leaves URLs without visitor info.
 */
package com.adobe.marketing.mobile

object Analytics { @JvmStatic fun registerExtension() {} }
object Assurance { @JvmStatic fun registerExtension() {} }
object CampaignClassic {
    @JvmStatic fun registerExtension() {}

    /** No Campaign server here: the device is never registered, so the callback hears false. */
    @JvmStatic
    fun registerDevice(token: String, userKey: String?, additionalParams: Map<String, Any>?, callback: AdobeCallback<Boolean>?) {
        callback?.call(false)
    }

    @JvmStatic fun trackNotificationReceive(trackInfo: Map<String, String?>) {}

    @JvmStatic fun trackNotificationClick(trackInfo: Map<String, String?>) {}
}
object Lifecycle { @JvmStatic fun registerExtension() {} }
object Signal { @JvmStatic fun registerExtension() {} }
object Target { @JvmStatic fun registerExtension() {} }
object UserProfile { @JvmStatic fun registerExtension() {} }

object Identity {
    @JvmStatic
    fun registerExtension() {}

    @JvmStatic
    fun getExperienceCloudId(callback: AdobeCallback<String>) {
        callback.call(null)
    }

    /** No Experience Cloud here: the identifier and its state are synced nowhere. */
    @JvmStatic
    fun syncIdentifier(identifierType: String?, identifier: String?, authenticationState: VisitorID.AuthenticationState) {}

    @JvmStatic
    fun appendVisitorInfoForURL(baseURL: String, callback: AdobeCallback<String>) {
        callback.call(baseURL)
    }
}

class VisitorID {
    enum class AuthenticationState { AUTHENTICATED, LOGGED_OUT }
}
