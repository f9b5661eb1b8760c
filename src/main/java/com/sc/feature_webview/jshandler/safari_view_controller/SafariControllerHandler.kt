/*
 * Serves named bridge calls from a web page for Custom Tabs: choosing a browser package, warming
 * up, binding the service, listing packages, pre-fetching a URL, and opening a URL. PDF URLs are
 * sent to a download-then-load flow instead of a tab. A lifecycle observer, registered at
 * construction, binds the tab service when the host fragment starts and unbinds it when it stops.
 * Each handler() call stores its callback in a field, and onActivityResult replies through that
 * field, so a newer call changes which callback receives the result. The loadingPdf flag blocks
 * further PDF downloads until finishLoading clears it.
 */
package com.sc.feature_webview.jshandler.safari_view_controller

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.annotation.ColorInt
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.BundleCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.CallBackFunction
import com.sc.feature_webview.jsbridge.entity.PluginResult
import com.sc.feature_webview.jshandler.safari_view_controller.helpers.CustomTabServiceHelper
import com.sc.feature_webview.jshandler.safari_view_controller.helpers.CustomTabsHelper
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import com.sc.feature_webview.utils.PdfDownLoadManager
import eqwhbtf.an_2
import app.analytics.AnalyticsLogger
import app.result.PdfLoadTask
import org.json.JSONArray
import org.json.JSONException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.json.JSONObject as JsonObjectWrapper
import bridge.contract.BridgeResult

/**
 * One instance belongs to one bridge: it registers its lifecycle observer on that bridge's host
 * fragment and launches tabs through that bridge.
 */
@SuppressLint("all")
class SafariControllerHandler(val bridgeInterface: BridgeInterface) : BridgeHandler, KoinComponent {

        /**
         * Set only when an open request takes the PDF branch; it is lateinit, so reading it before
         * such a request throws.
         */
        private lateinit var pdfUrl: String
        /**
         * Set to true when a PDF download is enqueued and cleared only by finishLoading; while it
         * is true, further PDF requests get an OK reply but start no new download.
         */
        private var loadingPdf = false

        private val pdfDownLoadManager: PdfDownLoadManager by inject()
        val fmDependency: AnalyticsLogger by inject()
        private val injectedTabServiceHelper: CustomTabServiceHelper by inject()
        /**
         * Replaced on every handler() call; onActivityResult reads it, so a result that arrives
         * before any handler() call would hit an uninitialised lateinit.
         */
        private lateinit var callback: CallBackFunction
        /**
         * Reset to null at the start of every open request and set only when an animation type is
         * given, then passed to startActivityForResult.
         */
        private var activityOptions: ActivityOptionsCompat? = null


        init {
            // Binding follows ON_START and unbinding follows ON_STOP, so the helper's client and
            // session exist only between those two events.
            bridgeInterface.hostFragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        getCustomTabServiceHelper().bindCustomTabService(bridgeInterface.activity)
                    }
                    Lifecycle.Event.ON_STOP -> {
                        getCustomTabServiceHelper().unbindCustomTabService(bridgeInterface.activity)
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        // Only resolves the injected helper
                        getCustomTabServiceHelper()
                    }
                    else -> {

                    }
                }
            })
        }

        /**
         * Looks the name up among the host activity's own package resources; getIdentifier returns
         * 0 when no match exists, and that 0 is passed on unchanged as an animation id.
         */
        private fun getResourceId(name: String): Int {
            val activity = bridgeInterface.activity
            return activity.resources.getIdentifier(name, an_2.a(48720), activity.packageName)
        }

        private fun getCustomTabServiceHelper(): CustomTabServiceHelper {
            return injectedTabServiceHelper
        }

        /**
         * Builds the Custom Tabs intent by hand from extras and launches it for result with
         * request code 1, which is the only code onActivityResult responds to.
         */
        private fun openCustomTab(
            pdfUrl: String,
            @ColorInt color: Int,
            animationType: String?,
            showTitle: Boolean
        ) {
            // The session may be null, for example when the service is not bound; then no session
            // extras are added here and the null-binder extra below is used instead.
            val session = getCustomTabServiceHelper().getOrCreateSession()
            val intent = Intent(an_2.a(48721))
            var toolbarColor: Int? = null
            var closeSensitivity = 0
            val sessionExtraName = an_2.a(48722)

            //Put session binder as intent-extra.
            if (session != null) {
                // Pins the intent to the session's package (read from the intent the library
                // builds for this session); a non-null preferred package set later overrides this.
                val sessionIntent = CustomTabsIntent.Builder(session).build().intent
                intent.setPackage(sessionIntent.`package`)
                val sessionBinder = sessionIntent.extras?.let { BundleCompat.getBinder(it, CustomTabsIntent.EXTRA_SESSION) }
                val pendingIntent = sessionIntent.extras?.let { androidx.core.os.BundleCompat.getParcelable(it, CustomTabsIntent.EXTRA_SESSION_ID, android.app.PendingIntent::class.java) }

                val sessionBundle = Bundle()

                // The binder is stored under sessionExtraName, the same key the hasExtra check
                // below tests, so a session-backed intent skips the null-binder fallback.
                BundleCompat.putBinder(sessionBundle, sessionExtraName, sessionBinder)

                if (pendingIntent != null) {
                    sessionBundle.putParcelable(an_2.a(48723), pendingIntent)
                }

                intent.putExtras(sessionBundle)
            }


            //set the toolbar color
            toolbarColor = (color or 0xff000000.toInt())

            // When a title is requested, the extra below is added and closeSensitivity becomes 1;
            // otherwise it stays 0, and either value is written to the intent near the end.
            if (showTitle) {
                intent.putExtra(an_2.a(48724), true)
                closeSensitivity = 1
            }

            //set custom animation
            if (!TextUtils.isEmpty(animationType)) {
                val isEnterBottom = animationType == an_2.a(48725)
                // Each of the four animation ids falls back to 0 if its resource is missing in the
                // host package.
                val startEnterAnimId: Int = getResourceId(an_2.a(48729))
                val startExitAnimId: Int = getResourceId(an_2.a(48728))
                val exitEnterAnimId: Int = getResourceId(an_2.a(48727))
                val exitExitAnimId: Int = getResourceId(an_2.a(48726))
                val animExtraName = an_2.a(48730)

                if (isEnterBottom) {
                    // The start animation goes into activityOptions and is applied at launch,
                    // while the exit pair is sent as a bundle extra for the tab to use when it
                    // closes.
                    activityOptions = ActivityOptionsCompat.makeCustomAnimation(bridgeInterface.activity,
                        startEnterAnimId,
                        startExitAnimId)

                    val exitAnimationBundle = ActivityOptionsCompat.makeCustomAnimation(bridgeInterface.activity,
                        exitEnterAnimId,
                        exitExitAnimId)
                    intent.putExtra(animExtraName,
                        exitAnimationBundle.toBundle())
                } else {
                    activityOptions = ActivityOptionsCompat.makeCustomAnimation(bridgeInterface.activity,
                        startEnterAnimId,
                        startExitAnimId)

                    val exitAnimationBundle = ActivityOptionsCompat.makeCustomAnimation(bridgeInterface.activity,
                        exitEnterAnimId,
                        exitExitAnimId)
                    intent.putExtra(animExtraName,
                        exitAnimationBundle.toBundle())
                }
            }
            // Ensures the intent always carries the session key, holding a null binder when no
            // session was attached above.
            if (!intent.hasExtra(sessionExtraName)) {
                val emptySessionBundle = Bundle()
                BundleCompat.putBinder(emptySessionBundle, sessionExtraName, null)
                intent.putExtras(emptySessionBundle)
            }
            intent.putExtra(an_2.a(48731), true)

            val bundle = Bundle()
            // toolbarColor holds the colour assigned above with its alpha forced to opaque;
            // for example, 0x00336699 becomes 0xFF336699 before it is put in the bundle.
            toolbarColor?.let { bundle.putInt(an_2.a(48732), it) }
            intent.putExtras(bundle)
            intent.putExtra(an_2.a(48733), closeSensitivity)
            // A preferred package chosen through the package-selection call takes priority over
            // the session's package.
            val chromePackageName: String? =
                CustomTabsHelper.getPreferredPackage(bridgeInterface.activity)
            if (chromePackageName != null) {
                intent.setPackage(chromePackageName)
            }

            intent.setData(Uri.parse(pdfUrl))
            // Request code 1 here must match the check in onActivityResult.
            bridgeInterface.startActivityForResult(this, intent,
                1, activityOptions)
        }

    /**
     * data must be a JSON array, and a parse failure throws after the callback has already been
     * stored. A name that matches no branch gets no reply at all.
     */
    @Throws(JSONException::class)
    override fun handler(name: String, data: String, callback: CallBackFunction) {
        this.callback = callback
        val context = bridgeInterface.context

        val array = JSONArray(data)
        when (name) {
            an_2.a(48747) -> {
                val result = JsonObjectWrapper()
                // optString returns an empty string when index 0 is absent, so the emptiness check
                // covers both a missing argument and a blank one.
                val pkgName: String? = array.optString(0)
                if (pkgName.isNullOrEmpty()) {
                    result.put(an_2.a(48740), an_2.a(48748))
                    callback.success(PluginResult(PluginResult.Status.ERROR, result))
                } else {
                    try {
                        val helper = getCustomTabServiceHelper()
                        // Only packages reported by getCustomTabPackages are accepted. The thrown
                        // exception is caught just below and turned into an ERROR result with the
                        // package name appended.
                        if (!CustomTabsHelper.getCustomTabPackages(context)
                                .contains(pkgName)
                        ) {
                            throw CustomTabsHelper.InvalidPackageException(pkgName)
                        }
                        // Stores the package in two places: the static preferred package is used
                        // by openCustomTab, and helper.packageName gates the open branch and the
                        // query that reports whether a package is set.
                        CustomTabsHelper.preferredPackage = pkgName
                        helper.packageName = pkgName
                        return callback.success(PluginResult(PluginResult.Status.OK, true))
                    } catch (e: CustomTabsHelper.InvalidPackageException) {
                        callback.success(PluginResult(PluginResult.Status.ERROR, an_2.a(48750) + pkgName))
                    }
                }
            }
            an_2.a(48775) -> {
                var isWarmUpSuccess = false
                // client is null when the service is not bound, and then the call replies failed
                // without trying a warmup.
                val client = getCustomTabServiceHelper().client
                if (client != null) {
                    isWarmUpSuccess = try {
                        // A RemoteException from the service counts as a failed warmup.
                        client.warmup(0L)
                    } catch (ignored: RemoteException) {
                        false
                    }
                }
                if (isWarmUpSuccess) {
                    return callback.success(isWarmUpSuccess)
                } else {
                    return callback.failed(an_2.a(48776))
                }

            }
            an_2.a(48777) -> {
                if (getCustomTabServiceHelper().bindCustomTabService(bridgeInterface.activity)) {
                    return callback.success(true)
                } else {
                    return callback.failed(an_2.a(48778))
                }
            }
            an_2.a(48744) -> {
                val result = JsonObjectWrapper()
                // Resolves the default handler for browserIntentV2; when nothing resolves, null is
                // stored under the key.
                val defaultPkg =
                        context.packageManager.resolveActivity(CustomTabsHelper.browserIntent, 0)?.activityInfo?.packageName
                result.put(an_2.a(48745), defaultPkg)
                // The package list is stored as a JSON array string, not as a nested array.
                val pkg = JSONArray(CustomTabsHelper.getCustomTabPackages(context)).toString()
                result.put(an_2.a(48746), pkg)
                return callback.success(PluginResult(PluginResult.Status.OK, result))
            }
            an_2.a(48751) -> {
                return callback.success(!TextUtils.isEmpty(getCustomTabServiceHelper().packageName))
            }
            an_2.a(48752) -> {
                var result: PluginResult
                // getJSONObject throws when the first element is missing or is not an object, and
                // the exception escapes handler().
                val args = array.getJSONObject(0)
                val url = args.optString(an_2.a(48739))
                if (TextUtils.isEmpty(url)) {
                    val errorMsg = JsonObjectWrapper()
                    errorMsg.put(an_2.a(48740), an_2.a(48753))
                    return callback.failed(PluginResult(PluginResult.Status.ERROR, errorMsg))
                }
                val color = args.optString(an_2.a(48754))
                val showTitle = args.optBoolean(an_2.a(48755))
                // Cleared so that animation options from an earlier request are not reused when
                // this request has no animation.
                this.activityOptions = null
                // fallback defaults to true; then the animation type comes from the arguments,
                // with a default, and otherwise a fixed value is used.
                val fallback = args.optBoolean(an_2.a(48756), true)
                val animationTypeToUse = if (fallback) {
                    args.optString(an_2.a(48757), an_2.a(48758))
                } else {
                    an_2.a(48760)
                }
                val resultMsg = JsonObjectWrapper()

                if (url.endsWith(an_2.a(48761), false)) {
                    // Handle PDF links

                    this.pdfUrl = url
                    result = PluginResult(PluginResult.Status.OK, resultMsg)
                    val downloadUrl = this.pdfUrl

                    // The OK reply is sent at the end of this branch right away, before the
                    // download finishes.
                    if (!loadingPdf) {
                        loadingPdf = true

                        // The cast throws ClassCastException if the host fragment is not a
                        // CordovaBaseFragment.
                        val hostFragment = bridgeInterface.hostFragment as CordovaBaseFragment
                        val activity = bridgeInterface.activity

                        hostFragment.showLoading()

                        // When the download completes, the local file URI is handed to a
                        // PdfLoadTask on the bridge thread pool, with this handler passed as its
                        // callback.
                        pdfDownLoadManager.enqueueDownload(
                            activity,
                            downloadUrl,
                            null,
                            null,
                            false
                        ) { localFileUri ->
                            bridgeInterface.threadPool.execute(
                                PdfLoadTask(
                                    localFileUri,
                                    this,
                                    activity,
                                    downloadUrl,
                                    hostFragment
                                )
                            )
                        }
                    }
                } else if (!TextUtils.isEmpty(getCustomTabServiceHelper().packageName)) {
                    // Taken only after a package has been chosen; any exception from openCustomTab
                    // becomes an ERROR result carrying the exception message.
                    try {
                        // If the colour is empty or fails to parse, light grey is kept.
                        var colorValue = Color.LTGRAY //DEFAULT COLOR
                        if (!TextUtils.isEmpty(color)) {
                            try {
                                colorValue = Color.parseColor(color)
                            } catch (ex: IllegalArgumentException) {
                                String.format(an_2.a(48764), color)
                            }
                        }
                        openCustomTab(url, colorValue, animationTypeToUse, showTitle)
                        resultMsg.put(an_2.a(48766), an_2.a(48767))
                        result = PluginResult(PluginResult.Status.OK, resultMsg)
                    } catch (ex: Exception) {
                        resultMsg.put(an_2.a(48740), ex.message)
                        result = PluginResult(PluginResult.Status.ERROR, resultMsg)
                    }
                } else {
                    // Used when no package has been chosen. The tab opens through startActivity (as launchUrl does), not
                    // startActivityForResult, so no result reaches onActivityResult, and no
                    // session, animation or package pin is applied.
                    try {
                        val uri = Uri.parse(url)
                        val intent = Intent(an_2.a(48769))
                        var toolbarColor: Int? = null
                        val sessionExtraName = an_2.a(48770)
                        if (!intent.hasExtra(sessionExtraName)) {
                            val sessionBundle = Bundle()
                            BundleCompat.putBinder(sessionBundle, sessionExtraName, null)
                            intent.putExtras(sessionBundle)
                        }
                        intent.putExtra(an_2.a(48771), true)

                        val bundle = Bundle()
                        if (toolbarColor != null) {
                            bundle.putInt(an_2.a(48772), toolbarColor)
                        }
                        intent.putExtras(bundle)
                        // Close sensitivity is always 0 on this path, because showTitle is not
                        // applied here.
                        intent.putExtra(an_2.a(48773), 0)
                        intent.setData(uri)
                        context.startActivity(intent)
                        result = PluginResult(PluginResult.Status.OK, resultMsg)
                    } catch (ex: java.lang.Exception) {
                        resultMsg.put(an_2.a(48740), an_2.a(48774))
                        result = PluginResult(PluginResult.Status.ERROR, resultMsg)
                    }
                }
                // All three paths (PDF, chosen package, fallback) reply once through this single
                // call.
                return callback.success(result)
            }
            an_2.a(48741) -> {
                // getString throws if index 0 is missing.
                val url = array.getString(0)
                var isLaunchSuccess = false
                // Needs both a bound client and a session; if either is absent, or the service
                // throws RemoteException, the reply is failed with the URL appended.
                if (getCustomTabServiceHelper().client != null) {
                    val session = getCustomTabServiceHelper().getOrCreateSession()
                    if (session != null) {
                        val uri = Uri.parse(url)
                        val extras = Bundle()
                        try {
                            // Only this one URL is hinted, since no list of other likely bundles
                            // is passed.
                            isLaunchSuccess =
                                session.mayLaunchUrl(uri, extras, null)
                        } catch (ignored: RemoteException) {
                        }
                    }
                }
                if (isLaunchSuccess) {
                    return callback.success(isLaunchSuccess)
                } else {
                    return callback.failed(an_2.a(48743) + url)
                }
            }
            else -> {

            }
        }
    }

    /**
     * Permission results are ignored because this handler requests no permissions.
     */
    override fun onRequestPermissionsResult(bridgeResult: BridgeResult<Map<String, Boolean>>) {

    }

    override fun restoreInstanceState(savedInstanceState: Bundle) {}

    /**
     * No state is saved, so pdfUrl and loadingPdf are not kept across recreation.
     */
    override fun onSaveInstanceState(): Bundle? {
        return null
    }

    /**
     * Responds only to request code 1 from openCustomTab, whatever the result code, and replies
     * through the callback stored by the most recent handler() call.
     */
    override fun onActivityResult(bridgeResult: BridgeResult<ActivityResult>) {
        if (bridgeResult.requestCode == 1) {
            val resultMsg = JsonObjectWrapper()
            try {
                resultMsg.put(an_2.a(48780), an_2.a(48781))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            callback.success(resultMsg)
        }
    }

    companion object {

        /**
         * Hides the loading indicator and clears loadingPdf. Until this runs, every later PDF
         * request is answered without starting a download.
         */
        fun finishLoading(fragment: CordovaBaseFragment, handler: SafariControllerHandler) {
            fragment.hideLoading()
            handler.loadingPdf = false
        }
    }
}
