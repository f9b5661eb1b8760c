/*
 * Shows a blocking loading dialog: a full-screen dialog hosts a bottom-sheet scaffold whose sheet
 * holds a circular spinner and an optional title and message. The sheet starts collapsed with a
 * negative peek height, so it begins out of view. The scaffold body then calls expand through a
 * coroutine tied to this composition, which slides the card up. Sheet gestures are off, so the
 * user can close it only through the dialog's back-press and outside-click settings, both false by
 * default. Otherwise the caller must stop showing it.
 */
package com.sc.feature_insights.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.sc.ui_components.dialog.MessageAlignment
import com.sc.ui_components.textview.RichText
import com.sc.ui.proton.dialog.FullScreenDialog
import com.sc.feature_notifications.ui.myRM.CircularIndicatorProgress
import eqwhbtf.an_2
import kotlinx.coroutines.launch
import app.theme.ThemeColor

/**
 * The title and message are each drawn only when they are non-null and non-empty. With both
 * missing, the card shows just the spinner.
 */
@Composable
fun ProgressBarDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
    title: String? = null,
    message: String? = null,
    messageAlignment: MessageAlignment = MessageAlignment.Center,
    dismissOnBackPress: Boolean = false,
    dismissOnClickOutside: Boolean = false
){
    // Spinner color, used both solid and fully transparent in the spinner's color list.
    val colorResource = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor()
    // Title text color, read from the same theme attribute as the spinner color.
    val textWhite = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor()
    // The scope is bound to this composition, so a pending expand is cancelled when the dialog
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Starting collapsed, hidden by the negative peek height, lets the later expand move the card
    // up into view.
    val sheetState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
    )
    val bottomSheetUp: () -> Unit = {
        coroutineScope.launch {
            sheetState.bottomSheetState.expand()
        }
    }

    // The two flags are passed positionally as back-press and outside-click dismissal, and
    // onDismiss is handed over for those paths.
    FullScreenDialog(DialogProperties(dismissOnBackPress, dismissOnClickOutside), onDismiss) {
        // A peek height of -100dp keeps the collapsed sheet off screen. The transparent background
        // leaves only the rounded card drawn. The 10dp side and 39dp top and bottom padding inset
        // the card from the edges.
        BottomSheetScaffold(
            sheetContent = {
                Column(
                    modifier = modifier
                        .fillMaxWidth()
                        .background(ThemeColor.ResourceColor.WhiteRes.composeColor()),
                ) {
                    // Indicator layout
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 36.dp, bottom = 12.dp),
                    ) {
                        // The color list runs transparent, solid, transparent in the theme color.
                        CircularIndicatorProgress(
                            modifier = Modifier.size(26.dp),
                            colors = listOf(colorResource.copy(alpha = 0f), colorResource, colorResource.copy(alpha = 0f)),
                            strokeWidth = 5.dp,
                        )
                    }
                    // Title layout
                    if (!title.isNullOrEmpty()) {
                        // With a message present, the title gets 12dp below it, since the message
                        // adds no top padding of its own. A title alone gets 30dp, matching the
                        // message's 30dp bottom padding.
                        val titleBottomPadding = if(message.isNullOrEmpty()) 30 else 12
                        Text(
                            text = title,
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(start = 30.dp, top = 30.dp, end = 30.dp, bottom = titleBottomPadding.dp)
                                .testTag(an_2.a(44145)),
                            color = textWhite,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.subtitle1,
                        )
                    }
                    // Body Layout
                    if (!message.isNullOrEmpty()) {
                        // Sets how wrapped lines line up inside the text itself.
                        val messageTextAlign = when(messageAlignment){
                            MessageAlignment.Left -> TextAlign.Left
                            MessageAlignment.Center -> TextAlign.Center
                            MessageAlignment.Right -> TextAlign.Right
                        }
                        // Keeps the body1 typography and overrides only its color and alignment.
                        val messageStyle = MaterialTheme.typography.body1.copy(
                            color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
                            textAlign = messageTextAlign,
                        )
                        // Places the whole message element at the start, center or end of the
                        // column. It must follow the same setting as the text alignment above so
                        // both stay consistent.
                        val rALignment = when(messageAlignment){
                            MessageAlignment.Left -> Alignment.Start
                            MessageAlignment.Center -> Alignment.CenterHorizontally
                            MessageAlignment.Right -> Alignment.End
                        }
                        RichText(
                            text = message,
                            modifier = Modifier
                                .align(rALignment)
                                .testTag(an_2.a(44146))
                                .padding(start = 30.dp, end = 30.dp, bottom = 30.dp),
                            style = messageStyle,
                            fontWeight = FontWeight.Normal,
                            textDecoration = TextDecoration.None,
                            linkClick = {},
                        )
                    }
                }
            },
            scaffoldState = sheetState,
            sheetGesturesEnabled = false,
            sheetShape = RoundedCornerShape(32.dp),
            sheetPeekHeight = (-100).dp,
            backgroundColor = Color.Transparent,
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 10.dp, vertical = 39.dp)
        ) {
            // Runs each time the scaffold body composes, and each run launches expand. Repeating
            // expand on an already expanded sheet keeps it expanded.
            bottomSheetUp()
        }
    }
}
