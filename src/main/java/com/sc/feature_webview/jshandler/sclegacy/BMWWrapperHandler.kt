/*
 * Answers named calls from a web page over a JS bridge, each answered through a CallBackFunction.
 * handler stores the callback, parses the call data as a JSON array and dispatches on the handler
 * name to device queries, file saving, offer fetching, feedback submission, a root check, app
 * launching or a toast. Branches that ask for a permission finish later in
 * onRequestPermissionsResult, keyed by request codes 1, 2 and 100. The stored callback and the
 * base64Data and fileName fields are therefore shared between calls, and each new handler call
 * overwrites them. The coroutine branches complete the callback on an IO thread.
 */
package com.sc.feature_webview.jshandler.sclegacy

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast

import androidx.activity.result.ActivityResult

import app.analytics.AnalyticsLogger

import app.deeplink5.CustomTabLauncher

import com.google.gson.Gson
import com.sc.core_model.entities.CtaLinkEntityOffer
import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.core_model.entities.PegaOfferEntity
import com.sc.core_model.entities.PegaOffersEntity
import com.sc.core_model.use_cases.CustomerOffersUseCase
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.CallBackFunction
import com.sc.feature_webview.utils.PdfDownLoadManager
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode

import dialog.DialogConfig

import eqwhbtf.an_2

import app.i18n.Translator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import app.network.response.dataOrNull

import bridge.contract.BridgeResult

import app.security.root.RootCheckRunnable

/**
 * Bridge handler whose collaborators are injected lazily through Koin, so each is resolved on
 * first use rather than at construction.
 */
@SuppressLint("all")
class BMWWrapperHandler(private val bridge: BridgeInterface) : BridgeHandler, KoinComponent {
    private val logger by inject<AnalyticsLogger>()
    private val pdfDownloadManager by inject<PdfDownLoadManager>()
    private val dialogManager by inject<DialogManager>()
    private val stringProvider by inject<Translator>()
    private val customerOffersUseCase by inject<CustomerOffersUseCase>()
    /**
     * Set at the start of every handler call. The permission-result path and the save callback
     * use whichever callback was stored last. Touching it before any handler
     * call throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: CallBackFunction

    /**
     * base64Data and fileName hold a save request's payload while a permission request with code 1
     * is pending, so saveBase64ToFile can run later from onRequestPermissionsResult.
     */
    private var base64Data: String = an_2.a(8207)
    private var fileName: String = an_2.a(8208)

    /**
     * Returns one of two constants. The first is returned when the permission is not held or the
     * query throws. The second is returned when the permission is held and the query and
     * moveToNext complete. The cursor row is moved to but never read, so the result depends only
     * on the permission and on whether the query throws.
     */
    private fun queryContentValue(): String {
        var value: String? = an_2.a(8210)
        val needsPermission = bridge.hasPermission(an_2.a(8209))
        if (needsPermission)
            value = an_2.a(8211)
        var cursor: Cursor? = null
        try {
            if (needsPermission) {
                val queryUri: Uri = Uri.parse(an_2.a(8212))
                cursor = bridge.activity.contentResolver.query(
                    queryUri,
                    arrayOf(an_2.a(8213)),
                    null,
                    null,
                    null
                )
                // A null cursor throws here and lands in the catch, which resets the result to the
                // default constant.
                cursor!!.moveToNext()
            }
        } catch (e: Exception) {
            e.message
            value = an_2.a(8210)
        } finally {
            // Closes the cursor on every path, including when the query itself threw and the
            // cursor is still null.
            cursor?.close()
        }
        return value!!
    }

    /**
     * Builds an intent from the URI and asks the package manager whether any activity resolves it.
     * Only then does it open the URI in a custom tab and report success on the stored callback;
     * otherwise it reports a fixed failure message.
     */
    private fun openUriIfResolvable(uri: String) {
        val parsedUri: Uri = Uri.parse(uri)
        val intent = Intent(an_2.a(8214), parsedUri)
        val isExist = intent.resolveActivity(bridge.activity.packageManager)
        if (isExist != null) {
            CustomTabLauncher.openInCustomTab(bridge.context, uri)
            callback.success()
        } else callback.failed(an_2.a(8216))
    }

    /**
     * Keeps only the last path segment under either separator, so "a/b\\c.pdf" becomes "c.pdf". A
     * name ending in a separator, such as "dir/", yields "" and, like "." or "..", makes require
     * throw IllegalArgumentException, which the save branch reports as a failure.
     */
    private fun baseFileName(name: String): String {
        val baseName = name.substringAfterLast('/').substringAfterLast('\\')
        require(baseName.isNotEmpty() && baseName != "." && baseName != "..") { "Invalid file name" }
        return baseName
    }

    /**
     * Saves the stored payload under the stored name. The path arrives asynchronously through the
     * manager's lambda and is sent as success. Only exceptions thrown synchronously by
     * saveBase64File reach the catch, where they are reported and logged.
     */
    private fun saveBase64ToFile() {
        try {
            pdfDownloadManager.saveBase64File(
                bridge.context,
                base64Data,
                fileName,
                an_2.a(8217)
            ) { filePath ->
                callback.success(filePath)
            }
        } catch (e: Exception) {
            callback.failed(e.message)
            logger.logException(e)
        }
    }

    override fun handler(handlerName: String, data: String, func: CallBackFunction) {
        callback = func
        // Parsing happens before dispatch, so data that is not a JSON array throws JSONException
        // out of handler for every name, even for branches that ignore the array.
        val jsonArray = JSONArray(data)
        // Shared by the permission-check branch and the file-save branch, both as the permission
        // tested and the one requested.
        val permission = an_2.a(8223)

        // Dispatches the bridge call by its handler name.
        when (handlerName) {
            // Starts an activity with the app's package name and uid as extras. onActivityResult
            // is empty, so its outcome is never read. callback.success() runs only when starting
            // the activity does not throw.
            an_2.a(8254) -> {
                try {
                    val intent = Intent()
                    intent.action = an_2.a(8255)
                    intent.putExtra(an_2.a(8256), bridge.activity.packageName)
                    intent.putExtra(
                        an_2.a(8257),
                        bridge.activity.applicationInfo.uid
                    )
                    bridge.startActivityForResult(
                        this@BMWWrapperHandler,
                        intent, 0
                    )
                    callback.success()
                } catch (e: Exception) {
                    e.message!!
                    callback.failed(e.message)
                }
            }
            // Succeeds at once if the permission is held; otherwise the request with code 2 is
            // answered later in onRequestPermissionsResult.
            an_2.a(8253) -> if (bridge.hasPermission(permission)) {
                callback.success()
            } else {
                bridge.requestPermission(this@BMWWrapperHandler, 2, permission)
            }

            // If the queried value differs from the given constant, the permission is requested
            // with code 100 and success is sent immediately. The code-100 result may later call
            // success again on the same callback.
            an_2.a(8247) -> if (queryContentValue() != an_2.a(8248)) {
                bridge.requestPermission(
                    this@BMWWrapperHandler,
                    100,
                    an_2.a(8249)
                )
                func.success(an_2.a(8250))
            } else func.success(an_2.a(8248))
            an_2.a(8246) -> {
                func.failed(an_2.a(8226))
            }
            // The first array element is Gson-parsed into the feedback entity, and the second is
            // upper-cased into an OutcomeType. Array, Gson and enum-name errors reach this catch;
            // the submit runs later inside the coroutine.
            an_2.a(8251) -> {
                try {
                    val feedbackEntity = Gson().fromJson(
                        jsonArray.getString(0),
                        CustomerFeedbackEntity::class.java
                    )
                    val outComeType = OutcomeType.valueOf(jsonArray.getString(1).uppercase())
                    // A fresh scope is created per call and is not tied to any lifecycle; success
                    // is delivered from the IO dispatcher.
                    CoroutineScope(Dispatchers.IO).launch {
                        customerOffersUseCase.submitFeedback(
                            feedbackEntity,
                            outComeType
                        )
                        func.success()
                    }
                } catch (e: Exception) {
                    e.message!!
                    callback.failed(e.message)
                }
            }
            an_2.a(8242) -> {
                func.failed(an_2.a(8226))
            }
            // Stores the payload first, so a later permission grant can save it. On API 28 and
            // below without the permission, the request with code 1 defers the save; on API 29 and
            // above, or with the permission held, it saves immediately.
            an_2.a(8241) -> {
                try {
                    base64Data = jsonArray.getString(0)
                    fileName = baseFileName(jsonArray.getString(1))
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P &&
                        !bridge.hasPermission(permission)
                    ) {
                        bridge.requestPermission(
                            this@BMWWrapperHandler,
                            1,
                            permission
                        )
                    } else {
                        saveBase64ToFile()
                    }
                } catch (e: Exception) {
                    callback.failed(e.message)
                    logger.logException(e)
                }
            }

            // Fetches banners for the placeholder in the first element. Each non-null offer is
            // copied into a PegaOfferEntity, and null entries stay null. A missing CTA still
            // becomes a CtaLinkEntityOffer with all-null fields. If the result carries no data,
            // both placeholder and offers are null but success is still sent.
            an_2.a(8229) -> {
                val placeholder = jsonArray.getString(0)
                CoroutineScope(Dispatchers.IO).launch {
                    val pegaOffers = customerOffersUseCase.getCustomerOfferBanners(placeholder)
                    val offers = pegaOffers.dataOrNull()?.offers?.map {
                        if (it == null) null
                        else PegaOfferEntity(
                            it.id,
                            it.title,
                            it.message,
                            it.images,
                            CtaLinkEntityOffer(
                                it.primaryCta?.label,
                                it.primaryCta?.link,
                                it.primaryCta?.deeplink
                            ),
                            CtaLinkEntityOffer(
                                it.secondaryCta?.label,
                                it.secondaryCta?.link,
                                it.secondaryCta?.deeplink
                            ),
                            it.feedback,
                            it.index, it.fields,
                            CtaLinkEntityOffer(
                                it.tertiaryCta?.label,
                                it.tertiaryCta?.link,
                                it.tertiaryCta?.deeplink
                            ),
                            it.longTemplateMessage,
                            it.longTitle,
                            it.mediumTemplateMessage,
                            it.mediumTitle,
                            it.templateMessage,
                            it.imageUrl
                        )
                    }
                    func.success(PegaOffersEntity(pegaOffers.dataOrNull()?.placeholder, offers))
                }
            }
            an_2.a(8267) -> {
                func.success(an_2.a(8224))
            }

            // Reports whether any activity resolves an intent with the given action, without
            // starting it.
            an_2.a(8243) -> {
                val resolve =
                    Intent(an_2.a(8244)).resolveActivity(bridge.activity.packageManager)
                if (resolve != null) callback.success() else callback.failed(an_2.a(8245))
            }
            // Same URI check-and-open path as the branch further down.
            an_2.a(8258) -> {
                val verifyingUri = jsonArray.getString(0)
                openUriIfResolvable(verifyingUri)
            }
            // Reads the version name of the activity's own package. NameNotFoundException is the
            // only failure handled.
            an_2.a(8230) -> {
                val cn = ComponentName(bridge.activity, bridge.activity.javaClass)
                try {
                    val pInfo = bridge.activity.packageManager
                        .getPackageInfo(cn.packageName, 0)
                    callback.success(pInfo.versionName)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.message!!
                    callback.failed(e.message)
                }

            }
            // Reads a Settings.Secure value; both null and empty count as failure.
            an_2.a(8237) -> {
                val deviceId = Settings.Secure.getString(
                    bridge.activity.contentResolver,
                    an_2.a(8238)
                )
                if (deviceId != null && deviceId.isNotEmpty()) {
                    callback.success(deviceId)
                } else {
                    callback.failed(an_2.a(8239))
                }
            }
            an_2.a(8233) -> func.success(Build.MANUFACTURER)

            // Runs the root check on the bridge thread pool and sends success immediately, before
            // the check has finished. Detection shows an error dialog whose button handler closes
            // the activity's task.
            an_2.a(8231) -> {
                val runnable = RootCheckRunnable(
                    bridge.activity,
                    object : RootCheckListener {
                        override fun onRootDetected() {
                            logger.setScreenName(an_2.a(11908))
                            dialogManager.show(
                                DialogConfig(
                                    title = stringProvider.get(an_2.a(11909)),
                                    content = stringProvider.get(an_2.a(11910)),
                                    icon = ProtonIcons.XCircle,
                                    dialogMode = DialogMode.Error,
                                    btnList = listOf(
                                        stringProvider.get(an_2.a(11911))
                                    ),
                                    tag = an_2.a(11912)
                                )
                            ) {
                                bridge.activity.finishAndRemoveTask()
                            }
                        }

                        override fun onRootCheckPassed() {
                            logger.setScreenName(an_2.a(11913))
                        }
                    })
                bridge.threadPool.execute(runnable)
                func.success()
            }

            an_2.a(8227) -> {
                val packageName = bridge.activity.applicationContext.packageName
                func.success(packageName)
            }

            // Opens one fixed app. If getPackageInfo throws NameNotFoundException because the app
            // is not installed, a store URI intent is started instead. Otherwise the first
            // activity matching the action and category in that package is launched; an empty
            // list launches nothing. This branch never calls the callback.
            an_2.a(8259) -> {
                val appPackageName = an_2.a(8260)
                val packageManager = bridge.activity.packageManager
                try {
                    val packageInfo = packageManager.getPackageInfo(appPackageName, 0)
                    val intent = Intent(an_2.a(8261), null)
                    intent.addCategory(an_2.a(8262))
                    intent.setPackage(packageInfo.packageName)
                    val resolveInfoList = packageManager.queryIntentActivities(intent, 0)
                    val resolveInfo = resolveInfoList.firstOrNull()
                    if (resolveInfo != null) {
                        val className = resolveInfo.activityInfo.name
                        val launchIntent = Intent(an_2.a(8264))
                        // NEW_TASK with CLEAR_TASK starts the target in a fresh task and clears
                        // any existing one.
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        launchIntent.component = ComponentName(appPackageName, className)
                        bridge.activity.startActivity(launchIntent)
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    val uri = Uri.parse(an_2.a(8265))
                    val goToMarket = Intent(an_2.a(8266), uri)
                    bridge.activity.startActivity(goToMarket)
                }
            }

            an_2.a(8232) -> {
                val verifyingUri = jsonArray.getString(0)
                openUriIfResolvable(verifyingUri)
            }

            // Several names share this fixed failure reply.
            an_2.a(8240) -> {
                func.failed(an_2.a(8226))
            }

            an_2.a(8235) -> {
                func.failed(an_2.a(8226))
            }

            an_2.a(8228) -> {
                func.failed(an_2.a(8226))
            }

            // Shows a toast built from the first element and a duration from the second, with a
            // constant text and 1 as defaults. Both are read in one try, so a missing text also
            // leaves the duration at 1. The duration goes to makeText as given, and no callback is
            // sent.
            an_2.a(8236) -> {
                var text = an_2.a(8224)
                var duration = 1
                try {
                    text = jsonArray.getString(0)
                    duration = jsonArray.getInt(1)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                Toast.makeText(bridge.context, text, duration).show()
            }
        }
    }

    /**
     * Implemented inline in the root-check branch and passed to RootCheckRunnable, which reports
     * the outcome through these two methods.
     */
    interface RootCheckListener {
        fun onRootDetected()
        fun onRootCheckPassed()
    }

    /**
     * Activity results, including the one from the first branch, are ignored.
     */
    override fun onActivityResult(bridgeResult: BridgeResult<ActivityResult>) {
    }

    /**
     * Matches the request codes used in handler: 100 re-queries and sends success only when the
     * value matches; otherwise nothing is sent. Codes 2 and 1 look up the grant by permission
     * name, so a missing key counts as denied. Code 1 resumes the deferred save with the stored
     * fields.
     */
    override fun onRequestPermissionsResult(bridgeResult: BridgeResult<Map<String, Boolean>>) {
        val requestCode: Int = bridgeResult.requestCode
        if (requestCode == 100) {
            if (queryContentValue() == an_2.a(8271)) callback.success(an_2.a(8272))
        } else if (requestCode == 2) {
            if (bridgeResult.result[an_2.a(8274)] == true) callback.success()
            else {
                callback.failed(an_2.a(8273))
            }
        } else if (requestCode == 1) {
            if (bridgeResult.result[an_2.a(8274)] == true) saveBase64ToFile()
            else {
                callback.failed(an_2.a(8273))
            }
        }
    }

    /**
     * Nothing is saved, so the callback and the pending save payload do not survive recreation.
     */
    override fun onSaveInstanceState(): Bundle? {
        return null
    }

    override fun restoreInstanceState(bundle: Bundle) {}

    companion object
}
