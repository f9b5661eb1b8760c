/*
 * Builds an Android share intent from a web page's share request and hands it to the UI thread.
 * run() picks the action from the file count and asks SocialSharingHandler2 to prepare a directory
 * and write each file. Each written file becomes a FileProvider content URI, and subject and text
 * extras are added after that. Any exception while attaching files ends the run through
 * handler.callback.failed. Otherwise a TextShareRunnable carrying the intent, chooser title and
 * PendingIntent is posted to the host web view.
 */
package com.sc.feature_webview.jshandler.social_sharing

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import crypto.StringLookup
import app.share.TextShareRunnable
import java.io.File
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import org.json.JSONArray

/**
 * run() executes on the bridge's thread pool (see SocialSharingHandler2.handler), so it touches
 * the UI only through the runnable it posts.
 */
class ShareTask2(
    private val handler: SocialSharingHandler2, private val text: String?,
    private val files: JSONArray,
    private val subject: String?,
    private val fallbackText: String?,
    private val chooserTitle: String?,
    private val defaultTitle: String?
) : SocialSharingHandler2.BaseShareTask() {
    /**
     * Both flags are fixed at false, so run() always takes the chooser branch and passes false on
     * to the runnable.
     */
    private val callbackOnly = false
    private val forceChooser = false

    @SuppressLint("UnspecifiedImmutableFlag", "QueryPermissionsNeeded")
    override fun run() {
        val usedText = this.text

        // More than one file selects the multi-item action and, later, a list extra; zero or one
        // file uses the single-item action.
        val multiple = files.length() > 1
        val fileAction = when (multiple) {
            true -> StringLookup.decode(19854)
            false -> StringLookup.decode(19855)
        }

        val intent = Intent(fileAction)
        val context = handler.bridge.context.applicationContext

        // Explicit broadcast to ShareChooserPendingIntent, whose chosenComponent is read back and
        // cleared in SocialSharingHandler2.onActivityResult. Request code 0 with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent across shares.
        val i = Intent(context, ShareChooserPendingIntent::class.java)
        val pendingIntent = when {
            // From Android 12 a PendingIntent must declare its mutability; mutable lets the system
            // add extras to the broadcast it sends.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
                PendingIntent.getBroadcast(
                    handler.bridge.context.applicationContext,
                    0,
                    i,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            else -> PendingIntent.getBroadcast(
                handler.bridge.context.applicationContext,
                0,
                i,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

        // A failure while attaching files is reported, and the share does not go on.
        try {
            when {
                // Files are attached only when the list is non-empty and its first entry differs
                // from a decoded marker value; otherwise only the decoded default type is set.
                files.length() > 0 && StringLookup.decode(19857) != files.getString(0) -> {
                    val path = handler.prepareShareDirectory()


                    // A null path means external storage was not in the expected state, so nothing
                    // is written.
                    if (path == null) {
                        intent.type = StringLookup.decode(19856)
                    } else {
                        val fileUris = ArrayList<Uri>()
                        var fileUri: Uri? = null
                        for (i in 0 until files.length()) {
                            val url = files.getString(i)
                            // writeSharedFile also sets intent.type per URL, so with several files
                            // the last one's type wins. Its returned path is re-expressed as a
                            // content URI under the authority formed from the package name plus a
                            // decoded suffix.
                            fileUri = handler.writeSharedFile(intent, path, url, subject, i)
                            fileUri = FileProvider.getUriForFile(
                                handler.bridge.context,
                                handler.bridge.context.packageName + StringLookup.decode(19859),
                                File(fileUri!!.path!!)
                            )
                            fileUris.add(fileUri)
                        }

                        // Several files go in as the whole list under one key; a single file puts
                        // the last URI alone under that same key.
                        when (fileUris.isEmpty()) {
                            true -> Unit
                            false -> when (multiple) {
                                true -> intent.putExtra(StringLookup.decode(19860), fileUris)
                                false -> intent.putExtra(StringLookup.decode(19860), fileUri)
                            }
                        }
                    }
                }
                else -> intent.type = StringLookup.decode(19856)
            }
        } catch (e: Exception) {
            // Errors here come from prepareShareDirectory, writeSharedFile or FileProvider, such
            // as bad base64 or a name outside the share directory.
            handler.callback.failed(e.message)
            return
        }

        when (subject != null && subject.isNotEmpty()) {
            true -> intent.putExtra(StringLookup.decode(19861), subject)
            false -> Unit
        }

        // Example: text "Look" and fallback "u", both usable, give "Look" + separator + "u". If
        // the text is unusable, only "u" is sent. If the fallback is unusable, the text stays as
        // is.
        var message = usedText

        if (handler.isUsableText(fallbackText)) {
            if (handler.isUsableText(usedText)) {
                message = "$usedText${StringLookup.decode(19862)}$fallbackText"
            } else {
                message = fallbackText
            }
        }

        when (handler.isUsableText(message)) {
            true -> intent.putExtra(StringLookup.decode(19863), message)
            false -> Unit
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        when (callbackOnly) {
            true -> handler.callback.success()
            false -> {
                // A null or empty chooserTitle falls back to defaultTitle, which may itself be
                // null; the mutable holder carries it into the runnable.
                val chooseTitle = Ref.ObjectRef<String?>()
                chooseTitle.element =
                    when (chooserTitle == null || chooserTitle.isEmpty()) {
                        true -> defaultTitle
                        false -> chooserTitle
                    }

                // View.post queues the runnable on the UI thread; it also receives the raw text
                // and fallbackText.
                handler.bridge.hostWebView.post(
                    TextShareRunnable(
                        text,
                        fallbackText,
                        intent,
                        chooseTitle,
                        pendingIntent,
                        handler,
                        forceChooser
                    )
                )
            }
        }
    }
}
