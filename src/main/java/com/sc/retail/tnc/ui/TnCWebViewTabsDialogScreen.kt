/*
 * Compose content of TnCWebViewTabsDialogFragment: a title bar with a close icon, a tab row when
 * there is more than one terms tab, the selected tab's page (its URL through the view model's
 * resolveUrl, else its text) in a WebView with a progress bar while it loads, and the tab's
 * button, which accepts and, unless the tab says otherwise, closes the dialog. Closing runs the
 * tab's cancel and onClose first.
 */
package com.sc.retail.tnc.ui

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import app.theme3.Typography
import app.tnc.TnCTabItem

@Composable
fun TnCWebViewTabsDialogScreen(
    title: String,
    close: () -> Unit,
    tabs: List<TnCTabItem>,
    viewModel: TnCWebViewTabsDialogViewModel,
    fragmentActivity: FragmentActivity?,
    context: Context?,
    onClose: (() -> Unit)?,
) {
    val index by viewModel.tabIndex.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val progress by viewModel.progress.collectAsState()
    val tab = tabs.getOrNull(index) ?: return
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), style = Typography.cardTitle)
            IconButton(onClick = {
                tab.cancel?.invoke()
                onClose?.invoke()
                close()
            }, content = { Icon(Icons.Default.Close, contentDescription = null) })
        }
        if (tabs.size > 1) {
            TabRow(selectedTabIndex = index) {
                tabs.forEachIndexed { i, item ->
                    Tab(selected = i == index, onClick = { viewModel.tabIndex.value = i }, text = { Text(item.title.orEmpty()) })
                }
            }
        }
        if (loading) LinearProgressIndicator(progress, Modifier.fillMaxWidth())
        AndroidView(
            factory = { ctx ->
                WebView(ctx).apply {
                    webViewClient = object : WebViewClient() {
                        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                            viewModel.loading.value = true
                        }

                        override fun onPageFinished(view: WebView, url: String?) {
                            viewModel.loading.value = false
                        }
                    }
                    webChromeClient = object : WebChromeClient() {
                        override fun onProgressChanged(view: WebView, newProgress: Int) {
                            viewModel.progress.value = newProgress / 100f
                        }
                    }
                }
            },
            update = { webView ->
                if (webView.tag === tab) return@AndroidView
                webView.tag = tab
                val url = tab.tncUrl
                if (!url.isNullOrEmpty()) webView.loadUrl(viewModel.resolveUrl(url))
                else webView.loadDataWithBaseURL(null, tab.tncText.orEmpty(), "text/html", "UTF-8", null)
            },
            modifier = Modifier.weight(1f).fillMaxWidth()
        )
        tab.buttonText?.let { label ->
            Button(
                onClick = {
                    tab.accept?.invoke()
                    if (tab.dismissAfterAccept) close()
                },
                modifier = Modifier.fillMaxWidth().padding(16.dp)
            ) { Text(label) }
        }
    }
}
