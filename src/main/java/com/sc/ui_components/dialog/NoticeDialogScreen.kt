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
import com.sc.ui_components.textview.NestedOrderedListLinkText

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
    // One full-width outline button, labelled by the shared translated text, calls the same
    // action as the header's close icon.
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp)) {
        ButtonBarCloseButton(action)(this)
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
        NestedOrderedListLinkText(
            text = content,
            style = TextStyle(
                color = WhiteRes.composeColor(),
                fontSize = FontSize.M.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = ProtonFontFamily,
                textAlign = TextAlign.Start
            ),
            linkTextDecoration = TextDecoration.Underline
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

/**
 * The notice as a whole: the screen with the given title and text, whose close icon and button
 * both call onDismiss.
 */
@Composable
fun NoticeDialog(title: String, content: String, onDismiss: () -> Unit) {
    NoticeDialogBody(title, content, onDismiss)()
}
