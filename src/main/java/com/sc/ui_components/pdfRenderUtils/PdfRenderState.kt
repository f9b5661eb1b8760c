/*
 * State of one PdfRenderScreen, and the DownloadCallback its DownloadResultBroadcast reports to.
 * openPdfRenderer turns the source into a file: a Base64Source's url is fetched by DownloadService,
 * whose result arrives through the receiver; a UrlSource's base64 is decoded, in viewModel's scope,
 * into its file name under the cache dir. onSuccess opens a PdfRenderer on the file and publishes
 * it as pdfInfo; onError leaves pdfInfo null. Either way _isDownloading turns true, which ends the
 * screen's spinner (the page list, or Retry when pdfInfo is null). All pages share one mutex, as a
 * PdfRenderer renders one page at a time.
 */
package com.sc.ui_components.pdfRenderUtils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.Base64
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import com.sc.ui_components.pdfRenderUtils.download.DownloadService
import crypto.StringLookup
import download.DownloadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import java.io.File

class PdfRenderState(val source: PdfSource, val context: Context) : DownloadCallback {
    var receiver: BroadcastReceiver? = null
    val serviceIntent = Intent(context, DownloadService::class.java)
    val _isDownloading = MutableStateFlow(false)
    val _pdfInfo = mutableStateOf<PdfRenderUtils?>(null)
    val pdfInfo: PdfRenderUtils? get() = _pdfInfo.value
    val listState = LazyListState()
    val selectedPage: Int get() = listState.firstVisibleItemIndex
    val previousVisiblePage: Int get() = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
    val zoomEnabled = true
    var scale by mutableFloatStateOf(1f)
    var offset by mutableStateOf(Offset(0f, 0f))
    // The scope in which a base64 source is decoded.
    val viewModel = CoroutineScope(Dispatchers.IO)

    fun openPdfRenderer(viewModel: CoroutineScope) {
        _isDownloading.value = false
        when (source) {
            is PdfSource.Base64Source ->
                context.startService(serviceIntent.putExtra(StringLookup.get(36246), source.url))
            is PdfSource.UrlSource -> viewModel.launch {
                try {
                    val file = File(context.cacheDir, source.fileName)
                    file.writeBytes(Base64.decode(source.base64, Base64.DEFAULT))
                    onSuccess(file.path)
                } catch (e: Exception) {
                    onError(e)
                }
            }
        }
    }

    // The spinner already shows while the file is written.
    override fun onProgress(filePath: String) {}

    override fun onError(exception: Exception?) {
        exception?.printStackTrace()
        _isDownloading.value = true
    }

    override fun onSuccess(filePath: String) {
        var openedDescriptor: ParcelFileDescriptor? = null
        var createdRenderer: PdfRenderer? = null
        try {
            val descriptor = ParcelFileDescriptor.open(File(filePath), ParcelFileDescriptor.MODE_READ_ONLY)
            openedDescriptor = descriptor
            val pdfRenderer = PdfRenderer(descriptor)
            createdRenderer = pdfRenderer
            val mutex = Mutex()
            _pdfInfo.value = PdfRenderUtils().apply {
                renderer = pdfRenderer
                fileDescriptor = descriptor
                pages = MutableList(pdfRenderer.pageCount) { index ->
                    PdfRenderUtils.Page().also { page ->
                        page.pdfRenderer = pdfRenderer
                        page.pageIndex = index
                        page.mutex = mutex
                        page.bitmapFlow = MutableStateFlow(null)
                        page.size = pdfRenderer.openPage(index).use { PdfRenderUtils.Page.PageSize(it.height, it.width) }
                    }
                }
            }
            _isDownloading.value = true
        } catch (e: Exception) {
            createdRenderer?.close()
            openedDescriptor?.close()
            onError(e)
        }
    }
}
