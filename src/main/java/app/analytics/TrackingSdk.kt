/*
 * Declares the contract for a tracking SDK: plain or callback-based setup that reports an account
 * id, or an account id plus error text, along with error listening, session clearing, campaigns,
 * per-event data hooks, attaching MainActivity, the app name, the deep link callback and pausing
 * the lifecycle session.
 */
package app.analytics

import android.app.Application
import com.sc.ui.MainActivity

interface TrackingSdk {
    fun initialize(application: Application?, options: Map<String, String>?)
    fun initializeWithCallbacks(
        application: Application,
        setupSuccess: (accountId: String) -> Unit,
        setupFailure: (accountId: String, exp: String) -> Unit
    ) 
    fun setErrorListener(customError: (customError: String) -> Unit) 
    fun clearSession()
    fun setCampaign(campaignId: String) 
    fun subscribeEvent(
        eventName: String,
        dataGetter: (eventName: String) -> Unit
    ) 
    fun attachActivity(activity: MainActivity)
    fun setAppName(appName: String)
    fun setDeeplinkCallback(callback: (deeplink: String) -> Unit)
    fun lifecyclePause()

}
