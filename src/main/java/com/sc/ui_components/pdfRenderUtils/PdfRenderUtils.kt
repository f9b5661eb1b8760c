/*
 * Renders PDF pages into bitmaps on demand and frees them afterwards. Each Page uses the shared
 * PdfRenderer and guards its rendering with its own mutex. The page's bitmap is published through
 * a state flow for observers. All lateinit fields must be set before load or release runs. release
 * cancels and awaits every page's load job, clears and recycles its bitmap, then closes the file
 * descriptor and renderer.
 */
package com.sc.ui_components.pdfRenderUtils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PdfRenderUtils {
    class Page {
        lateinit var size: PageSize
        lateinit var mutex: Mutex
        var loadJob: Job? = null
        var loaded = false
        lateinit var bitmapFlow: MutableStateFlow<Bitmap?>
        lateinit var pdfRenderer: PdfRenderer
        var pageIndex = 0

        class PageSize(val height: Int, val width: Int)

        // Renders in the background; while a render is still running, a new call adds none.
        fun load(context: Context) {
            if (loadJob?.isActive == true) return
            loadJob = CoroutineScope(Dispatchers.Default).launch { mutex.withLock {
                val bitmap = pdfRenderer.openPage(pageIndex).use { page ->
                    // page sizes are in PDF points (1/72 inch)
                    val scaling = context.resources.displayMetrics.densityDpi / 72
                    // Integer math: at 420 dpi, scaling is 420 / 72 = 5, so a 612-point-wide page
                    // becomes 612 * 5 / 3 = 1020 pixels wide.
                    val bitmap = Bitmap.createBitmap(size.width * scaling / 3, size.height * scaling / 3, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    canvas.drawColor(Color.WHITE)
                    canvas.drawBitmap(bitmap, 0f, 0f, null)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    bitmap
                }
                loaded = true
                bitmapFlow.value = bitmap
            } }
        }
    }

    lateinit var renderer: PdfRenderer
    lateinit var pages: MutableList<Page>
    lateinit var fileDescriptor: ParcelFileDescriptor
    // Every page is prepared when the document opens.
    val prefetchCount: Int get() = pages.size

    fun release() = runBlocking {
        for (pdfPage in pages) {
            pdfPage.loadJob?.cancelAndJoin()
            pdfPage.loaded = false
            val bitmap = pdfPage.bitmapFlow.value
            // The flow is emptied before recycle, so collectors are never handed a recycled
            // bitmap.
            pdfPage.bitmapFlow.value = null
            bitmap?.recycle()
        }
        fileDescriptor.close()
        renderer.close()
    }
}
