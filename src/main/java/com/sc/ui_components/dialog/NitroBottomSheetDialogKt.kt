/*
 * Shows a modal dialog whose body is a bottom sheet that slides up over a dimmed full-screen
 * backdrop. It stacks an optional icon, title, rich-text message, caller content, divider and
 * button bar. The sheet starts collapsed with no peek height, so it is hidden until the scaffold
 * body composes and expands it. Every close that goes through closeSheet first collapses the
 * sheet, then tells the DialogManager the sheet closed, then runs the caller's callback. The
 * bottom buttons and the optional tap-outside area both close the sheet this way.
 */
package com.sc.ui_components.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.sc.ui.proton.dialog.FullScreenDialog
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.ProtonFontFamily
import com.sc.ui_components.customBottomSheetScaffold.CustomBottomSheetScaffold
import com.sc.ui_components.textview.NestedOrderedListLinkText
import com.sc.ui_components.utils.TrackGenericPopupErrorUtils
import eqwhbtf.an_2
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import app.theme.ThemeColor
import dimens.ProtonDimens

/**
 * This function creates a bottom sheet dialog with various customization options such as icon, title, message, and buttons.
 *
 * @param modifier Modifier. Modifier for the sheet content column.
 * @param icon ProtonIcons?. Icon for the dialog.
 * @param title String?. Title for the dialog.
 * @param message String?. Message for the dialog.
 * @param messageStyle TextStyle. Text style for the message.
 * @param messageAlignment MessageAlignment. The alignment of the message.
 * @param mode DialogMode. The mode of the dialog, which picks the title and icon colors.
 * @param titleTextStyle TextStyle?. Text style for the title.
 * @param titleTextAlign TextAlign. Text alignment for the title.
 * @param onIconClick () -> Unit. Action to be performed when the icon is clicked.
 * @param iconClickEnable Boolean. Whether the icon click is enabled.
 * @param iconSize Dp. Size of the icon.
 * @param dismissOnBackPress Boolean. Whether the dialog can be dismissed on back press.
 * @param dismissOnClickOutside Boolean. Whether the dialog can be dismissed on click outside.
 * @param dialogViewModel DialogManager. Notified when the sheet has been closed.
 * @param onDismiss () -> Unit. Action to be performed when the dialog is dismissed.
 * @param isAutoCollapse Boolean. Whether the sheet is collapsed before closing.
 * @param needShowExternalRedirectionDialog Boolean. Whether the message should show an external redirection dialog.
 * @param sheetBackgroundColor Color. Color of the sheet background.
 * @param backgroundColor Color. Color of the background.
 * @param sheetShape Shape. Shape of the sheet.
 * @param showDivider Boolean. Whether a divider should be shown.
 * @param showTopLeftButton Boolean. Whether a top left button should be shown.
 * @param topLeftButtonAction () -> Unit. Action to be performed when the top left button is clicked.
 * @param noPaddingSheet Boolean. Whether the sheet should have no padding.
 * @param content () -> Unit. Content for the dialog.
 * @param bottomButtonBar (() -> Unit) -> Unit. Bottom button bar for the dialog, given the action that closes the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NitroBottomSheetDialog(
    modifier: Modifier = Modifier,
    icon: ProtonIcons? = null,
    title: String? = null,
    message: String? = null,
    messageStyle: TextStyle = MaterialTheme.typography.body1,
    messageAlignment: MessageAlignment = MessageAlignment.Center,
    mode: DialogMode = DialogMode.Default,
    titleTextStyle: TextStyle? = null,
    titleTextAlign: TextAlign = TextAlign.Left,
    onIconClick: () -> Unit = {},
    iconClickEnable: Boolean = false,
    iconSize: Dp = ProtonDimens.iconSize,
    dismissOnBackPress: Boolean = false,
    dismissOnClickOutside: Boolean = false,
    dialogViewModel: DialogManager = get(),
    onDismiss: () -> Unit = {},
    isAutoCollapse: Boolean = true,
    needShowExternalRedirectionDialog: Boolean = false,
    sheetBackgroundColor: Color = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor(),
    backgroundColor: Color = ThemeColor.ResourceColor.BlackRes.composeColor(),
    sheetShape: Shape = RoundedCornerShape(43, 24, 55, 35),
    showDivider: Boolean = true,
    showTopLeftButton: Boolean = false,
    topLeftButtonAction: () -> Unit = {},
    noPaddingSheet: Boolean = false,
    content: @Composable () -> Unit = {},
    bottomButtonBar: @Composable (closeAction: () -> Unit) -> Unit = {},
) {
    // This scope is tied to this composition, so expand and collapse jobs launched here are
    // cancelled if the dialog leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // The sheet starts collapsed, and the peek height below is 0.dp, so nothing of the sheet shows
    // until openSheet runs and expands it.
    val bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)

    // The callback is chained with invokeOnCompletion, which also runs when the job is cancelled,
    // so notifyClosed and the callback run even if the collapse animation is cut short. With
    // isAutoCollapse false the job has nothing to do and finishes at once, so the dialog closes
    // with no slide-down. notifyClosed always runs before buttonClick.
    val closeSheet: (() -> Unit) -> Unit = { buttonClick ->
        coroutineScope.launch {
            if (isAutoCollapse) bottomSheetState.collapse()
        }.invokeOnCompletion {
            DialogManager.DialogHelpers.notifyClosed(dialogViewModel)
            buttonClick()
        }
    }

    // This only expands the sheet. Gestures are disabled on the scaffold, so this and closeSheet
    // are the only things that move it.
    val openSheet: (() -> Unit) = {
        coroutineScope.launch {
            bottomSheetState.expand()
        }
    }

    // Each known mode maps to its accent color. Any other mode falls back to the same title color
    // as Default.
    val titleColor: Color = when (mode) {
        DialogMode.Default -> ThemeColor.Global.Text.composeColor()
        DialogMode.Info -> ThemeColor.Global.Blue.composeColor()
        DialogMode.Success -> ThemeColor.Global.Green.composeColor()
        DialogMode.Error -> ThemeColor.Global.Red.composeColor()
        else -> ThemeColor.Global.Text.composeColor()
    }

    // This is kept as a ThemeColor rather than a Color because ProtonIcon takes the ThemeColor
    // itself. The modes map the same way as the title color, except Default uses
    // ThemeColor.Unspecified.
    val iconProtonColor: ThemeColor = when (mode) {
        DialogMode.Default -> ThemeColor.Unspecified
        DialogMode.Info -> ThemeColor.Global.Blue
        DialogMode.Success -> ThemeColor.Global.Green
        DialogMode.Error -> ThemeColor.Global.Red
        else -> ThemeColor.Unspecified
    }

    // With usePlatformDefaultWidth off, the dialog window is not held to the platform's default
    // dialog width, so the backdrop can cover the full screen. onDismiss is passed here as-is, not
    // through closeSheet.
    FullScreenDialog(
        onDismiss = onDismiss,
        dialogProperties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside,
            usePlatformDefaultWidth = false,
        ),
    ) {
        // The backdrop always uses alpha 0.7, whatever alpha backgroundColor had. For example, an
        // opaque overlay color is drawn at 70% opacity.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor.copy(alpha = 0.7f))
        ) {
            // The sheet elevations drop to zero when noPaddingSheet is set. Any other value gives
            // 25.dp for the sheet and 50.dp for the drawer.
            CustomBottomSheetScaffold(
                sheetContent = {
                    Column(
                        modifier = modifier
                            .fillMaxWidth()
                            .background(sheetBackgroundColor)
                            .verticalScroll(rememberScrollState())
                    ) {
                        // The icon box adds 36.dp above and 12.dp below the icon. This is why the
                        // title's top padding drops to zero when an icon is present.
                        if (icon != null) {
                            Box(
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .padding(top = 36.dp, bottom = 12.dp)
                            ) {
                                // When iconClickEnable is false the button is disabled, so
                                // onIconClick never fires even though the icon is drawn.
                                IconButton(
                                    onClick = { onIconClick() },
                                    modifier = Modifier.size(iconSize),
                                    enabled = iconClickEnable,
                                ) {
                                    ProtonIcon(
                                        icon = icon,
                                        color = iconProtonColor,
                                        size = iconSize,
                                    )
                                }
                            }
                        }

                        // A null title and an empty title are treated the same: neither draws a
                        // Text.
                        if (!title.isNullOrEmpty()) {
                            // Comparing with a fresh lambda never matches, so this is 12.dp whenever a message is set.
                            val titleBottom = if (!message.isNullOrEmpty() && content != {}) 12.dp else 30.dp
                            // A caller style replaces the default completely. The fallback is
                            // subtitle1 in ProtonFontFamily. fontWeight and color below still
                            // override either style.
                            val titleStyle = titleTextStyle
                                ?: MaterialTheme.typography.subtitle1.copy(fontFamily = ProtonFontFamily)
                            // Top padding is 30.dp only when there is no icon. Example: with an
                            // icon, the gap above the title is just the icon box's 12.dp bottom
                            // padding.
                            Text(
                                text = title,
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .padding(
                                        start = 30.dp,
                                        top = if (icon == null) 30.dp else 0.dp,
                                        end = 30.dp,
                                        bottom = titleBottom,
                                    ),
                                color = titleColor,
                                fontWeight = FontWeight.Medium,
                                textAlign = titleTextAlign,
                                style = titleStyle,
                            )
                        }

                        // Null and empty messages are both skipped, and so is the tracking call.
                        if (!message.isNullOrEmpty()) {
                            // The tracking call runs once when this branch enters composition and
                            // again only when the message changes.
                            LaunchedEffect(message) {
                                TrackGenericPopupErrorUtils.trackPopupError(message)
                            }
                            // The message gets 30.dp of top space only when nothing sits above it.
                            // Example: no icon and no title give 30.dp; a title alone gives 0.dp,
                            // since the title's bottom padding already supplies the gap.
                            val messageTop = if (title.isNullOrEmpty() && icon == null) 30.dp else 0.dp
                            // TextAlign positions the lines inside the text's own box.
                            val messageTextAlign = when (messageAlignment) {
                                MessageAlignment.Left -> TextAlign.Left
                                MessageAlignment.Center -> TextAlign.Center
                                MessageAlignment.Right -> TextAlign.Right
                            }
                            // Color and font family are always forced here, so any color or font
                            // in messageStyle is replaced. Size, weight and other attributes are
                            // kept.
                            val messageTextStyle = messageStyle.copy(
                                color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
                                fontFamily = ProtonFontFamily,
                                textAlign = messageTextAlign,
                            )
                            // This alignment places the text box itself within the column, working
                            // alongside the TextAlign above.
                            val messageHorizontalAlignment = when (messageAlignment) {
                                MessageAlignment.Left -> Alignment.Start
                                MessageAlignment.Center -> Alignment.CenterHorizontally
                                MessageAlignment.Right -> Alignment.End
                            }
                            NestedOrderedListLinkText(
                                text = message,
                                modifier = Modifier
                                    .align(messageHorizontalAlignment)
                                    .padding(start = 30.dp, top = messageTop, end = 30.dp, bottom = 30.dp),
                                style = messageTextStyle,
                                needShowExternalDialog = needShowExternalRedirectionDialog,
                            )
                        }

                        // Caller content always sits after the message and before the divider and
                        // buttons, whether or not a title or message is shown.
                        content()

                        if (showDivider) {
                            Divider(
                                modifier = Modifier,
                                color = ThemeColor.ThemeAttrColor.GlobalDividerColorAttr.composeColor(),
                                thickness = 0.3.dp,
                            )
                        }

                        // The button bar receives a close action, not onDismiss directly. Invoking
                        // it collapses the sheet, notifies the DialogManager, and only then calls
                        // onDismiss.
                        bottomButtonBar { closeSheet(onDismiss) }
                    }
                },
                modifier = Modifier.fillMaxSize(),
                bottomSheetState = bottomSheetState,
                sheetGesturesEnabled = false,
                sheetElevation = if (noPaddingSheet) 0.dp else 25.dp,
                drawerElevation = if (noPaddingSheet) 0.dp else 50.dp,
                sheetShape = sheetShape,
                sheetBackgroundColor = sheetBackgroundColor,
                sheetPeekHeight = 0.dp,
                scrimColor = Color.Blue,
                nestedScrollConnection = object : NestedScrollConnection {},
            ) {
                // This runs each time the scaffold body composes, launching an expand. On first
                // display it makes the sheet slide up from its collapsed start.
                openSheet()
                // The full-size clickable box fills the scaffold body behind the sheet, so a tap
                // outside the sheet closes it through closeSheet, running the same steps as the
                // button bar's close action.
                if (dismissOnClickOutside) {
                    // indication = null removes the ripple, so a tap on the backdrop gives no
                    // visual feedback before the sheet collapses.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .testTag(an_2.a(37595))
                            .clickable(
                                interactionSource = MutableInteractionSource(),
                                indication = null,
                            ) { closeSheet(onDismiss) }
                    )
                }
            }
            // This is composed after the scaffold in the same Box, so it draws above the sheet
            // area at the top-start corner. It calls topLeftButtonAction only and does not close
            // the sheet.
            if (showTopLeftButton) {
                IconButton(
                    onClick = { topLeftButtonAction() },
                    modifier = Modifier.padding(horizontal = 25.dp),
                ) {
                    // With contentDescription null, accessibility services get no label for this
                    // button.
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
            }
        }
    }
}

/**
 * The sheet in the form the onboarding login step's pop-ups call it: their container colour is
 * the sheet's background and their `primary` slot is its bottom button bar, given the sheet's close
 * action. The declared sheet always opens in full (it has no half-open state), so
 * skipPartiallyExpanded is taken and not read.
 */
@Composable
fun NitroBottomSheetDialog(
    skipPartiallyExpanded: Boolean = true,
    onDismiss: () -> Unit = {},
    containerColor: Color = ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor(),
    content: @Composable () -> Unit = {},
    primary: @Composable (dismiss: () -> Unit) -> Unit,
) {
    NitroBottomSheetDialog(
        onDismiss = onDismiss,
        sheetBackgroundColor = containerColor,
        content = content,
        bottomButtonBar = primary,
    )
}
