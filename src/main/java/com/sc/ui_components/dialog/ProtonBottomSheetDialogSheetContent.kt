/*
 * Renders the body of a bottom-sheet dialog as one column. The rows are drawn in a fixed
 * top-to-bottom order: an optional clickable icon, an optional title, an optional message, the
 * caller's content slot, a divider, one row per option with a divider after each, an optional
 * primary button, then an optional secondary button. All configuration comes in through
 * constructor fields.
 */
package com.sc.ui_components.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.i18n.Translations
import app.theme.ThemeColor
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.ProtonFontFamily
import com.sc.ui_components.textview.NestedOrderedListLinkText
import com.sc.ui_components.utils.TrackGenericPopupErrorUtils
import eqwhbtf.an_2

/**
 * An instance stands in wherever a column content lambda is expected (the plain function type is
 * accepted where `@Composable ColumnScope.() -> Unit` is asked for).
 */
class ProtonBottomSheetDialogSheetContent(
    private val modifier: Modifier, private val icon: ProtonIcons?,
    private val title: String?, private val message: String?,
    private val content: @Composable () -> Unit,
    private val titleTextStyle: TextStyle?, private val titleColor: Color,
    private val titleTextAlign: TextAlign,
    private val messageAlignment: MessageAlignment,
    private val messageStyle: TextStyle,
    private val needShowExternalRedirectionDialog: Boolean,
    private val options: Map<String, String>,
    private val primaryButtonText: String,
    private val closeSheet: (() -> Unit) -> Unit,
    private val onPrimaryButtonClick: () -> Unit,
    private val enabled: Boolean,
    private val customerPrimaryButtonTextColor: Color?,
    private val secondaryButtonText: String,
    private val onSecondaryButtonClick: () -> Unit,
    private val onIconClick: () -> Unit, private val iconSize: Dp,
    private val iconClickEnable: Boolean,
    private val iconProtonColor: ThemeColor, private val optionsPrefix: String?,
    private val previouslySelectedOption: String?,
    private val onSelect: (String) -> Unit,
    private val dismissOnSelect: Boolean,
    private val onDismissWrapper: () -> Unit,
    private val optionsTextStyle: TextStyle
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The chain starts from the caller's modifier, fills the width and paints the sheet
        // background colour before the scroll wrapper is applied.
        val sheetModifier = modifier
            .fillMaxWidth(1.0f)
            .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor())
            .verticalScroll(rememberScrollState())
        // This is declared var because the message row starts from this alignment and replaces
        // it only for Center and Right, so Left messages keep the column's alignment.
        var horizontalAlignment: Alignment.Horizontal = Alignment.Start
        Column(modifier = sheetModifier, horizontalAlignment = horizontalAlignment) {
            // The icon row appears only when icon is non-null. When it is absent, the title's top
            // value also changes from 0f to 30f.
            if (icon != null) {
                Box(
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 36.dp, bottom = 12.dp)
                ) {
                    // The click wrapper is remembered and rebuilt only when onIconClick changes.
                    val iconClick = remember(onIconClick) { ProtonBottomSheetIconClickAction(onIconClick) }
                    IconButton(
                        onClick = iconClick,
                        modifier = Modifier.size(iconSize),
                        enabled = iconClickEnable,
                        // Invoked from a lambda: the class has no bridge for a call through Function2.
                        content = { ProtonBottomSheetIconContent(icon, iconProtonColor, iconSize)() }
                    )
                }
            }
            if (!(title.isNullOrEmpty())) {
                // The gap under the title is 12f when a message follows (content is compared with
                // a fresh lambda, which never matches), while a title alone gets 30f.
                val titlePaddingBottom = if (!message.isNullOrEmpty() && content != {}) {
                    12f
                } else {
                    30f
                }
                // A non-null titleTextStyle wins. Otherwise the style is the theme typography's
                // subtitle1 in the Proton font family.
                val titleStyle = titleTextStyle
                    ?: MaterialTheme.typography.subtitle1.copy(fontFamily = ProtonFontFamily)
                val horizontalPadding = 30f
                // The title gets 30f on the left and right, and 30f on top only when no icon row
                // is shown.
                Text(
                    text = title,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            start = horizontalPadding.dp,
                            top = (if (icon == null) 30f else 0f).dp,
                            end = horizontalPadding.dp,
                            bottom = titlePaddingBottom.dp
                        ),
                    color = titleColor,
                    fontWeight = FontWeight.Medium,
                    textAlign = titleTextAlign,
                    style = titleStyle
                )
            }
            if (!(message.isNullOrEmpty())) {
                // The tracking call runs once when this branch enters composition and again only
                // when the message changes.
                LaunchedEffect(message) {
                    TrackGenericPopupErrorUtils.trackPopupError(message)
                }
                // The message gets a top gap only when it is the first visible row, meaning there
                // is neither a title nor an icon.
                val messagePaddingTop = if (title.isNullOrEmpty() && icon == null) 30f else 0f
                val messageTextAlign = when (messageAlignment) {
                    MessageAlignment.Left -> TextAlign.Left
                    MessageAlignment.Center -> TextAlign.Center
                    MessageAlignment.Right -> TextAlign.Right
                }
                // A copy of messageStyle with the sheet's message colour, the Proton font family
                // and the mapped alignment.
                val messageTextStyle = messageStyle.copy(
                    color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
                    fontFamily = ProtonFontFamily,
                    textAlign = messageTextAlign
                )
                // This sets where the text block sits in the column, separately from the alignment
                // of the text inside it.
                when (messageAlignment) {
                    MessageAlignment.Left -> {}
                    MessageAlignment.Center -> horizontalAlignment = Alignment.CenterHorizontally
                    MessageAlignment.Right -> horizontalAlignment = Alignment.End
                }
                val horizontalPadding = 30f
                // The message is padded 30f on the left, right and bottom.
                // needShowExternalRedirectionDialog is passed through unchanged.
                NestedOrderedListLinkText(
                    text = message,
                    modifier = Modifier
                        .align(horizontalAlignment)
                        .padding(
                            start = horizontalPadding.dp,
                            top = messagePaddingTop.dp,
                            end = horizontalPadding.dp,
                            bottom = horizontalPadding.dp
                        ),
                    style = messageTextStyle,
                    needShowExternalDialog = needShowExternalRedirectionDialog
                )
            }
            // The content slot always runs, even when there is no title or message.
            content()
            val dividerThickness = 0.3f.dp
            // This divider is always drawn after the content slot, whatever rows follow.
            Divider(
                color = ThemeColor.ThemeAttrColor.GlobalDividerColorAttr.composeColor(),
                thickness = dividerThickness
            )
            if (options.isNotEmpty()) {
                // Options are shown in the map's iteration order. If optionsPrefix is null, the
                // string template inserts the text null, so previouslySelectedOption must be built
                // the same way to be marked as selected. Each option is followed by its own
                // divider, including the last one.
                options.forEach {
                    val optionName = "${optionsPrefix}${Translations.translateInScope(it.key)}"
                    // Unlike the button callbacks, this click wrapper is created anew on every
                    // pass.
                    val optionText = ProtonBottomSheetOptionTextContent(optionName, optionsTextStyle)
                    ProtonDialogButtonWithBlueStyle(
                        onClick = ProtonBottomSheetSelectOptionWithCloseAction(
                            closeSheet, onSelect, it, dismissOnSelect, onDismissWrapper
                        ),
                        showButtonWithBlueStyle = optionName == previouslySelectedOption,
                        contentText = { color -> optionText(this, color) }
                    )
                    Divider(
                        color = ThemeColor.ThemeAttrColor.GlobalDividerColorAttr.composeColor(),
                        thickness = dividerThickness
                    )
                }
            }
            // An empty primaryButtonText hides the primary row completely. The enabled field
            // reaches only this row.
            if (primaryButtonText.isNotEmpty()) {
                // message is part of the key because the wrapper captures it.
                val primaryClick = remember(closeSheet, onPrimaryButtonClick, message) {
                    ProtonBottomSheetPrimaryButtonClickAction(closeSheet, onPrimaryButtonClick, message)
                }
                val primaryText = ProtonBottomSheetTitleTextContent(titleTextStyle, primaryButtonText)
                ProtonDialogButtonWithBlueStyle(
                    modifier = Modifier.testTag(an_2.a(18853)),
                    onClick = primaryClick,
                    enabled = enabled,
                    customizedPrimaryButtonTextColor = customerPrimaryButtonTextColor,
                    contentText = { color -> primaryText(this, color) }
                )
            }
            // The secondary row draws its own divider first, so a sheet that has a primary button
            // but no secondary one ends without a divider under the primary row.
            if (secondaryButtonText.isNotEmpty()) {
                Divider(
                    color = ThemeColor.ThemeAttrColor.GlobalDividerColorAttr.composeColor(),
                    thickness = dividerThickness
                )
                // The key covers only closeSheet and onSecondaryButtonClick, the two values the
                // wrapper captures.
                val secondaryClick = remember(closeSheet, onSecondaryButtonClick) {
                    ProtonBottomSheetSecondaryButtonClickAction(closeSheet, onSecondaryButtonClick)
                }
                val secondaryText = ProtonBottomSheetSecondaryButtonTextContent(secondaryButtonText)
                ProtonDialogButtonWithBlueStyle(
                    modifier = Modifier.testTag(an_2.a(18854)),
                    onClick = secondaryClick,
                    contentText = { color -> secondaryText(this, color) }
                )
            }
        }
    }
}
