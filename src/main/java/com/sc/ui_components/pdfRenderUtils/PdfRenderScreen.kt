/*
 * Shows a PDF as a vertically scrolling list of page bitmaps, with double-tap zoom and drag
 * panning. On entering composition it attaches a broadcast receiver to the shared PdfRenderState,
 * registers it for one action and asks the state to open the renderer. Leaving composition
 * releases the renderer, unregisters the receiver, stops the service and clears the download flag.
 * While the state's _isDownloading flow is true, pages are listed lazily; otherwise a spinner
 * fills the screen. Zoom and pan live in the state's scale and offset, which the gesture modifier
 * both writes and applies.
 */
package com.sc.ui_components.pdfRenderUtils

import android.content.IntentFilter
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui_components.pdfRenderUtils.download.DownloadResultBroadcast
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import dimens.pxToDp
import eqwhbtf.an_2
import kotlinx.coroutines.launch

@Composable
fun PdfRenderScreen(
    pdfState: PdfRenderState,
    pdfScaffoldState: ScaffoldState = rememberScaffoldState(),
    debugMode: Boolean? = false
) {

    // Keyed on pdfState, so a new state object disposes the old setup and reruns this one. The
    // receiver is stored on the state before registering so onDispose unregisters that same
    // instance.
    DisposableEffect(pdfState) {
        pdfState.receiver = DownloadResultBroadcast(pdfState)
        val filter = IntentFilter()
        filter.addAction(an_2.a(12798))
        pdfState.context.registerReceiver(pdfState.receiver, filter, 0x4)
        // Opening the renderer runs only after the receiver is registered.
        pdfState.openPdfRenderer(pdfState.viewModel)
        onDispose {
            // Any exception is printed and skips the remaining cleanup steps after it.
            try {
                // The renderer is released before the flow is nulled, so the nulled value is what
                // later compositions read.
                pdfState.pdfInfo?.release()
                pdfState._pdfInfo.value = null
                if (pdfState.receiver != null) {
                    pdfState.context.unregisterReceiver(pdfState.receiver)
                }
                pdfState.context.stopService(pdfState.serviceIntent)
                pdfState._isDownloading.value = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    Scaffold(
        scaffoldState = pdfScaffoldState,
        topBar = {
            if (debugMode == true) {      // Debugging information, if enabled
                // The last value is the selected page divided by the prefetch count, capped at 1;
                // for example, selected page 5 with prefetch count 10 shows 0.5, and page 15 shows
                // 1. The boolean before it is true when the last visible page is at or past the
                // page count.
                Text(
                    an_2.a(12800) + pdfState.previousVisiblePage + an_2.a(12801) +
                            (pdfState.pdfInfo?.renderer?.pageCount ?: 0) + an_2.a(12802) +
                            pdfState.pdfInfo?.prefetchCount + an_2.a(12803) + pdfState.selectedPage +
                            an_2.a(12804) +
                            (pdfState.pdfInfo != null &&
                                    pdfState.previousVisiblePage >= (pdfState.pdfInfo?.renderer?.pageCount ?: 0)) +
                            an_2.a(12805) +
                            (pdfState.pdfInfo?.let { pdf ->
                                (pdfState.selectedPage.toFloat() / pdf.prefetchCount).let {
                                    if (it > 1) 1f else it
                                }
                            } ?: 0f),
                    modifier = Modifier.padding(8.dp)
                )
            }
        }
    ) { paddingValues ->
        if (pdfState._isDownloading.collectAsState().value) {
            // Supplies the constraints that the zoom modifier and the placeholder height both
            // read.
            BoxWithConstraints(modifier = Modifier.padding(paddingValues)) {
                // A null pdfInfo shows the Retry button instead of the list.
                pdfState.pdfInfo?.let { pdf ->
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .tapToZoom(pdfState, constraints),
                        state = pdfState.listState
                    ) {
                        // One item per renderer page; pdf.pages must hold at least pageCount
                        // entries, because it is indexed by the same index.
                        items(pdf.renderer.pageCount) { index ->
                            val page = pdf.pages[index]
                            // Keyed on Unit, so the page loads once per item composition.
                            // Scrolling the item out disposes it and frees its bitmap, and
                            // scrolling back loads it again.
                            DisposableEffect(Unit) {
                                page.load(pdfState.context)
                                onDispose {
                                    page.loaded = false
                                    // The flow is cleared before the bitmap is recycled, so
                                    // collectors switch to the placeholder rather than drawing a
                                    // recycled bitmap.
                                    val prevImage = page.bitmapFlow.value
                                    page.bitmapFlow.value = null
                                    prevImage?.recycle()
                                }
                            }
                            BoxWithConstraints(
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                            ) {
                                // With no bitmap yet, the placeholder is sized as page height /
                                // width × box width in px; for example, a 612×792 page in a 1080
                                // px box gives 1397 px, converted to dp.
                                page.bitmapFlow.collectAsState().value?.asImageBitmap()?.let { bitmap ->
                                    Image(
                                        bitmap = bitmap,
                                        contentDescription = an_2.a(3388) + index,
                                        modifier = Modifier.fillMaxWidth(1f),
                                        contentScale = ContentScale.FillWidth
                                    )
                                } ?: Box(      // Blank placeholder with the page's aspect ratio until it is rendered
                                    modifier = Modifier
                                        .fillMaxWidth(1f)
                                        .background(Color.White)
                                        .height(
                                            pxToDp(
                                                (page.size.height.toFloat() / page.size.width * constraints.maxWidth).toInt()
                                            )
                                        )
                                )
                            }
                        }
                    }
                } ?: Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Retry calls openPdfRenderer again with the same view model.
                    ProtonButton(
                        onClick = { pdfState.openPdfRenderer(pdfState.viewModel) }
                    ) {
                        Text(text = "Retry")
                    }
                }
            }
        } else {
            TrustmarkSpinner(modifier = Modifier.fillMaxSize())
        }
    }
}


// Double tap toggles the zoom, dragging pans the zoomed page or scrolls the list
private fun Modifier.tapToZoom(state: PdfRenderState, constraints: Constraints): Modifier = composed {
    // scrollBy suspends, so the drag callback launches it in this remembered scope.
    val coroutineScope = rememberCoroutineScope()
    pointerInput(Unit) {
        detectTapGestures(
            onDoubleTap = { tapOffset ->
                if (state.zoomEnabled) {
                    // A double tap on a zoomed page resets the zoom. At scale 1 it sets scale 3
                    // and an offset that moves the tapped point toward the center. For example, in
                    // a 1080×1920 box a tap at (900, 400) uses the center (540, 960). That gives x
                    // 3×360 = 1080 and y 3×(−560) = −1680, which is within ±1920, so the offset is
                    // (−1080, 1680).
                    if (state.scale > 1f) {
                        state.scale = 1f
                        state.offset = Offset(0f, 0f)
                    } else {
                        state.scale = 3f
                        val center = Pair(constraints.maxWidth / 2, constraints.maxHeight / 2)
                        val xOffset = state.scale * (tapOffset.x - center.first.toFloat())
                        val yOffset = (state.scale * (tapOffset.y - center.second.toFloat()))
                            .coerceIn(-(center.second.toFloat() * 2f), center.second.toFloat() * 2f)
                        state.offset = Offset(-xOffset, -yOffset)
                    }
                }
            }
        )
    }
        .pointerInput(Unit) {
            // A downward drag scrolls the list while it can scroll back, and an upward drag while
            // it can scroll forward. Only at the list's ends does vertical movement pan the page
            // instead.
            detectTransformGestures { _, pan, _, _ ->
                // first: vertical pan of the zoomed page, second: amount to scroll the list by
                val pair = if (pan.y > 0f) {
                    if (state.listState.canScrollBackward) Pair(0f, pan.y) else Pair(pan.y, 0f)
                } else if (state.listState.canScrollForward) {
                    Pair(0f, pan.y)
                } else {
                    Pair(pan.y, 0f)
                }
                state.offset = if (state.scale > 1f) {
                    // The pan range is (scale − 1) × size. At scale 3 in a 1080×1920 box, maxX is
                    // 2160, so x is clamped to ±1404 because the 1.3 factor allows extra
                    // horizontal slack. maxY is 3840, so y is clamped to ±1920.
                    val maxX = state.scale * constraints.maxWidth - constraints.maxWidth
                    val maxY = state.scale * constraints.maxHeight - constraints.maxHeight
                    Offset(
                        (pan.x + state.offset.x).coerceIn(-maxX / 2f * 1.3f, maxX / 2f * 1.3f),
                        (pair.first + state.offset.y).coerceIn(-maxY / 2f, maxY / 2f)
                    )
                } else {
                    // At scale 1 the page is always kept unshifted.
                    Offset(0f, 0f)
                }
                coroutineScope.launch {
                    // The drag is negated because a finger moving down must scroll toward earlier
                    // items. It is divided by scale because the layer magnifies the list, so the
                    // content follows the finger on screen.
                    state.listState.scrollBy(-pair.second / state.scale)
                }
            }
        }
        .graphicsLayer {
            // The layer scales around its center by default, and the doubled center offsets above
            // are measured from that center.
            scaleX = state.scale
            scaleY = state.scale
            translationX = state.offset.x
            translationY = state.offset.y
        }
}
