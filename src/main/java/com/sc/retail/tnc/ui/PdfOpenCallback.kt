/*
 * Acts as a (Uri) -> Unit callback that starts an activity from the given context, passing the URI
 * as an extra with looked-up action, type and key.
 */
package com.sc.retail.tnc.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import crypto.StringLookup

internal class PdfOpenCallback(private val context: Context) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        Intent(StringLookup.get(18030)).setType(StringLookup.get(18031))
            .putExtra(StringLookup.get(18032), uri)
            .also(context::startActivity)
    }

}
