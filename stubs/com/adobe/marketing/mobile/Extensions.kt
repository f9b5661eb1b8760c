/*
 * Stand-ins for the Adobe Mobile SDK extensions (not served by any registry). Registering one
 * does nothing; Identity has no Experience Cloud ID and leaves URLs without visitor info.
 */
package com.adobe.marketing.mobile

object Analytics { @JvmStatic fun registerExtension() {} }
object Assurance { @JvmStatic fun registerExtension() {} }
object CampaignClassic { @JvmStatic fun registerExtension() {} }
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

    @JvmStatic
    fun appendVisitorInfoForURL(baseURL: String, callback: AdobeCallback<String>) {
        callback.call(baseURL)
    }
}
