/*
 * Keeps one reusable column-scoped lambda for the PDF render screen, which shows a looked-up
 * string in the large badge text style. Named apart from the ComposableSingletons$PdfRenderScreenKt
 * class that the Compose compiler generates for PdfRenderScreen.kt.
 */
package com.sc.ui_components.pdfRenderUtils

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import strings.StringLookup
import app.theme3.Typography

internal object PdfRenderComposableSingletons {
    internal object PdfRenderScreenKt {
        internal val pdfRenderScreenContent: @Composable (ColumnScope.() -> Unit) = @Composable {
            Text(StringLookup.get(14004), style = Typography.badgeLarge)
        }
    }
}
