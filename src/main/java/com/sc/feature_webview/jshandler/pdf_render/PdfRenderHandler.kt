/*
 * Handles one bridge action from the web page: it parses a JSON array, reads the first object's
 * fields and opens a PdfRenderPluginFragment over the current activity to display a PDF. The
 * request format field picks which PdfSource wrapper is built. Both paths give the fragment a
 * download callback that stamps the file name with the current time and passes a built parameter
 * string to a DownloadHandler that shares the same bridge. The latest call's data and callback are
 * kept in fields, so a later download reports through whichever callback the newest handler call
 * stored.
 */
package com.sc.feature_webview.jshandler.pdf_render

import app.analytics.AnalyticsLogger
import com.sc.core_utils.ActivityProvider
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.CallBackFunction
import com.sc.feature_webview.jshandler.download_manager.DownloadHandler
import com.sc.ui_components.pdfRenderUtils.PdfRenderState
import com.sc.ui_components.pdfRenderUtils.PdfSource
import eqwhbtf.an_2
import org.json.JSONArray
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.time.LocalDateTime

class PdfRenderHandler(val bridge: BridgeInterface) : BridgeHandler, KoinComponent {

    companion object {}

    lateinit var data: String
    /**
     * Reading either field before the first handler call throws
     * UninitializedPropertyAccessException, and each call overwrites both.
     */
    lateinit var callback: CallBackFunction

    override fun handler(action: String, data: String, callback: CallBackFunction) {
        this.callback = callback
        this.data = data
        // Any other action is refused through callback.failed, with the action name appended to a
        // fixed message.
        if (action == an_2.a(41181)) {

            // The parsing and the getString reads in both branches sit outside the try blocks, so
            // malformed JSON or a missing key throws a JSONException out of handler instead of
            // calling failed.
            val jsonArray = JSONArray(this.data)
            val dataObject = jsonArray.getJSONObject(0)

            val requestFormat = dataObject.getString(an_2.a(41182))

            when (requestFormat) {

                // The format is matched against an_2.a(41185), the same text that is then read as
                // the key for url.
                an_2.a(41185) -> {
                    val fileName = dataObject.getString(an_2.a(41183))
                    val headerTitle = dataObject.getString(an_2.a(41184))
                    val url = dataObject.getString(an_2.a(41185))

                    val pdfSource: PdfSource = PdfSource.Base64Source(url)
                    val pdfState = PdfRenderState(pdfSource, bridge.context)

                    try {

                        activityProvider.value.safeUseScope { _, activity ->
                            PdfRenderPluginFragment(pdfState, headerTitle) {
                                // Stamp the file name with the current time before downloading
                                val dateStr = LocalDateTime.now()
                                // replace swaps every occurrence of the an_2.a(40103) text for the
                                // ISO-8601 timestamp wrapped between two fixed pieces, and a name
                                // without that text is kept unchanged.
                                val modFileName =
                                    fileName.replace(
                                        an_2.a(40103),
                                        an_2.a(40101) + dateStr + an_2.a(40102)
                                    )

                                val params = an_2.a(40104) + url + an_2.a(40105) + modFileName + an_2.a(40106)

                                downloadHandler.handler(
                                    an_2.a(40107),
                                    params,
                                    this@PdfRenderHandler.callback
                                )
                            }.show(activityProvider.value.currentActivity!!.supportFragmentManager, null)
                        }

                        // Success is reported as soon as the fragment is shown, before any
                        // download is requested.
                        this.callback.success(url)

                    } catch (exception: Exception) {
                        this.callback.failed(exception.message)
                        analyticsLogger.value.logException(exception)
                    }
                }

                else -> {

                    val fileName = dataObject.getString(an_2.a(41183))
                    val headerTitle = dataObject.getString(an_2.a(41184))
                    val base64Str = dataObject.getString(an_2.a(41186))

                    try {

                        // The link joins the current time and the file name between fixed pieces.
                        val pdfLink =
                            an_2.a(41188) + LocalDateTime.now() + an_2.a(41189) + fileName

                        val pdfSource: PdfSource = PdfSource.UrlSource(base64Str, pdfLink)
                        val pdfState = PdfRenderState(pdfSource, bridge.context)

                        activityProvider.value.safeUseScope { _, activity ->
                            PdfRenderPluginFragment(pdfState, headerTitle) {
                                // Stamp the file name with the current time before downloading
                                val dateStr = an_2.a(27724) + LocalDateTime.now() + an_2.a(27725)
                                // This branch wraps the timestamp in its own fixed pieces before
                                // the replace, but otherwise mirrors the first branch.
                                val modFileName =
                                    fileName.replace(
                                        an_2.a(27726),
                                        dateStr
                                    )

                                val params = an_2.a(27727) + base64Str + an_2.a(27728) + modFileName + an_2.a(27729)

                                downloadHandler.handler(
                                    an_2.a(27730),
                                    params,
                                    this@PdfRenderHandler.callback
                                )

                            }.show(activityProvider.value.currentActivity!!.supportFragmentManager, null)
                        }

                        // Unlike the other branch, success here carries no value.
                        this.callback.success()

                    } catch (exception: Exception) {
                        this.callback.failed(exception.message)
                        analyticsLogger.value.logException(exception)
                    }
                }
            }
        } else {
            callback.failed(an_2.a(41191) + action)
        }
    }

    /**
     * Koin resolves these dependencies lazily on first .value access, with synchronized
     * initialization.
     */
    val analyticsLogger: Lazy<AnalyticsLogger> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    val activityProvider: Lazy<ActivityProvider> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Created at construction, sharing this handler's bridge.
     */
    val downloadHandler = DownloadHandler(bridge)

}
