/*
 * Builds and launches a share on a worker thread: it picks a single or multiple send action, asks
 * SocialShareHandler to prepare the share directory and write each entry, converts the results to
 * FileProvider content URIs and adds subject and text extras. A broadcast PendingIntent aimed at
 * ShareChooserPendingIntent is created here and handed, with the intent and the chosen title, to a
 * ShareResultRunnable posted to the host WebView, which runs it on the UI thread.
 */
package com.sc.securewebview.jshandler.social_sharing

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.content.FileProvider
import chooser.ShareResultRunnable
import crypto.StringLookup
import java.io.File
import org.json.JSONArray

class ShareRunnable(
    private val handler:SocialShareHandler,
    private val text: String?,
    private val files: JSONArray?,
    private val subject: String?,
    private val message: String?,
    private val chooserTitle: String?,
    private val defaultChooserTitle: String?
) : SocialShareHandler.ShareTask() {


    private val skipShare: Boolean = false
    private val dismissOnClose: Boolean = false
    @SuppressLint("UnspecifiedImmutableFlag")
    override fun run() {
        var text = text
        // files must not be null; more than one entry selects the multiple-item action and, later,
        // a list extra instead of a single URI.
        val multipleFiles = files!!.length() > 1
        val intent =
            Intent(if (multipleFiles) StringLookup.lookup(22553) else StringLookup.lookup(22554))
        val chooserIntent = Intent(
            handler.bridge.context.applicationContext,
            ShareChooserPendingIntent::class.java
        )
        val shareChooserPendingIntent: PendingIntent
        // Mutable so the system can add extras when it fires the broadcast; request code 0 with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent across shares.
        shareChooserPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
// Make sure to use the FLAG_MUTABLE or FLAG_IMMUTABLE flag when creating
// the PendingIntent.
            PendingIntent.getBroadcast(
                handler.bridge.context.applicationContext, 0, chooserIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                handler.bridge.context.applicationContext, 0, chooserIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        try {
            // A list that is empty or starts with the looked-up entry shares text only, with a
            // plain type.
            if (files.length() > 0 && StringLookup.lookup(22556) != files.getString(
                    0
                )
            ) {
                val shareDirectoryPath: String? =
                    handler.prepareShareDirectory()
                if (shareDirectoryPath != null) {
                    val uriPaths: MutableList<Uri?> = ArrayList()
                    var uri: Uri? = null
                    for (i in 0 until files.length()) {
                        val fileName = files.getString(i)
                        // The subject serves as the base file name and i as the counter, so each
                        // entry gets its own file.
                        uri = handler.writeShareFile(intent, shareDirectoryPath, fileName, subject, i)
                        // A null result from writeShareFile makes the !! throw, which the catch
                        // below reports as a failure.
                        uri = FileProvider.getUriForFile(
                            handler.bridge.context,
                            handler.bridge.context.packageName + StringLookup.lookup(22558), File(
                                uri!!.path
                            )
                        )
                        uriPaths.add(uri)
                    }
                    if (!uriPaths.isEmpty()) {
                        if (multipleFiles) {
                            intent.putExtra(
                                StringLookup.lookup(22559),
                                uriPaths as ArrayList<Uri>
                            ) //uriPaths
                        } else {
                            intent.putExtra(StringLookup.lookup(22559), uri)
                        }
                    }
                } else {
                    intent.type = StringLookup.lookup(22555)
                }
            } else {
                intent.type = StringLookup.lookup(22555)
            }
        } catch (e: Exception) {
            val callback = handler.callback
            callback.failed(e.message)
            return


        }
        if (subject != null && subject.isNotEmpty()) {
            intent.putExtra(StringLookup.lookup(22560), subject)
        }
        if (handler.isSet(message)) {
            // Message is appended after a space: text Hi and message there give Hi there.
            text = if (handler.isSet(text)) {
                "$text $message"
            } else {
                message
            }
        }
        if (handler.isSet(text)) {
            intent.putExtra(StringLookup.lookup(22561), text)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (skipShare) {
            handler.callback.success()
        } else {
            var chooserTitle: String? = chooserTitle
            // A null or empty title falls back to defaultChooserTitle.
            val defaultChooser = chooserTitle.isNullOrEmpty()
            chooserTitle =
                if (defaultChooser) defaultChooserTitle else chooserTitle
            val hostWebView: View = handler.bridge.hostWebView

            hostWebView.post(ShareResultRunnable(intent, chooserTitle, shareChooserPendingIntent,handler,dismissOnClose))
        }
    }


}
