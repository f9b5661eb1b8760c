/*
 * Passes a web bridge request for identity card capture to a scanning activity and returns the
 * outcome as JSON. handler() stores the action, argument string and reply callback in fields and
 * queues a BridgeTask on the bridge thread pool. launchCardCapture() reads those arguments,
 * configures the scanner and posts the activity start under request code 100; onActivityResult()
 * turns the result into JSON, encoding captured images as Base64 and deleting the temporary image
 * folder. The steps share the fields, so handler() must run first and each new call replaces the
 * earlier callback.
 */
package app.ekyc

import android.content.Intent
import android.os.Bundle
import android.util.Base64

import androidx.activity.result.ActivityResult

import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.BridgeInterfaceImpl
import com.sc.feature_webview.jsbridge.CallBackFunction
import com.telletro.card.CardType
import com.telletro.card.model.CardInfo
import com.telletro.ekyc.MainCardCaptureActivity
import com.telletro.utils.IntegrateHKIDApi

import com.telletro.card.model.DataOutput2003
import com.telletro.card.model.DataOutput2018

import config.CardCaptureUtils

import java.io.File
import java.io.FileInputStream
import java.util.Locale

import oc.BridgeTask

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import org.json.JSONArray
import org.json.JSONException

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import bridge.contract.BridgeResult

class CardCaptureBridgeHandler(bridge: BridgeInterfaceImpl) : BridgeHandler {

    /**
     * Supplies the activity, context, thread pool and activity launcher used throughout.
     */
    val bridge: BridgeInterface
    /**
     * Reply channel of the latest handler() call; reading it before handler() runs throws.
     */
    lateinit var callbackContext: CallBackFunction
    lateinit var action: String
    var language: String = ""
    lateinit var data: String // JSON array of args

    init {
        this.bridge = bridge
    }

    private companion object {
        /**
         * Reads the whole file into a buffer sized by file.length() and Base64-encodes it;
         * Base64.DEFAULT wraps output into lines, so the string holds newlines. A null path makes
         * FileInputStream throw, which callers report as io error.
         */
        private fun encodeFileToBase64(path: String?): String {
            //open the file
            val file = if (path != null) { File(path) } else { null }
            val fis = FileInputStream(file)
            // Reading a file from file system
            val bytes = if (file != null) {
                ByteArray((file.length()).toInt()) //byte array of size of file
            } else { null }
            fis.read(bytes)
            fis.close()
            return Base64.encodeToString(bytes, Base64.DEFAULT) ?: ""
        }

        /**
         * Wraps a message under the key msg for callbackContext.failed(); if the put throws, the
         * object is returned without it.
         */
        private fun buildErrorJson(msg: String?): JsonObject {
            val json = JsonObject()
            try {
                json.addProperty("msg", msg)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return json
        }
    }

    /**
     * Deletes Temp/Images under the app files directory, the same relative folder passed in the
     * tlk.card.path extra; run before each capture and after each card result.
     */
    fun clearTempImages() {
        deleteRecursively(File(bridge.activity.filesDir, "Temp/Images"))
    }

    /**
     * Children go first because File.delete() fails on a non-empty directory. A missing path is
     * not a directory, so only delete() runs and its false result is ignored; an unreadable
     * directory makes listFiles() return null and the !! throw.
     */
    fun deleteRecursively(file: File) {
        if (file.isDirectory)
            for (child in file.listFiles()!!)
                deleteRecursively(child)

        file.delete()
    }

    /**
     * Replies with the advertising id, its limit-tracking flag, a fixed aid and the versionName;
     * any exception is printed and reported through failed().
     */
    fun sendAppInfo() {
        try {

            val idInfo = AdvertisingIdClient.getAdvertisingIdInfo(bridge.context.applicationContext)
            val pInfo = bridge.activity.applicationContext.packageManager.getPackageInfo(bridge.activity.applicationContext.packageName, 0)
            val json = JsonObject()
            json.addProperty("aaid", idInfo.id)
            json.addProperty("aid", "com.example.app.hk")
            json.addProperty("av", pInfo.versionName)
            json.addProperty("limitAdTracking", idInfo.isLimitAdTrackingEnabled)
            callbackContext.success(json)
        }
        catch(e: Exception) {
            e.printStackTrace()
            callbackContext.failed(buildErrorJson(e.message))
        }
    }

    /**
     * Expects data as a JSON array of language, an integer and the timer duration: ["en", 0, 30]
     * gives language "en" and duration 30. getInt(1) still throws if the second element is missing
     * or not numeric.
     */
    fun launchCardCapture() {
        val array = JSONArray(data)
        // Removes images from an earlier capture before starting a new one.
        clearTempImages()
        language = array.getString(0)
        array.getInt(1)
        val duration = array.getInt(2)
        // Reset to false before being passed on, so glare detection stays on for every capture.
        CardCaptureUtils.disableGlareDetection = false
        IntegrateHKIDApi.setDisableChecking(false)
        IntegrateHKIDApi.setDisableGlareDetection(CardCaptureUtils.disableGlareDetection)
        IntegrateHKIDApi.setDevCode("YOUR_DEV_CODE")
        val activity = bridge.activity
        val intent = Intent(activity, MainCardCaptureActivity::class.java)
        intent.putExtra("tlk.card.path", "Temp/Images/")
        intent.putExtra("tlk.card.timerDuration.duration", duration)
        intent.putExtra("com.telletro.card.languageOrLocale", language)
        // Posted to the UI thread through CardCaptureLauncher, which starts the activity with the
        // request code 100 that onActivityResult checks.
        bridge.activity.runOnUiThread(CardCaptureLauncher(this, intent))
    }

    /**
     * Only stores its arguments and returns; the BridgeTask receives just this handler and 1, so
     * the fields must be set before execute(). A second call before the capture result replaces
     * callbackContext, and the result goes to the newer caller.
     */
    override fun handler(action: String, data: String, callbackContext: CallBackFunction) {
        this.callbackContext = callbackContext
        this.action = action
        this.data = data
        bridge.threadPool.execute(BridgeTask(this, 1))
    }

    /**
     * Only request code 100 gets a reply. Its result code picks the flags on json, then cardInfo
     * is attached and success() is called, so codes 0, 2, 4 and 5 send their flags with an empty
     * cardInfo and unlisted codes send only that empty cardInfo.
     */
    override fun onActivityResult(bridgeActivityResult: BridgeResult<ActivityResult>) {
        try {
            val requestCode = bridgeActivityResult.requestCode
            val resultCode = bridgeActivityResult.result.resultCode
            val data1 = bridgeActivityResult.result.data
            // Any value starting with en after lowercasing, e.g. "EN-US", becomes en-gb; anything
            // else, e.g. "zh-TW", becomes zh-hk.
            language = if (language.lowercase(Locale.getDefault()).startsWith("en")) "en-gb" else "zh-hk"
            val json = JsonObject()
            val cardInfoJson = JsonObject()
            when(requestCode) {
                100 -> {
                    when(resultCode) {
                        0 -> {
                            try {
                                json.addProperty("close", true)
                                json.addProperty("invalidIdCard", false)
                            }
                            catch (e: JSONException) {
                                e.printStackTrace()
                                callbackContext.failed(buildErrorJson("json error"))
                            }
                        }
                        1 -> {
                            // A null result intent makes data1!! throw into the outer catch, so no
                            // reply is sent; a missing CardInfo extra falls back to UNKNOWN, which
                            // matches no branch.
                            val cardType: CardType = data1!!.getParcelableExtra<CardInfo>("com.tlk.card.info")?.cardType ?: CardType.UNKNOWN
                            when (cardType) {
                                CardType.HKID2003 -> {
                                    val output: DataOutput2003 = IntegrateHKIDApi.retrieveCardData(data1) as DataOutput2003
                                    try {
                                        // The five files are read in turn, so one failing read
                                        // skips the rest.
                                        json.addProperty("cardFileDeg0", encodeFileToBase64(output.cardFileDeg0))
                                        json.addProperty("cardFileDeg320", encodeFileToBase64(output.cardFileDeg320))
                                        json.addProperty("cardFileDeg335", encodeFileToBase64(output.cardFileDeg335))
                                        json.addProperty("liveFile", encodeFileToBase64(output.liveFile))
                                        json.addProperty("metaData", encodeFileToBase64(output.metadata))
                                        json.addProperty("cardType", "2003")
                                        cardInfoJson.addProperty("cardHolderName", output.cardInfo.cardHolderName)
                                        cardInfoJson.addProperty("chineseCommerialCode", output.cardInfo.chineseCommercialCode)
                                        cardInfoJson.addProperty("dateOfBirth", output.cardInfo.dateOfBirth)
                                        cardInfoJson.addProperty("sex", output.cardInfo.sex)
                                        cardInfoJson.addProperty("permanentResident", output.cardInfo.permanentResident)
                                        cardInfoJson.addProperty("symbol", output.cardInfo.symbol)
                                        cardInfoJson.addProperty("firstRegDate", output.cardInfo.firstRegDate)
                                        cardInfoJson.addProperty("regDate", output.cardInfo.regDate)
                                        cardInfoJson.addProperty("hkidCardNumber", output.cardInfo.hkidCardNumber)
                                    } catch(e: JSONException) {
                                        // JSONException is caught before the general Exception, so
                                        // only non-JSON failures such as file reads are reported
                                        // as io error.
                                        e.printStackTrace()
                                        callbackContext.failed(buildErrorJson("json error"))
                                        return
                                    }
                                    catch (e: Exception) {
                                        e.printStackTrace()
                                        callbackContext.failed(buildErrorJson("io error"))
                                        return
                                    }
                                    finally {
                                        // Runs whether encoding succeeded or failed, so captured
                                        // images do not stay after this branch.
                                        clearTempImages()
                                    }
                                }
                                CardType.HKID2018 -> {
                                    val output: DataOutput2018 = IntegrateHKIDApi.retrieveCardData(data1) as DataOutput2018
                                    val cardPathsArray = JsonArray()
                                    try {
                                        // One Base64 entry per returned path, in order: three
                                        // paths give a three-element cardPaths array.
                                        for (i in 0 until output.encryptedFilePaths.size) {
                                            cardPathsArray.add(encodeFileToBase64(output.encryptedFilePaths[i]))
                                        }
                                        json.add("cardPaths", cardPathsArray)
                                        json.addProperty("cardType", "2018")
                                        // Unlike the 2003 branch, this card info also carries the
                                        // Chinese name.
                                        cardInfoJson.addProperty("cardHolderChineseName", output.cardInfo.chineseName)
                                        cardInfoJson.addProperty("cardHolderName", output.cardInfo.cardHolderName)
                                        cardInfoJson.addProperty("chineseCommerialCode", output.cardInfo.chineseCommercialCode)
                                        cardInfoJson.addProperty("dateOfBirth", output.cardInfo.dateOfBirth)
                                        cardInfoJson.addProperty("sex", output.cardInfo.sex)
                                        cardInfoJson.addProperty("permanentResident", output.cardInfo.permanentResident)
                                        cardInfoJson.addProperty("symbol", output.cardInfo.symbol)
                                        cardInfoJson.addProperty("firstRegDate", output.cardInfo.firstRegDate)
                                        cardInfoJson.addProperty("regDate", output.cardInfo.regDate)
                                        cardInfoJson.addProperty("hkidCardNumber", output.cardInfo.hkidCardNumber)
                                    } catch(e: JSONException) {
                                        e.printStackTrace()
                                        callbackContext.failed(buildErrorJson("json error"))
                                        return
                                    }
                                    catch (e: Exception) {
                                        e.printStackTrace()
                                        callbackContext.failed(buildErrorJson("io error"))
                                        return
                                    }
                                    finally {
                                        clearTempImages()
                                    }

                                }
                                else -> {}
                            }
                        }
                        // Codes 4, 2 and 5 each set a single flag and no image data.
                        4 -> {
                            try {
                                json.addProperty("noCameraAccess", true)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                callbackContext.failed(buildErrorJson("json error"))
                            }
                        }
                        2 -> {
                            try {
                                json.addProperty("timeout", true)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                callbackContext.failed(buildErrorJson("json error"))
                            }
                        }
                        5 -> {
                            try {
                                json.addProperty("noGravitySendor", true)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                callbackContext.failed(buildErrorJson("json error"))
                            }
                        }
                    }
                    // Attached after the branches so every reply carries cardInfo; a failure here
                    // is only printed and success() still runs.
                    try {
                        json.add("cardInfo", cardInfoJson)
                    }
                    catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                    }
                    callbackContext.success(json)
                }
            }
        }
        catch (e: Exception) {
            // Failures outside the inner catches, such as a missing result intent, are printed and
            // the caller gets no reply.
            e.printStackTrace()
        }
    }

    /**
     * Permission results are ignored; nothing here requests permissions.
     */
    override fun onRequestPermissionsResult(permissionResult: BridgeResult<Map<String, Boolean>>) {
    }

    /**
     * Returns null, so no field is kept through saved state; restoreInstanceState likewise ignores
     * its bundle.
     */
    override fun onSaveInstanceState(): Bundle? {
        return null
    }

    override fun restoreInstanceState(state: Bundle) {
    }
}
