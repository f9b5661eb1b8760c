/*
 * Builds a full-screen notice with a header holding a close icon and a title, a scrollable
 * rich-text body, and a footer button. One action callback is shared by the close icon and the
 * footer button, so both ways out run the same code. Scaffold places the header and footer, then
 * hands its inner padding to the body.
 */
package com.sc.ui_components.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor.ResourceColor.ThemeLightGreyRes
import app.theme.ThemeColor.ResourceColor.WhiteRes
import app.theme.ThemeColor.ThemeAttrColor.GlobalColorContrastAttr
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonFontFamily
import com.sc.ui_components.confirmationscreen.Footer
import com.sc.ui_components.textview.RichText
import strings.StringLookup

@Composable
fun NoticeDialogScreen(
    tittle: String,
    content: String,
    action: () -> Unit,
) {
    // The body takes its bottom inset from the Scaffold's padding values, so the inset follows the
    // footer's measured height.
    Scaffold(
        modifier = Modifier.background(ThemeLightGreyRes.composeColor()),
        topBar = { Header(tittle, action) },
        bottomBar = { ButtonBar(action) },
        content = { padding -> Content(content, padding.calculateBottomPadding()) },
    )
}

@Composable
fun ButtonBar(action: () -> Unit) {
    // The footer's confirm label is fetched from StringLookup by numeric key. onBack is an empty
    // lambda, so nothing is wired to back here.
    Footer(
        iconConfirm = StringLookup.lookup(45548),
        onBack = {},
        showDivider = false,
    ) {
        // This Button has no content of its own and calls the same action as the header's close
        // icon.
        Button(onClick = action) {}
    }
}

// Scrollable body text; the bottom padding keeps it clear of the button bar.
@Composable
fun Content(content: String, bottom: Dp) {
    // The scroll state is remembered, so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    // Side and top padding are a fixed 20.dp. verticalScroll comes after padding, so the padding
    // sits outside the scrolling area.
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = bottom)
            .verticalScroll(scrollState)
    ) {
        RichText(
            text = content,
            textStyle = TextStyle(
                color = WhiteRes.composeColor(),
                fontSize = FontSize.M.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = ProtonFontFamily,
                textAlign = TextAlign.Start
            ),
            linkDecoration = TextDecoration.Underline
        )
    }
}

@Composable
fun Header(text: String, action: () -> Unit) {
    // The theme's contrast colour is resolved once and used as the header surface. Elevation 0
    // means no shadow is drawn.
    val color = GlobalColorContrastAttr.composeColor()
    Surface(
        modifier = Modifier.wrapContentHeight(),
        color = color,
        elevation = 0.dp,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = action) {
                // contentDescription is null, so accessibility services get no label for this
                // button.
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
            Text(text = text)
        }
    }
}
