/*
 * Builds the share intent on a pool thread and posts the chooser to the UI thread. Each entry in
 * files goes through SocialSharingHandler.attachSharedFile, which writes it into the share
 * directory and sets the intent type, and is then turned into a FileProvider content URI. Subject
 * and merged text become extras. A PendingIntent to ShareChooserPendingIntent travels with the
 * chooser so the picked app can be recorded for the later result.
 */
package com.sc.feature_webview.jshandler.social_sharing

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import eqwhbtf.an_2
import java.io.File
import org.json.JSONArray
import app.share.ShareChooserRunnable

/**
 * Build the social share intent and hand it to the share chooser.
 */
class ShareTask(
    private val owner: SocialSharingHandler,
    private val text: String,
    private val files: JSONArray,
    private val subject: String,
    private val extraText: String,
    private val chooserTitle: String
) : SocialSharingHandler.BaseShareTask() {
    /**
     * Both flags are constant false, so run always posts ShareChooserRunnable, and that runnable
     * receives false as its result flag.
     */
    private val completeImmediately = false
    private val resultFlag = false


    @SuppressLint("UnspecifiedImmutableFlag")
    override fun run() {
        val files = this.files
        var messageContent = text
        // More than one file selects the multi-item action and a list extra; one file or none uses
        // the single-item action.
        val multipleFiles = files.length() > 1
        val shareIntent = Intent(
            if (multipleFiles)
                an_2.a(19884)
            else
                an_2.a(19885)
        )
        // receiver for the component picked in the share chooser
        val senderIntent = Intent(owner.bridge.activity.applicationContext, ShareChooserPendingIntent::class.java)
        // From Android 12 a PendingIntent must state its mutability; it is mutable so the chooser
        // can add the chosen component to the broadcast. Request code 0 with FLAG_UPDATE_CURRENT
        // reuses one PendingIntent across shares.
        val chooserPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.getBroadcast(owner.bridge.activity.applicationContext , 0, senderIntent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        else PendingIntent.getBroadcast(owner.bridge.activity.applicationContext , 0, senderIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

        try {
            val fileCount = files.length()
            val fallbackType = an_2.a(19886)
            val shareableUriList = ArrayList<Uri>()
            // Files are attached only when at least one exists and the first entry differs from a
            // fixed sentinel value; otherwise the fallback type is set.
            if (fileCount > 0 && an_2.a(19887) != files.getString(0)) {
                // Reading shareFiles deletes files left by the previous share, returns null when
                // external storage is not in the expected state, and may throw IOException, which
                // the catch below reports.
                val sharablePathDir = owner.shareFiles
                if (sharablePathDir != null) {
                    var uri: Uri? = null
                    for (i in 0 until files.length()) {
                        // Each attachSharedFile call also resets the intent type, so the last
                        // file's type is the one sent.
                        val fileStringData = files.getString(i)
                        // Attach msg to file name so that share chooser shares file and msg w/o any issues
                        uri = owner.attachSharedFile(
                            shareIntent,
                            sharablePathDir,
                            fileStringData,
                            subject,
                            i
                        ) // Adding shareable files, to the temp folder
                        // attachSharedFile returns null for data without the encoding marker, so
                        // uri!! throws here and the catch reports the failure.
                        val files = File(uri!!.path)
                        // The authority is the package name plus a fixed suffix and must match a
                        // registered FileProvider, otherwise getUriForFile throws
                        // IllegalArgumentException.
                        uri = FileProvider.getUriForFile(
                            owner.bridge.context,
                            owner.bridge.activity.packageName + an_2.a(19889),
                            files
                        )
                        shareableUriList.add(uri)
                    }
                    if (shareableUriList.isNotEmpty()) {
                        val streamExtra = an_2.a(19890)
                        // Example: three files put a list of three content URIs, while a single
                        // file puts just the last uri.
                        if (multipleFiles) {
                            shareIntent.putExtra(streamExtra, shareableUriList)
                        } else {
                            shareIntent.putExtra(streamExtra, uri)
                        }
                    }
                } else {
                    // no share directory available, fall back to the default type
                    shareIntent.setType(fallbackType)
                }
            } else {
                // nothing to attach, fall back to the default type
                shareIntent.setType(fallbackType)
            }
        } catch (ex: Exception) {
            // Execution continues after a failure, so the chooser may still be shown with whatever
            // was set before the exception.
            owner.callback.failed(ex.message)
        }



        if (subject.isNotEmpty()) {
            shareIntent.putExtra(an_2.a(19891), subject)
        }


        // Append the extra text to the message, or use it as the message if there is none.
        if (owner.isNotEmptyText(extraText)) {
            if (owner.isNotEmptyText(messageContent)) {
                // Example: text "Hi" and extra text "See this" give "Hi", then a fixed separator,
                // then "See this".
                messageContent += an_2.a(19892) + extraText
            } else {
                messageContent = extraText
            }
        }

        // Set the sharing text
        if ((owner.isNotEmptyText(messageContent))) {
            shareIntent.putExtra(an_2.a(19893), messageContent)
        }

        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (completeImmediately) {
            owner.callback.success()
        } else {
            val cordovaActivity = owner.bridge.activity
            // run executes on a pool thread, so showing the chooser is moved to the activity's UI
            // thread.
            cordovaActivity.runOnUiThread(
                ShareChooserRunnable(
                    shareIntent, chooserTitle,
                    chooserPendingIntent, owner, resultFlag
                )
            )
        }
    }
}
