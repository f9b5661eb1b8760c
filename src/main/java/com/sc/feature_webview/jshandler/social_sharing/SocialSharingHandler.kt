/*
 * Handles the web page's share request. It parses the first JSON object of the data into text,
 * subject, attachments, extra text and chooser title, then runs a ShareTask on the bridge's thread
 * pool. The task calls back into shareFiles and attachSharedFile to prepare files, and into
 * isNotEmptyText to test strings. When the chooser activity returns, onActivityResult answers the
 * stored callback, using the component recorded by ShareChooserPendingIntent for one request code.
 */
package com.sc.feature_webview.jshandler.social_sharing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import androidx.activity.result.ActivityResult
import com.sc.core_logger.Logger
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.CallBackFunction
import bridge.contract.BridgeResult
import eqwhbtf.an_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import com.google.gson.JsonObject

class SocialSharingHandler(val bridge: BridgeInterface) : BridgeHandler {
    /**
     * Replaced on each handler call. ShareTask and onActivityResult both report through it, so a
     * second share started before the first returns takes over the first one's replies.
     */
    lateinit var callback: CallBackFunction

    abstract class BaseShareTask : Runnable

    /**
     * Returns null unless external storage is in the expected state. A missing folder is created,
     * and failure to create it throws IOException, so each read either creates the folder or
     * empties it.
     */
    val shareFiles: String?
        /**
         * Clear the temporary files from the share directory and return the path of it.
         */
        get() {
            var shareFolder: String? = null

            val state = Environment.getExternalStorageState()
            if (an_2.a(19474) == state) {
                shareFolder = bridge.context.getExternalFilesDir(null)
                    .toString() + an_2.a(19475)
                val shareFolderFile = File(shareFolder)

                if (!shareFolderFile.exists()) {
                    val mayomked = shareFolderFile.mkdirs()
                    if (!mayomked) throw IOException(an_2.a(19476))

                } else {
                    val fileList = shareFolderFile.listFiles()
                    for (file in fileList) {
                        file.delete()
                    }
                }
            }

            return shareFolder
        }

    /**
     * Write the Base64 encoded data to the give filePath.
     */
    @Throws(IOException::class)
    fun attachSharedFile(
        shareIntent: Intent,
        filePath: String,
        base64EncodedData: String,
        msg: String,
        fileIndex: Int
    ): Uri? {
        // Determine the mime type.
        if (base64EncodedData.endsWith(an_2.a(19479))
            || base64EncodedData.endsWith(an_2.a(19480))
            || base64EncodedData.endsWith(an_2.a(19481))
        ) {
            // The first type comes from how the data ends; a data header checked further down can
            // replace it.
            shareIntent.type = an_2.a(19485)
        } else if (base64EncodedData.endsWith(an_2.a(19482))) {
            shareIntent.type = an_2.a(19483)
        } else {
            shareIntent.type = an_2.a(19484)
        }

        // Create the file.
        val res: Uri
        val contentPrefix = an_2.a(19486)
        val uriPrefix = an_2.a(19487)
        if (base64EncodedData.startsWith(contentPrefix)) {
            val encodingMarker = an_2.a(19488)

            // Without the encoding marker there is no payload to write.
            if (!base64EncodedData.contains(encodingMarker)) {
                // No payload: the type is overwritten and null is returned, which the caller's
                // uri!! turns into an exception.
                shareIntent.type = an_2.a(19489)
                return null
            }
            // The payload starts 8 characters past the start of the encoding marker.
            val encodedFile = base64EncodedData.substring(
                base64EncodedData.indexOf(encodingMarker) + 8
            )
            val typeEnd = an_2.a(19493)
            // Only when this marker is absent is the type read from the header, taken from 5
            // characters after the content prefix up to typeEnd.
            if (!base64EncodedData.contains(an_2.a(19491))) {
                val mimeType =
                    base64EncodedData.substring(base64EncodedData.indexOf(contentPrefix) + 5,
                        base64EncodedData.indexOf(typeEnd)
                    )

                shareIntent.type = mimeType
            }
            val separator = an_2.a(19494)
            // The extension is the text between the first separator and typeEnd; a missing
            // typeEnd, or one before the separator, makes substring throw
            // StringIndexOutOfBoundsException.
            val extension = base64EncodedData.substring(
                base64EncodedData.indexOf(separator) + 1,
                base64EncodedData.indexOf(typeEnd)
            )
            val extensionSeparator = an_2.a(19495)
            val noIndexSuffix = an_2.a(19496)
            val indexSeparator = an_2.a(19497)
            // The name is msg with regex matches replaced by indexSeparator, or a fixed default
            // when msg is empty. Then comes noIndexSuffix for index 0, or indexSeparator plus the
            // index, then extensionSeparator and the extension; index 2 thus ends in
            // indexSeparator, "2", extensionSeparator, extension.
            val filename = if (isNotEmptyText(msg)) msg.replace(
                Regex(an_2.a(19498)),
                indexSeparator
            ) + (if (fileIndex == 0) noIndexSuffix else indexSeparator + fileIndex) + extensionSeparator + extension else an_2.a(19499) + (if (fileIndex == 0) noIndexSuffix else indexSeparator + fileIndex) + extensionSeparator + extension

            // write the bytes to the file/outputstream
            val decodedFile = Base64.decode(encodedFile, Base64.DEFAULT)
            val shareDir = File(filePath)
            val targetFile = File(shareDir, filename)
            // Rejects a name whose canonical file is not directly inside the share directory, such
            // as one carrying path segments taken from msg.
            if (targetFile.canonicalFile.parentFile != shareDir.canonicalFile) {
                throw IllegalArgumentException("Invalid file name: $filename")
            }
            // use closes the stream even when write throws.
            FileOutputStream(targetFile).use { outputStream ->
                outputStream.write(decodedFile)
                outputStream.flush()
            }
            // Create the file uri
            res = Uri.parse(uriPrefix + filePath + separator + filename)
        } else if (base64EncodedData.startsWith(uriPrefix)) {
            // Data already carrying the URI prefix is passed on unchanged, with no file written.
            res = Uri.parse(base64EncodedData)
        } else {
            // Any other format throws, and ShareTask's catch turns that into callback.failed.
            throw IllegalArgumentException(an_2.a(19501))
        }
        return res
    }

    /**
     * True only for non-null text that differs from one fixed value and, ignoring case, from
     * another; ShareTask uses it for the message and the extra text.
     */
    fun isNotEmptyText(text: String?): Boolean {
        return text != null && an_2.a(19502) != text && !an_2.a(19503).equals(text, ignoreCase = true)
    }

    companion object {
        /**
         * Request codes matched in onActivityResult to choose the reply format.
         */
        const val REQUEST_CODE_SHARE_SDK_16: Int = 1
        const val REQUEST_CODE_SHARE_SDK_22: Int = 2
    }

    override fun handler(handlerName: String, data: String, callback: CallBackFunction) {
        this.callback  = callback
        val errorPrefix = an_2.a(19509)
        if (an_2.a(19508) == handlerName) {
            // Parse the data and check for parameter availability.
            val jo = JSONArray(data).getJSONObject(0)
            try {
                // optString returns null for missing keys, and passing that null into ShareTask's
                // non-null parameters throws, which the catch reports; text, subject, extra text
                // and title must therefore all be present.
                val text = jo.optString(an_2.a(19510), null)
                val subject = jo.optString(an_2.a(19512), null)
                // Missing attachments become an empty array, so ShareTask sets the fallback type.
                val attachments = jo.optJSONArray(an_2.a(19504)) ?: JSONArray()
                val extraText = jo.optString(an_2.a(19515), null)
                val chooserTitle = jo.optString(an_2.a(19517), null)
                bridge.threadPool.execute(ShareTask(this, text, attachments, subject, extraText, chooserTitle))
            } catch (ex: Exception) {
                Logger.error(an_2.a(19519) + ex.message, ex)
                callback.failed(errorPrefix + handlerName + an_2.a(19520) + ex.message)
            }
        } else {
            callback.failed(errorPrefix + handlerName + an_2.a(19521))
        }
    }

    override fun onSaveInstanceState(): Bundle? {
        // Nothing is saved, and restoreInstanceState does nothing, so no share state survives
        // recreation.
        return null
    }

    override fun restoreInstanceState(data: Bundle) {
    }

    override fun onActivityResult(bridgeResult: BridgeResult<ActivityResult>) {
        val resultCode = bridgeResult.result.resultCode
        // Any request code other than the two below succeeds with no payload.
        when (bridgeResult.requestCode) {
            // Replies with a JSON object holding whether the result was RESULT_OK and the chosen
            // component, or a fixed default if none was recorded. The static is cleared afterwards
            // so the next share starts empty.
            REQUEST_CODE_SHARE_SDK_22 -> {
                val callbackResult = JsonObject()
                try {
                    callbackResult.addProperty(
                        an_2.a(19524),
                        resultCode == Activity.RESULT_OK
                    )
                    callbackResult.addProperty(
                        an_2.a(19525), ShareChooserPendingIntent
                            .chosenComponent ?: an_2.a(19526)
                    )
                    callback.success(callbackResult)
                    ShareChooserPendingIntent.chosenComponent = null
                } catch (e: JSONException) {
                    callback.failed(e.message)
                }
            }
            // Replies with the string "true" or "false".
            REQUEST_CODE_SHARE_SDK_16 -> callback.success((resultCode == Activity.RESULT_OK).toString())
            else ->
                callback.success()
        }
    }

    override fun onRequestPermissionsResult(bridgeResult: BridgeResult<Map<String, Boolean>>) {
        // Nothing to do
    }
}
