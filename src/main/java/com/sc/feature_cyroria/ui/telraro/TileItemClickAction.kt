/*
 * Click handler that always runs the supplied callback first, then opens the link in a Custom Tab
 * when one is present.
 */
package com.sc.feature_cyroria.ui.telraro

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

private class TileItemClickAction(
    private val onClick: () -> Unit,
    private val link: String?,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
        link?.let(Uri::parse)?.let { CustomTabsIntent.Builder().build().launchUrl(context, it) }
    }
}
