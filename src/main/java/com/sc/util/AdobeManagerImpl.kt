/*
 * Connects the app's TrackingSdk interface to the Adobe Mobile SDK and AppsFlyer.
 * initializeWithCallbacks does the setup: it registers the Adobe extensions and starts MobileCore,
 * then routes StandardAnalytics event types to Adobe state tracking, Adobe action tracking,
 * AppsFlyer in-app events or a no-op page listener, and finally wires the AppsFlyer deep link
 * callbacks. The other methods pass straight through to MobileCore and Identity for lifecycle
 * start and pause, the advertising id, URL visitor info and the Experience Cloud ID. Shared state
 * lives in the StandardAnalytics singleton (getInstance()): app id, lib details, environment, and the
 * campaign params read on every state event.
 */
package com.sc.util

import android.app.Application
import app.localization.AppConfig2
import app.common.AppInfoProvider
import callbacks.AppStartCallback
import callbacks.IdentityCallback
import app.shell.DeepLinkHandler
import analytics.TrackingListener
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.CampaignClassic
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.InvalidInitException
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.UserProfile
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adobeextension.AppsFlyerAdobeExtension
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.EventType
import com.sc.analytics.analyticsEnum.LibDetails
import com.sc.core_authentication.task.TaskHandler
import com.sc.ui.MainActivity
import eqwhbtf.an_2
import com.sc.retail.logger.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import app.session2.SessionManager
import storage.SecureStorage
import app.analytics.TrackingSdk
import unnamed.OperationAnalyticsID
import java.io.IOException
import java.util.Locale

class AdobeManagerImpl: TrackingSdk, KoinComponent {

    /**
     * Koin's `by inject()` resolves each dependency lazily on first access, so Koin must be
     * started before initializeWithCallbacks reads configRepository or builds the deep link
     * handler.
     */
    private val featureFlags: AppInfoProvider by inject()
    private val configRepository: AppConfig2 by inject()
    private val identityProvider: DeepLinkHandler by inject()
    private val trackingRepository: SecureStorage by inject()
    private val deepLinkService: SessionManager by inject()
    /**
     * Passed to AppsFlyer as the OneLink custom domain, before the AppsFlyer Adobe extension is
     * registered.
     */
    private val oneLinkDomain = an_2.a(17897)

    /**
     * Adobe appends visitor identifiers to the URL given as event. VisitorInfoCallback hands back
     * that URL unchanged if Adobe returns null or fails, so callback always receives a string.
     */
    override fun subscribeEvent(event: String, callback: (String) -> Unit) {
        Identity.appendVisitorInfoForURL(event, VisitorInfoCallback(callback, event))
    }

    override fun setCampaign(campaign: String) {
        // The campaign value is prefixed to five fixed parts, and the result replaces the global
        // app id. If analyticsGlobal is null, nothing is set.
        val analyticsConfig = "$campaign${an_2.a(17904)}${an_2.a(17905)}${an_2.a(17906)}${an_2.a(17907)}${an_2.a(17908)}"
        val globalDetail = StandardAnalytics.getInstance().analytics
        globalDetail.analyticsGlobal?.appId = analyticsConfig
    }

    /**
     * Kept for the host to open an analytics deep link with; nothing in the AppsFlyer callback
     * path calls it yet (DeeplinkCallbackHandler stores the link through DeepLinkHandler).
     */
    private var deeplinkCallback: (String) -> Unit = {}

    override fun setAppName(appName: String) {
        defaultAppId = appName
    }

    override fun setDeeplinkCallback(callback: (deeplink: String) -> Unit) {
        deeplinkCallback = callback
    }

    override fun lifecyclePause() {
        MobileCore.lifecyclePause()
    }

    override fun clearSession() {
        // Pauses the Adobe lifecycle session; a later initialize call resumes it through
        // lifecycleStart.
        MobileCore.lifecyclePause()
    }

    override fun setErrorListener(callback: (String) -> Unit) {
        // Requests the Experience Cloud ID asynchronously; the result reaches callback through
        // IdentityCallback.
        Identity.getExperienceCloudId(IdentityCallback(callback))
    }

    /**
     * A null application skips setApplication and only restarts the lifecycle. launchData, which
     * may be null, is attached as extra lifecycle context data.
     */
    override fun initialize(application: Application?, launchData: Map<String, String>?) {
        if(application != null) {
            MobileCore.setApplication(application)
        }
        MobileCore.lifecycleStart(launchData)
    }

    override fun attachActivity(activity: MainActivity) {
        val tag = an_2.a(17911)
        var idfa: String? = null

        try {
            // getAdvertisingIdInfo is a blocking Play services call.
            val adInfo: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(activity)
            val isLimitedAdTrackingEnabled: Boolean = adInfo.isLimitAdTrackingEnabled
            // With limited ad tracking on, idfa stays null and only a debug line is logged.
            if (!isLimitedAdTrackingEnabled) {
                idfa = adInfo.id
            } else {
                MobileCore.log(
                    LoggingMode.DEBUG, tag,
                    an_2.a(17913)
                )
            }

        } catch (e: IOException) {
            MobileCore.log(
                LoggingMode.DEBUG, tag,
                an_2.a(17916) + e.localizedMessage
            )
        } catch (e: GooglePlayServicesNotAvailableException) {
            MobileCore.log(
                LoggingMode.DEBUG, tag,
                an_2.a(17915) + e.localizedMessage
            )
        } catch (e: GooglePlayServicesRepairableException) {
            MobileCore.log(
                LoggingMode.DEBUG, tag,
                an_2.a(17914) + e.localizedMessage
            )
        }
        // Always runs, so in the limited-tracking and error cases null is sent, clearing any id
        // set earlier.
        MobileCore.setAdvertisingIdentifier(idfa)
    }

    override fun initializeWithCallbacks(
        application: Application,
        callback: (String) -> Unit,
        deepLinkCallback: (String, String) -> Unit
    ) {
        // Without an analytics config the method returns before anything is registered, leaving
        // MobileCore unstarted.
        val appConfig = configRepository.analyticsConfig ?: return
        MobileCore.setApplication(application)
        // Emulator builds get verbose SDK logs and the Assurance extension for live event
        // inspection.
        if (featureFlags.isEmulator()) {
            MobileCore.setLogLevel(LoggingMode.DEBUG)
            Assurance.registerExtension()
        }

        try {
            // Extensions are registered before MobileCore.start so the start call picks them all
            // up. If any step throws InvalidInitException, the remaining registrations, the start
            // call and the handler wiring are skipped, and only a log line remains.
            Target.registerExtension()
            UserProfile.registerExtension()
            Identity.registerExtension()
            Lifecycle.registerExtension()
            Signal.registerExtension()
            Analytics.registerExtension()
            AppsFlyerLib.getInstance().setOneLinkCustomDomain(oneLinkDomain)
            AppsFlyerAdobeExtension.registerExtension()
            CampaignClassic.registerExtension()
            MobileCore.start(
                AppStartCallback(appConfig)
            )
            // Runs after start; the tracking id decides which environment label is stored.
            applyLibDetailsForUrl(appConfig.trackingId)

            with(StandardAnalytics.getInstance()) {
                registerEventHandler(an_2.a(17920), object : TrackingListener {
                    override fun trackEvent(name: String?, data: Map<String, String>?) {
                        val campaignParams = StandardAnalytics.getInstance().campaignParams
                        var finalParams = data
                        // Campaign params are read on every event, so values set after startup
                        // still apply. The putAll order makes campaign values win on shared keys:
                        // data {page=home, src=a} with campaign {src=b} sends {page=home, src=b}.
                        // With no campaign params, data goes through as is, even when null.
                        if (campaignParams.isNotEmpty()) {
                            val mergedParams = mutableMapOf<String, String>()
                            data?.let { mergedParams.putAll(it) } // Add original data if present
                            mergedParams.putAll(campaignParams)   // Add campaign params
                            finalParams = mergedParams
                        }

                        MobileCore.trackState(name, finalParams)
                    }
                })
                // These handlers send their event types to Adobe actions and to AppsFlyer in-app
                // events respectively.
                registerEventHandler(an_2.a(17921), TrackActionCallback())
                registerEventHandler(EventType.IN_APP_EVENT.value, AppsFlyerEventLogger(application))

                val pageEventId = OperationAnalyticsID.pageEventId.value
                // Written straight into the handler map rather than through registerEventHandler.
                // It replaces any listener already stored under the page event id, so page events
                // are swallowed.
                analytics.analyticsEventService.eventHandlers.put(pageEventId,
                    EmptyPageStateListener()
                )
            }

            // TaskHandler is resolved from Koin eagerly here, unlike the lazily injected fields.
            val deeplinkHandler = DeeplinkCallbackHandler(
                identityProvider,
                trackingRepository,
                deepLinkService,
                callback,
                get<TaskHandler>()
            )

            AppsFlyerAdobeExtension.registerAppsFlyerExtensionCallbacks(deeplinkHandler)

            // The environment tag reflects terms acceptance only at the time this method runs;
            // nothing here updates it later.
            val env = if (configRepository.isTermsAccepted) an_2.a(17923) else an_2.a(17924)
            StandardAnalytics.getInstance().analytics.contextData.env = env
        } catch (error: InvalidInitException) {
            Logger.e(error.localizedMessage ?: an_2.a(17925))
        }
    }

    companion object {
        var defaultAppId: String = ""
        var defaultLibDetails = ""

        // Picks the analytics environment from markers in the tracking id.
        private fun applyLibDetailsForUrl(url: String) {
            // The id is lowercased with Locale.ROOT so matching does not vary with the device
            // locale. Development is tested first, so an id matching both markers counts as
            // development, and one matching neither falls back to production.
            val env = when {
                url.lowercase(Locale.ROOT).contains(an_2.a(17899)) -> LibDetails.DEVELOPMENT
                url.lowercase(Locale.ROOT).contains(an_2.a(17900)) -> LibDetails.STAGING
                else -> LibDetails.PRODUCTION
            }.value
            val globalDetail = StandardAnalytics.getInstance().analytics
            globalDetail.analyticsGlobal?.libDetails = env.lowercase(Locale.ROOT)
        }
    }
}
