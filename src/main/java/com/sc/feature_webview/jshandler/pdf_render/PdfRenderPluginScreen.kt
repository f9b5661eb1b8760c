/*
 * Lays out the PDF viewer as a full-size box holding a popup screen. The popup has a title, a
 * close cross and a download icon, and its body is a column that renders the PDF from the given
 * state.
 */
package com.sc.feature_webview.jshandler.pdf_render

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.sc.ui_components.pdfRenderUtils.PdfRenderScreen
import com.sc.ui_components.pdfRenderUtils.PdfRenderState
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.ui.graphics.Color
import com.sc.ui_components.popupscreen.PopupScreen
import eqwhbtf.an_2

/**
 * The title defaults to a fixed string from an_2 only when the caller omits the argument; an
 * explicit null is passed through.
 */
@Composable
fun PdfRenderPluginScreen(
    pdfState: PdfRenderState,
    pdfScaffoldState: ScaffoldState? = null,
    title: String? = an_2.a(37017),
    onClickDownload: () -> Unit,
    onBackPressed: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // remember(onBackPressed) keeps one cross-click lambda across recompositions until
        // onBackPressed changes, so PopupScreen is not handed a new function on every
        // recomposition.
        PopupScreen(
            title = title.orEmpty(),
            loading = false,
            onCloseClick = remember(onBackPressed) { { onBackPressed() } },
            contentBackgroundColor = Color.Transparent,
            isDownloadButtonEnabled = true,
            onClickDownload = onClickDownload
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // Falls back to a remembered scaffold state when none was supplied
                PdfRenderScreen(pdfState, pdfScaffoldState = pdfScaffoldState ?: rememberScaffoldState())
            }
        }
    }
}
