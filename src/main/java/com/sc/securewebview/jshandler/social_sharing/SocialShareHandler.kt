/*
 * Takes share requests from the JavaScript bridge, parses their parameters and runs the share on
 * the bridge thread pool through a ShareRunnable, which calls back into prepareShareDirectory,
 * writeShareFile and isSet. Shared files are either embedded base64 payloads decoded into a
 * cleared app-specific external directory or URIs given directly, and every result must resolve
 * inside that directory. The callback stored by handler is used by the runnable and by
 * onActivityResult, so handler must run before either.
 */
package com.sc.securewebview.jshandler.social_sharing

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
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.json.JSONObject
import org.json.JSONArray
import org.json.JSONException

/**
 * sharing over native apps of mobile
 */
class SocialShareHandler(@JvmField val bridge: BridgeInterface) : BridgeHandler {
    /**
     * Replaced on every handler call, so a result always goes to the most recent request's
     * callback.
     */
    lateinit var callback: CallBackFunction
    abstract class ShareTask : Runnable




    /**
     * Returns null unless the external storage state equals the looked-up value; otherwise returns
     * a subdirectory path under the app's external files directory, creating it or throwing
     * IOException if mkdirs fails.
     */
    fun prepareShareDirectory(): String? {
        var shareDirectoryPath: String? = null
        val sdState = Environment.getExternalStorageState()
        if (StringLookup.lookup(22490) == sdState) {
            val sdcardPath: String =
                bridge.context.getExternalFilesDir(null)
                    .toString() + StringLookup.lookup(22491)
            val dir =
                File(sdcardPath)
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    throw IOException(StringLookup.lookup(22492))
                }
            } else {
                // Each share starts from an emptied directory, so files written for the previous
                // share are deleted here.
                for (file in dir.listFiles()) {
                    file.delete()
                }
            }
            shareDirectoryPath = sdcardPath
        }
        return shareDirectoryPath
    }

    /**
     * Sets the intent's MIME type and turns one share entry into a URI inside the share directory.
     * Returns null, after setting a fallback type, when embedded content lacks the payload marker,
     * and throws IllegalArgumentException for any other prefix or any path outside the directory.
     */
    @Throws(IOException::class)
    fun writeShareFile(
        intent: Intent,
        shareDirectoryPath: String,
        data: String,
        fileName: String?,
        counter: Int
    ): Uri? {
        var data = data
        if (data.endsWith(
                StringLookup.lookup(22494),
                false
            ) || data.endsWith(
                StringLookup.lookup(22495),
                false
            ) || data.endsWith(StringLookup.lookup(22496),
                false)
        ) {
            intent.type = StringLookup.lookup(22500)
        } else if (data.endsWith(StringLookup.lookup(22497),
                false)
        ) {
            intent.type = StringLookup.lookup(22498)
        } else {
            intent.type = StringLookup.lookup(22499)
        }
        if (data.startsWith(StringLookup.lookup(22501),
                false)
        ) { // embedded content is decoded into a file in the share directory
            if (!data.contains(StringLookup.lookup(22503))) {
                intent.type = StringLookup.lookup(22504)
                return null
            }
            // The payload starts 8 characters after the start of the marker and runs to the end of
            // the string.
            val base64 = data.substring(data.indexOf(StringLookup.lookup(22503)) + 8)
            // Only when the second marker is missing does the type come from the data itself, from
            // 5 characters past the prefix up to the delimiter.
            if (!data.contains(StringLookup.lookup(22506))) {
                val typeStr = data.substring(
                    data.indexOf(StringLookup.lookup(22501)) +
                            5, data.indexOf(StringLookup.lookup(22508))
                )
                intent.type = typeStr
            }
            val format =
                data.substring(data.indexOf(StringLookup.lookup(22509)) + 1, data.indexOf(StringLookup.lookup(22508)))
            // The counter keeps names apart when several files share one base name: with counter 2
            // and format png the name ends in _2.png.
            val tmpFileName = if (isSet(fileName)) {
                fileName?.replace(
                    Regex(StringLookup.lookup(22511)),
                    StringLookup.lookup(22512)
                ) + (if (counter != 0) "_" + counter else StringLookup.lookup(22510)) + '.' + format
            } else {
                StringLookup.lookup(22513) + (if (counter != 0) "_" + counter else StringLookup.lookup(
                    22510
                )) + '.' + format
            }
            val decodedString: ByteArray = Base64.decode(base64, Base64.DEFAULT)
            val dirFile =
                File(shareDirectoryPath)
            val outputFile = File(
                dirFile,
                tmpFileName
            )
            // Canonical paths are compared, so a name that climbs out with parent segments is
            // rejected before anything is written.
            if (!isInsideDirectory(dirFile, outputFile)) {
                throw IllegalArgumentException(StringLookup.lookup(22515))
            }
            val sdcardOutput =
                FileOutputStream(
                    outputFile
                )
            sdcardOutput.write(decodedString)
            sdcardOutput.flush()
            sdcardOutput.close()
            // Rebuilt with the same prefix the other branch requires, so the decoded file passes
            // the shared check below.
            val url: String =
                StringLookup.lookup(22502) + shareDirectoryPath + "/" + tmpFileName
            data = url
        } else if (!data.startsWith(StringLookup.lookup(22502), false)) {
            throw IllegalArgumentException(StringLookup.lookup(22515))
        }
        val uri = Uri.parse(data)
        val path = uri.path
        // Applies to both branches: a URI passed in directly must also point into the share
        // directory.
        if (path == null || !isInsideDirectory(File(shareDirectoryPath), File(path))) {
            throw IllegalArgumentException(StringLookup.lookup(22515))
        }
        return uri
    }

    /**
     * Walks the canonical parents of file upward: for dir /a/share, /a/share/x.png matches at its
     * parent, while /a/share/../x.png becomes /a/x.png and reaches / without a match.
     */
    @Throws(IOException::class)
    private fun isInsideDirectory(dir: File, file: File): Boolean {
        val base = dir.canonicalFile
        var current: File? = file.canonicalFile.parentFile
        while (current != null) {
            if (current == base) {
                return true
            }
            current = current.parentFile
        }
        return false
    }

    /**
     * True when str is non-null, differs exactly from one looked-up value and differs, ignoring
     * case, from another.
     */
    fun isSet(str: String?): Boolean {
        return str != null && StringLookup.lookup(22516) != str && !StringLookup.lookup(22517).equals(
            str,
            true
        )
    }

    /**
     * Only the first object of the JSON array is read, and malformed data throws JSONException.
     * The share runs on the thread pool, so this returns early and results arrive through the
     * stored callback.
     */
    @Throws(JSONException::class)
    override fun handler(eventname: String, data: String, callbackFunction: CallBackFunction) {
        this.callback = callbackFunction
        if (StringLookup.lookup(22521) == eventname) {
            val params =
                JSONArray(data).getJSONObject(0)
            val message = params.optString(
                StringLookup.lookup(22522),
                null
            )
            val subject = params.optString(
                StringLookup.lookup(22524),
                null
            )
            val files =
                params.optJSONArray(StringLookup.lookup(22525))
                    ?: JSONArray()
            val chooserTitle =
                params.optString(
                    StringLookup.lookup(22527),
                    null
                )
            val defaultChooserTitle =
                params.optString(
                    StringLookup.lookup(22529),
                    null
                )
            val packageName =
                params.optString(
                    StringLookup.lookup(22530),
                    null
                )

            // OK, now fire the share intent!
            bridge.threadPool.execute(
                ShareRunnable(
                    this,
                    message,
                    files,
                    subject,
                    chooserTitle,
                    defaultChooserTitle,
                    packageName
                )
            )
        } else {
            callbackFunction.failed(StringLookup.lookup(22531) + eventname + StringLookup.lookup(22532))
        }
    }

    /**
     * Request code 1 reports whether the result was RESULT_OK as a string, code 2 reports it with
     * the chosen component or a fallback, and any other code reports plain success.
     */
    override fun onActivityResult(future: ResultContract<ActivityResult>) {
        val requestCode = future.requestCode
        val out: ActivityResult = future.out
        val result = out.resultCode
        when (requestCode) {
            1 -> {
                callback.success((result == Activity.RESULT_OK).toString())
                return
            }

            2 -> {
                val resp =  JSONObject()
                try {
                    resp.put(
                        StringLookup.lookup(22535),
                        result == Activity.RESULT_OK
                    )
                    resp.put(
                        StringLookup.lookup(22536),
                        ShareChooserPendingIntent.chosenComponent
                            ?: StringLookup.lookup(22537)
                    )
                    callback.success(resp)
                    // Cleared after reporting so the next share cannot return this share's
                    // component.
                    ShareChooserPendingIntent.chosenComponent = null
                } catch (ex: JSONException) {
                    callback.failed(ex.message)
                }
                return
            }
            else ->{
                callback.success()
            }

        }
    }

    override fun onRequestPermissionsResult(future: ResultContract<Map<String, Boolean>>) {

    }

    override fun onSaveInstanceState(): Bundle?{
        return null
    }

    override fun restoreInstanceState(savedInstanceState: Bundle) {

    }

    companion object
}
