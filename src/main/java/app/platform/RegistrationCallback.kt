/*
 * Callback for Campaign Classic device registration (AdobeCampaignManagerImpl.updateSubscription):
 * logs whether the registration went through.
 */
package app.platform

import com.adobe.marketing.mobile.AdobeCallback
import com.sc.core_logger.Logger

class RegistrationCallback : AdobeCallback<Boolean> {
    override fun call(value: Boolean?) {
        Logger.debug("Campaign device registration: $value")
    }
}
