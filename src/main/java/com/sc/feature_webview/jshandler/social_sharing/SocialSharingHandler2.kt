/*
 * Receives a share request from the web page, parses it into a ShareTask2 run on the bridge thread
 * pool, and supplies the file helpers that task calls. prepareShareDirectory gives an emptied
 * app-specific external directory. writeSharedFile sets the intent type and turns inline base64
 * payloads into files in that directory. isUsableText filters text values. The callback stored by
 * handler() is shared: ShareTask2 reports failures through it, and onActivityResult reports the
 * outcome, including the component recorded by ShareChooserPendingIntent.
 */
package com.sc.feature_webview.jshandler.social_sharing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import androidx.activity.result.ActivityResult
import com.sc.securewebview.jsbridge.BridgeHandler
import com.sc.securewebview.jsbridge.BridgeInterface
import com.sc.securewebview.jsbridge.CallBackFunction
import com.sc.securewebview.jsbridge.permission.ResultContract
import crypto.StringLookup
import org.json.JSONObject as JsonObjectWrapper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SocialSharingHandler2(val bridge: BridgeInterface) : BridgeHandler {
    /**
     * Replaced on every handler() call, so a newer request takes over the results of an earlier
     * pending share; reading it before any call throws UninitializedPropertyAccessException.
     */
    lateinit var callback: CallBackFunction

    companion object {
        /**
         * Matched in onActivityResult: code 1 reports a bare boolean string, code 2 a JSON object
         * with the chosen component.
         */
        const val REQUEST_SHARE_WITHOUT_CHOOSER: Int = 1
        const val REQUEST_SHARE_WITH_CHOOSER: Int = 2
    }

    abstract class BaseShareTask :
        Runnable

    /**
     * Returns null without touching disk unless the external storage state equals a decoded
     * expected value; throws IOException if the directory cannot be created.
     */
    fun prepareShareDirectory(): String? {
        var savePath: String? = null
        if (StringLookup.decode(19924) == Environment.getExternalStorageState()) {
            savePath = "${bridge.context.getExternalFilesDir(null)}${StringLookup.decode(19925)}"
            val dir = File(savePath)
            when {
                !dir.exists() -> {
                    if (!dir.mkdirs()) {
                        throw IOException(StringLookup.decode(19926))
                    }
                }
                else -> {
                    // Clear out files left over from an earlier share.
                    val files: Array<File> = dir.listFiles()
                    for (f in files) {
                        f.delete()
                    }
                }
            }
        }
        return savePath
    }

    /**
     * Sets the intent type for [argurl], stores an inline base64 payload under [root]
     * and returns the URI of the file to share.
     */
    @Throws(IOException::class)
    fun writeSharedFile(
        shareIntent: Intent,
        root: String,
        argurl: String,
        subject: String?,
        index: Int
    ): Uri? {
        var url: String = argurl
        when {
            // The type is first chosen by the URL's ending; an inline payload below may override
            // it with its embedded type.
            url.endsWith(StringLookup.decode(19928)) || url.endsWith(StringLookup.decode(19929)) || url.endsWith(StringLookup.decode(19930)) -> shareIntent.type =
                StringLookup.decode(19934)
            url.endsWith(StringLookup.decode(19931)) -> shareIntent.type = StringLookup.decode(19932)
            else -> shareIntent.type = StringLookup.decode(19933)
        }

        when {
            // URLs with this prefix carry inline data. With the base64 marker, the payload after
            // it is decoded and written. Without the marker, the type becomes a decoded fallback
            // and null is returned, so no file is written.
            url.startsWith(StringLookup.decode(19935)) -> when {
                url.contains(StringLookup.decode(19937), false) -> {
                    // The payload is everything from 8 characters past the marker's position.
                    val base64Data = url.substring(url.indexOf(StringLookup.decode(19937)) + 8)
                    // Unless a further decoded marker is present, the type becomes the text from 5
                    // characters past the prefix up to the first delimiter.
                    if (!url.contains(StringLookup.decode(19940), false)) {
                        shareIntent.type = url.substring(
                            url.indexOf(StringLookup.decode(19935)) + 5,
                            url.indexOf(StringLookup.decode(19942))
                        )
                    }

                    // The extension is the text between the first separator and that same
                    // delimiter.
                    val ext: String =
                        url.substring(
                            url.indexOf(StringLookup.decode(19943)) + 1,
                            url.indexOf(StringLookup.decode(19942))
                        )
                    // The name joins the pattern-stripped subject (or a decoded default base),
                    // then an index suffix, then a decoded joiner and the extension. Index 0 adds
                    // a decoded constant; index 3 adds separator + "3".
                    val fileName = when {
                        isUsableText(subject) -> "${
                            subject?.replace(
                                StringLookup.decode(19947).toRegex(),
                                StringLookup.decode(19946)
                            )
                        }${
                            when (index == 0) {
                                true -> StringLookup.decode(19945)
                                false -> StringLookup.decode(19946) + index
                            }
                        }${StringLookup.decode(19944)}$ext"
                        else -> "${StringLookup.decode(19948)}${
                            when (index == 0) {
                                true -> StringLookup.decode(19945)
                                false -> StringLookup.decode(19946) + index
                            }
                        }${StringLookup.decode(19944)}$ext"
                    }

                    val imageData: ByteArray =
                        Base64.decode(base64Data, Base64.DEFAULT)
                    val file = File(root)
                    val target = File(file, fileName)
                    val basePath = file.canonicalPath
                    val targetPath = target.canonicalPath
                    // Canonical paths resolve ".." and links, so a subject-derived name that lands
                    // outside root is rejected before any bytes are written.
                    if (!targetPath.startsWith(basePath + File.separator)) {
                        throw IOException("File name leaves the share directory: $fileName")
                    }
                    val wr = FileOutputStream(target)
                    try {
                        wr.write(imageData)
                        wr.flush()
                    } finally {
                        wr.close()
                    }
                    // url is rewritten as the second decoded prefix plus the written path;
                    // Uri.parse then returns it, and ShareTask2 reads its path back.
                    url = StringLookup.decode(19936) + root + StringLookup.decode(19943) + fileName
                }
                else -> {
                    shareIntent.type = StringLookup.decode(19938)
                    return null
                }
            }
            // URLs already carrying this prefix are returned as parsed URIs unchanged; any other
            // form throws IllegalArgumentException, which ShareTask2 catches.
            url.startsWith(StringLookup.decode(19936)) -> Unit
            else ->
                throw IllegalArgumentException(StringLookup.decode(19950).toString())

        }

        return Uri.parse(url)
    }

    /**
     * False for null and for two decoded values, the second compared ignoring case.
     */
    fun isUsableText(text: String?): Boolean {
        return text != null && StringLookup.decode(19951) != text && !StringLookup.decode(19952).equals(
            text,
            true
        )
    }

    @Throws(JSONException::class)
    override fun handler(name: String, data: String, function: CallBackFunction) {
        this.callback = function
        // Only one decoded action name is handled; any other fails the callback with a message
        // that includes the name.
        when (StringLookup.decode(19956)) {
            name -> {
                // data must be a JSON array whose first element is an object; otherwise
                // JSONException propagates to the bridge.
                val o: JSONObject = JSONArray(data).getJSONObject(0)

                // A null fallback makes missing keys come back as null, which ShareTask2 treats as
                // absent text.
                val contents: String? = o.optString(StringLookup.decode(19957), null)
                val subject = o.optString(StringLookup.decode(19959), null)
                // A missing files array becomes empty, so the share carries text only.
                val files: JSONArray = when (o.optJSONArray(StringLookup.decode(19960)) == null) {
                    true -> JSONArray()
                    false -> o.optJSONArray(StringLookup.decode(19960))
                }
                // Passed as ShareTask2's fallbackText, which is appended to the text.
                val url: String? = o.optString(StringLookup.decode(19962), null)
                val chooserTitle = o.optString(StringLookup.decode(19964), null)

                val defaultTitle = o.optString(StringLookup.decode(19965), null)


                // File writing runs off the calling thread; the outcome arrives later through
                // callback.
                this.bridge.threadPool.execute(
                    ShareTask2(
                        this,
                        contents,
                        files,
                        subject,
                        url,
                        chooserTitle,
                        defaultTitle
                    )
                )
            }
            else -> function.failed(StringLookup.decode(19966) + name + StringLookup.decode(19967))
        }
    }


    override fun onActivityResult(out: ResultContract<ActivityResult>) {
        when (out.requestCode) {
            REQUEST_SHARE_WITHOUT_CHOOSER -> {
                // RESULT_OK reports "true"; any other result code reports "false".
                callback.success((out.out.resultCode == Activity.RESULT_OK).toString())
            }
            REQUEST_SHARE_WITH_CHOOSER -> {
                val completed = out.out.resultCode == Activity.RESULT_OK
                try {
                    callback.success(JsonObjectWrapper().apply {
                        put(StringLookup.decode(19970), completed)
                        put(
                            StringLookup.decode(19971),
                            ShareChooserPendingIntent.chosenComponent ?: StringLookup.decode(19972)
                        )
                    })
                    // Cleared after reporting, so a later share with no recorded component reports
                    // the default instead of this one.
                    ShareChooserPendingIntent.chosenComponent = null
                } catch (e: JSONException) {
                    callback.failed(e.message)
                }
            }
            else -> callback.success()
        }
    }

    /**
     * Permission results, saving and restoring are no-ops, so callback is not kept across
     * recreation.
     */
    override fun onRequestPermissionsResult(out: ResultContract<Map<String, Boolean>>) {}

    override fun onSaveInstanceState(): Bundle? = null

    override fun restoreInstanceState(bundle: Bundle) {}

}
