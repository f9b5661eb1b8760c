/*
 * Holds every setting for a bottom-sheet dialog in one immutable value: content slots, button
 * labels, click and dismiss callbacks, and layout flags. Text parts come either as a plain String
 * or as a composable provider, so a caller can resolve a string inside composition. Composable
 * style slots default to lambdas returning TextStyle.Default and callbacks default to no-ops, so
 * an instance built with no arguments is complete.
 */
package com.sc.ui_components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sc.ui.proton.icon.ProtonIcons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import crypto.StringLookup
import dimens.ProtonDimens

/**
 * As a data class, copy() lets callers change a few fields of a shared base config. equals and
 * hashCode include the lambda fields, which compare by reference, so two configs built with
 * separately written lambdas are never equal. The StringLookup defaults are evaluated again on
 * each construction that leaves those labels out.
 */
data class ProtonBottomSheetDialogConfig(
    val modifier: Modifier = Modifier,
    val dialogModifier: Modifier = Modifier,
    val isNeedBottomMargin: Boolean = true,
    val icon: ProtonIcons? = null,
    val title: String? = null,
    val titleProvider: (@Composable () -> String)? = null,
    val message: String? = null,
    val messageProvider: (@Composable () -> String)? = null,
    val messageStyle: @Composable () -> TextStyle = { TextStyle.Default },
    val messageAlignment: MessageAlignment = MessageAlignment.Center,
    val mode: DialogMode = DialogMode.Default,
    val options: Map<String, String> = emptyMap(),
    val optionsTextStyle: @Composable () -> TextStyle = { TextStyle.Default },
    val optionsPrefix: String = StringLookup.get(45618),
    val onSelect: (String) -> Unit = {},
    val primaryButtonText: String = StringLookup.get(45618),
    val primaryButtonTextProvider: (@Composable () -> String)? = null,
    val secondaryButtonText: String = StringLookup.get(45618),
    val secondaryButtonTextProvider: (@Composable () -> String)? = null,
    val customerPrimaryButtonTextColor: Color? = null,
    val titleTextStyle: @Composable () -> TextStyle = { TextStyle.Default },
    val titleTextAlign: TextAlign = TextAlign.Center,
    val onIconClick: () -> Unit = {},
    val iconClickEnable: Boolean = false,
    val iconSize: Dp = ProtonDimens.iconSize,
    val dismissOnBackPress: Boolean = false,
    val dismissOnClickOutside: Boolean = false,
    val onDismiss: () -> Unit = {},
    val onPrimaryButtonClick: () -> Unit = {},
    val onSecondaryButtonClick: () -> Unit = {},
    val isAutoCollapse: Boolean = true,
    val previouslySelectedOption: String? = null,
    val needShowExternalRedirectionDialog: Boolean = false,
    val dismissOnSelect: Boolean = false,
    val enabled: Boolean = true,
    val tertiaryAction: () -> Unit = {},
    val buttonCount: Int = 2,
    val isIconType: Boolean = false,
    val onShow: () -> Unit = {},
    val onHide: () -> Unit = {},
    val content: @Composable () -> Unit = {}
)
