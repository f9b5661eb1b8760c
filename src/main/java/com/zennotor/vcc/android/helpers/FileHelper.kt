/*
 * Opens a transferred file according to its extension. Finished JPG/JPEG files go to an in-app
 * preview dialog or an external app, PDFs go to the supplied PdfHelper, and other finished files
 * go to an external app chooser. For files still in transfer, only the in-app image preview is
 * offered. The chooser path shares the file through a FileProvider content URI and grants read
 * permission to the receiving app.
 */
package com.zennotor.vcc.android.helpers

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.content.pm.ResolveInfo
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.zennotor.vcc.android.activities.widgets.dialogs.sentfiles.SupportedFile
import com.zennotor.vcc.android.view.imageview.fragment.ImagePreviewDialogFragment
import com.zennotor.vcc.shared.business.file.model.PelviTorFile
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import java.io.File

object FileHelper {

    /**
     * Offers both viewers and share targets: every ACTION_VIEW handler is added as a labeled
     * initial intent to an ACTION_SEND chooser. The plain view intent is launched instead when
     * nothing handles the send intent or the chooser cannot be resolved.
     */
    private fun showAppPicker(file: PelviTorFile, context: Context, textResourcesProvider: ITextResourcesProvider) {
        val uri = FileProvider.getUriForFile(
            context, DeviceInfoHelper.getFileProviderAuthorities(), File(file.path)
        )

        val mimeType: String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            file.extension.replace(".", "")
        )

        var finalMimeType = mimeType
        if (finalMimeType == null) {
            finalMimeType = "*/*"
        }

        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.setDataAndType(uri, finalMimeType)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        val pm = context.packageManager
        val launchables: List<ResolveInfo> = pm.queryIntentActivities(intent, 0)

        val intentList: MutableList<LabeledIntent> = ArrayList()
        for (res in launchables) {
            val packageName: String = res.activityInfo.packageName
            // Each copy targets one component explicitly, so the chooser shows it under that app's
            // label and icon.
            val intent2 = Intent(Intent.ACTION_VIEW)
            intent2.component = ComponentName(packageName, res.activityInfo.name)
            intent2.setDataAndType(uri, finalMimeType)
            intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            intentList.add(LabeledIntent(intent2, packageName, res.loadLabel(pm), res.icon))
        }

        val specificIntents: Array<LabeledIntent> = intentList.toTypedArray()

        val mainIntent = Intent(Intent.ACTION_SEND)
        mainIntent.type = finalMimeType
        mainIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        mainIntent.putExtra(Intent.EXTRA_STREAM, uri)

        val availablePackage = pm.queryIntentActivities(mainIntent, 0)

        if (availablePackage.size == 0) {
            context.startActivity(intent)
        } else {
            val helpIntent = Intent.createChooser(mainIntent, textResourcesProvider.getText(ApplicationTextResourcesKey.FileTransferSaveCaption))
            // The viewers appear in the share chooser alongside the send targets.
            helpIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, specificIntents)
            if (helpIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(helpIntent)
            } else {
                context.startActivity(intent)
            }
        }
    }

    private fun showImagePreview(file: PelviTorFile, context: Context) {
        // The context must be a FragmentActivity, because the cast fails for any other context.
        val fragmentManager = (context as FragmentActivity).supportFragmentManager

        val newFragment = ImagePreviewDialogFragment.newInstance(file.fileId, false)
        newFragment.show(fragmentManager, "tag")
    }

    fun openFile(
        file: PelviTorFile,
        pdfHelper: PdfHelper,
        context: Context,
        textResourcesProvider: ITextResourcesProvider,
        inAppImagePreview: Boolean = false
    ) {
        // Files of other PelviTorFile types fall through both branches, and nothing is opened.
        if (file is PelviTorFile.Finished) {
            when (SupportedFile.of(file.extension)) {
                SupportedFile.JPG, SupportedFile.JPEG -> {
                    if (inAppImagePreview) {
                        showImagePreview(file, context)
                    } else {
                        showAppPicker(file, context, textResourcesProvider)
                    }
                }
                SupportedFile.PDF -> {
                    pdfHelper.openPdfFile(context, file.path)
                }
                else -> showAppPicker(file, context, textResourcesProvider)
            }
        } else if (file is PelviTorFile.Transfer) {
            // While a file is in transfer, only JPG/JPEG with inAppImagePreview set opens a
            // preview, looked up by fileId. Every other case does nothing.
            when (SupportedFile.of(file.extension)) {
                SupportedFile.JPG, SupportedFile.JPEG -> {
                    if (inAppImagePreview) {
                        showImagePreview(file, context)
                    }
                }
                else -> {}
            }
        }

    }
}
