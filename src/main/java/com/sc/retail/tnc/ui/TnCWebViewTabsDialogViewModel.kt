/*
 * Holds the dialog's state: the selected tab index and the loading, visibility and progress flows,
 * which the fragment resets in onDestroy. It also holds the host fragment and tab list, which the
 * fragment sets in onCreate. resolveUrl adds a looked-up prefix to URLs that isPdfUrl accepts.
 */
package com.sc.retail.tnc.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.lifecycle.ViewModel
import app.tnc.TnCTabItem
import crypto.StringLookup
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pdf.download.PdfDownloader

class TnCWebViewTabsDialogViewModel : ViewModel(), KoinComponent {
    private val repository: PdfDownloader by inject()
    var fragment: TnCWebViewTabsDialogFragment? = null
    var tabs: List<TnCTabItem>? = null
    val tabIndex = MutableStateFlow(0)
    val loading = MutableStateFlow(false)
    val visible = MutableStateFlow(false)
    val progress = MutableStateFlow(0f)

    val permissionLauncher: ActivityResultLauncher<Array<String>>? =
        fragment?.let { host ->
            host.registerForActivityResult(RequestMultiplePermissions()) { permissions ->
                permissions.entries.forEach {
                    val permissionName = it.key
                    host.shouldShowRequestPermissionRationale(permissionName)
                }
            }
        }

    private val defaultLabel = StringLookup.get(44387)

    /** Prefixes URLs accepted by [isPdfUrl]; other URLs are returned unchanged. */
    fun resolveUrl(url: String): String {
        return if (url.isPdfUrl()) StringLookup.get(44388) + url else url
    }

    /**
     * Returns false unless the string contains a looked-up marker. Otherwise it compares the text
     * from the last '.' onward, dot included, with a looked-up value, case-sensitively. For
     * "x/doc.ext" the compared part is ".ext".
     */
    private fun String.isPdfUrl(): Boolean {

        val value = if (this.contains(StringLookup.get(44389))) {
            val lastIndexOfDot = this.lastIndexOf('.')
            this.substring(lastIndexOfDot)
        } else {
            return false
        }
        return value == StringLookup.get(44391)
    }
}
