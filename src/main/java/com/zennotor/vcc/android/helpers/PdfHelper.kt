/*
 * Opens a PDF file in an external viewer by exposing it through a content URI from FileProvider,
 * so the viewer never needs direct file-path access.
 */
package com.zennotor.vcc.android.helpers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File

open class PdfHelper {

  open fun openPdfFile(context: Context, path: String) {
    val file = File(path)
    val intent = Intent(Intent.ACTION_VIEW)
    // The authority is the app package name plus a fixed suffix, and a FileProvider must be
    // registered under exactly that authority.
    val uri: Uri = FileProvider.getUriForFile(
        context,
        context.applicationContext
            .packageName + ".vcc.file.provider", file
    )
    intent.setDataAndType(uri, "application/pdf")
    // NO_HISTORY keeps the viewer off the back stack, and GRANT_READ_URI_PERMISSION lets it read
    // the content URI.
    intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
    try {
      context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
      Toast.makeText(
          context,
          "No PDF viewer available. Please install PDF viewing software and try again.",
          Toast.LENGTH_SHORT
      )
          .show()
    }
  }

}
