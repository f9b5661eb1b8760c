/*
 * Shows a full-screen dialog whose body is a bottom sheet holding an optional icon, title and
 * message, a clickable option list, caller content and two buttons. The config overload unpacks a
 * ProtonBottomSheetDialogConfig into the parameter overload. That overload builds the sheet state,
 * picks colours by mode and wraps a material BottomSheetScaffold in FullScreenDialog. The sheet starts
 * collapsed and is expanded from a LaunchedEffect once composed. Each button, and an option when
 * dismissOnSelect is set, first collapses the sheet and then runs its callback. Default callbacks
 * tell the injected DialogManager that the dialog closed, and the private helper at the end draws
 * the primary button.
 */
package com.sc.ui_components.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import colors.ButtonColorPair
import com.sc.ui.proton.button.ProtonDialogButton
import com.sc.ui.proton.dialog.FullScreenDialog
import com.sc.ui.proton.icon.ProtonIcons
import dimens.ProtonDimens
import eqwhbtf.an_2
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import app.theme.ThemeColor

/**
 * Applied after the caller's dialogModifier when isNeedBottomMargin is true; both shared modifiers
 * fill the window and inset it by 10 dp on every side.
 */
val bottomMarginModifier = Modifier
    .fillMaxSize()
    .padding(horizontal = 10.dp, vertical = 10.dp)
/**
 * Used in place of bottomMarginModifier when isNeedBottomMargin is false.
 */
val defaultDialogModifier = Modifier
    .fillMaxSize()
    .padding(horizontal = 10.dp, vertical = 10.dp)

/**
 * Resolves the config's text sources in two different orders. Title and message prefer the fixed
 * value and fall back to their provider. The button texts call their provider first and use the
 * fixed text only when the provider is absent or returns null. onDismissWrapper, dialogViewModel
 * and the autoClear parameters are not forwarded, so their defaults apply.
 */
@Composable
fun ProtonBottomSheetDialog(
    config: ProtonBottomSheetDialogConfig,
) {
    ProtonBottomSheetDialog(
        modifier = config.modifier,
        dialogModifier = config.dialogModifier,
        isNeedBottomMargin = config.isNeedBottomMargin,
        icon = config.icon,
        title = config.title ?: config.titleProvider?.invoke(),
        message = config.message ?: config.messageProvider?.invoke(),
        messageStyle = config.messageStyle(),
        messageAlignment = config.messageAlignment,
        mode = config.mode,
        options = config.options,
        optionsTextStyle = config.optionsTextStyle(),
        optionsPrefix = config.optionsPrefix,
        onSelect = config.onSelect,
        primaryButtonText = config.primaryButtonTextProvider?.invoke() ?: config.primaryButtonText,
        secondaryButtonText = config.secondaryButtonTextProvider?.invoke() ?: config.secondaryButtonText,
        customerPrimaryButtonTextColor = config.customerPrimaryButtonTextColor,
        titleTextStyle = config.titleTextStyle(),
        titleTextAlign = config.titleTextAlign,
        onIconClick = config.onIconClick,
        iconClickEnable = config.iconClickEnable,
        iconSize = config.iconSize,
        dismissOnBackPress = config.dismissOnBackPress,
        dismissOnClickOutside = config.dismissOnClickOutside,
        onDismiss = config.onDismiss,
        onPrimaryButtonClick = config.onPrimaryButtonClick,
        onSecondaryButtonClick = config.onSecondaryButtonClick,
        isAutoCollapse = config.isAutoCollapse,
        previouslySelectedOption = config.previouslySelectedOption,
        needShowExternalRedirectionDialog = config.needShowExternalRedirectionDialog,
        dismissOnSelect = config.dismissOnSelect,
        enabled = config.enabled,
        content = config.content
    )
}

/**
 * Parameter defaults may read earlier parameters. autoClearComposeDialogInvoke checks
 * autoClearComposeDialog and calls notifyClosed on dialogViewModel, which Koin's get() resolves
 * when none is passed. onDismissWrapper and the two button defaults are remembered lambdas keyed
 * on what they wrap, so they keep identity across recompositions until those inputs change. A
 * caller-supplied button handler replaces its default, so notifyClosed then runs only if that
 * handler calls it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProtonBottomSheetDialog(
    modifier: Modifier = Modifier,
    dialogModifier: Modifier = Modifier,
    isNeedBottomMargin: Boolean = true,
    icon: ProtonIcons? = null,
    title: String? = null,
    message: String? = null,
    messageStyle: TextStyle = MaterialTheme.typography.body1,
    messageAlignment: MessageAlignment = MessageAlignment.Center,
    mode: DialogMode = DialogMode.Default,
    options: Map<String, String> = emptyMap(),
    optionsTextStyle: TextStyle = MaterialTheme.typography.h4,
    optionsPrefix: String = an_2.a(7966),
    onSelect: (String) -> Unit = {},
    primaryButtonText: String = an_2.a(7967),
    secondaryButtonText: String = an_2.a(7968),
    customerPrimaryButtonTextColor: Color? = null,
    titleTextStyle: TextStyle? = null,
    titleTextAlign: TextAlign = TextAlign.Center,
    onIconClick: () -> Unit = {},
    iconClickEnable: Boolean = false,
    iconSize: Dp = ProtonDimens.iconSize,
    dismissOnBackPress: Boolean = false,
    dismissOnClickOutside: Boolean = false,
    dialogViewModel: DialogManager = get(),
    autoClearComposeDialog: Boolean = true,
    autoClearComposeDialogInvoke: () -> Unit = {
        if (autoClearComposeDialog) DialogManager.DialogHelpers.notifyClosed(dialogViewModel)
    },
    onDismiss: () -> Unit = {},
    onDismissWrapper: () -> Unit = remember(autoClearComposeDialogInvoke, onDismiss) {
        {
            // The DialogManager notification runs before the caller's onDismiss.
            autoClearComposeDialogInvoke()
            onDismiss()
        }
    },
    onPrimaryButtonClick: () -> Unit = remember(autoClearComposeDialogInvoke) {
        { autoClearComposeDialogInvoke() }
    },
    onSecondaryButtonClick: () -> Unit = remember(autoClearComposeDialogInvoke) {
        { autoClearComposeDialogInvoke() }
    },
    isAutoCollapse: Boolean = true,
    previouslySelectedOption: String? = null,
    needShowExternalRedirectionDialog: Boolean = false,
    dismissOnSelect: Boolean = false,
    enabled: Boolean = true,
    content: @Composable () -> Unit = {},
) {
    // Scope tied to this composition; launched expand and collapse jobs are cancelled when the
    // dialog leaves composition.
    val scope = rememberCoroutineScope()
    // Starts collapsed; the LaunchedEffect in the scaffold body expands it after the first
    // composition.
    val bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)

    // Collapses the sheet (when auto-collapse is on) and runs the callback once that is done
    val closeSheet: (onClosed: () -> Unit) -> Unit = { onClosed ->
        scope.launch {
            // invokeOnCompletion fires when the job ends for any reason, including cancellation,
            // so onClosed still runs. With isAutoCollapse false the job does nothing and the
            // callback follows as soon as that empty job finishes.
            if (isAutoCollapse) bottomSheetState.collapse()
        }.invokeOnCompletion { onClosed() }
    }

    val openSheet: () -> Unit = {
        scope.launch { bottomSheetState.expand() }
    }

    // Mode picks the title colour, and any mode not listed falls back to the default text colour;
    // Error, for example, gives a red title and, below, a red icon tint.
    val titleColor = when (mode) {
        DialogMode.Default -> ThemeColor.Global.Text.composeColor()
        DialogMode.Info -> ThemeColor.Global.Blue.composeColor()
        DialogMode.Success -> ThemeColor.Global.Green.composeColor()
        DialogMode.Error -> ThemeColor.Global.Red.composeColor()
        else -> ThemeColor.Global.Text.composeColor()
    }

    // Icon tint follows the same mapping, except that Default and unlisted modes use
    // ThemeColor.Unspecified instead of the text colour.
    val iconProtonColor: ThemeColor = when (mode) {
        DialogMode.Default -> ThemeColor.Unspecified
        DialogMode.Info -> ThemeColor.Global.Blue
        DialogMode.Success -> ThemeColor.Global.Green
        DialogMode.Error -> ThemeColor.Global.Red
        else -> ThemeColor.Unspecified
    }

    // Back press and outside taps dismiss only when their flags are set. Both routes call
    // onDismissWrapper directly, without collapsing the sheet first.
    FullScreenDialog(
        dialogProperties =
            DialogProperties(
                dismissOnBackPress = dismissOnBackPress,
                dismissOnClickOutside = dismissOnClickOutside
            ),
        onDismiss = onDismissWrapper
    ) {
        // The sheet stacks, top to bottom, icon, title, message, options, caller content and then
        // the primary and secondary buttons; a null icon, title or message is left out. Sheet
        // gestures are turned off, and an empty NestedScrollConnection is passed whose default
        // methods consume no scroll.
        BottomSheetScaffold(
            sheetContent = {
                Column(
                    modifier = modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The icon reacts to taps only when iconClickEnable is true; otherwise
                    // onIconClick is never called.
                    if (icon != null) {
                        Icon(
                            painter = painterResource(icon.id),
                            contentDescription = null,
                            tint = iconProtonColor.composeColor(),
                            modifier = Modifier
                                .size(iconSize)
                                .clickable(enabled = iconClickEnable, onClick = onIconClick)
                        )
                    }
                    if (title != null) {
                        // Without titleTextStyle the title takes LocalTextStyle from the
                        // surrounding theme.
                        Text(
                            text = title,
                            style = titleTextStyle ?: LocalTextStyle.current,
                            color = titleColor,
                            textAlign = titleTextAlign
                        )
                    }
                    // Only MessageAlignment.Center centres the message; every other value aligns
                    // it to the start.
                    if (message != null) {
                        Text(
                            text = message,
                            style = messageStyle,
                            textAlign = if (messageAlignment == MessageAlignment.Center) TextAlign.Center else TextAlign.Start
                        )
                    }
                    // Each entry renders optionsPrefix plus its value and reports its key. With
                    // options mapping "a" to "Yes" and previouslySelectedOption "a", the row shows
                    // the prefix followed by Yes in bold. A null previouslySelectedOption never
                    // matches a key, so nothing is bold, and an empty map draws no rows.
                    options.forEach { (key, value) ->
                        Text(
                            text = optionsPrefix + value,
                            style = optionsTextStyle,
                            fontWeight = if (key == previouslySelectedOption) FontWeight.Bold else null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // onSelect fires before any collapse; without dismissOnSelect
                                    // the sheet stays open after a choice.
                                    onSelect(key)
                                    if (dismissOnSelect) closeSheet(onDismissWrapper)
                                }
                        )
                    }
                    // Caller content sits between the options and the buttons.
                    content()
                    // enabled affects only the primary button; the secondary TextButton is always
                    // clickable.
                    ProtonDialogButtonWithBlueStyle(
                        onClick = { closeSheet(onPrimaryButtonClick) },
                        enabled = enabled,
                        customizedPrimaryButtonTextColor = customerPrimaryButtonTextColor
                    ) { color ->
                        Text(text = primaryButtonText, color = color)
                    }
                    TextButton(onClick = { closeSheet(onSecondaryButtonClick) }) {
                        Text(text = secondaryButtonText)
                    }
                }
            },
            modifier = dialogModifier.then(if (isNeedBottomMargin) bottomMarginModifier else defaultDialogModifier)
                .nestedScroll(object : NestedScrollConnection {}),
            scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = bottomSheetState),
            sheetGesturesEnabled = false,
            sheetShape = RoundedCornerShape(32.dp),
            sheetPeekHeight = (-100).dp,
            backgroundColor = Color.Transparent,
        ) {
            // Runs once when the body enters composition, expanding the sheet from its collapsed
            // start.
            LaunchedEffect(Unit) { openSheet() }
            // Full-size layer behind the sheet. Taps on it dismiss only when dismissOnClickOutside
            // is true, and again without collapsing the sheet first.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(enabled = dismissOnClickOutside, onClick = onDismissWrapper)
            )
        }
    }
}

/**
 * The pressed and blue-style states share one colour pair, and the idle state uses the other. The
 * same interactionSource is handed to ProtonDialogButton, so pressing the button drives
 * collectIsPressedAsState and recolours it while held.
 */
@Composable
internal fun ProtonDialogButtonWithBlueStyle(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    showButtonWithBlueStyle: Boolean = false,
    customizedPrimaryButtonTextColor: Color? = null,
    contentText: @Composable RowScope.(Color) -> Unit,
) {
    // Remembered so press tracking keeps the same source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val buttonColors = if (interactionSource.collectIsPressedAsState().value) {
        ButtonColorPair(ThemeColor.Component.Surface.composeColor(), ThemeColor.Global.Blue.composeColor())
    } else if (showButtonWithBlueStyle) {
        ButtonColorPair(ThemeColor.Component.Surface.composeColor(), ThemeColor.Global.Blue.composeColor())
    } else {
        ButtonColorPair(ThemeColor.Component.Accent.composeColor(), ThemeColor.Component.Surface.composeColor())
    }
    val textColor = buttonColors.textColor
    val backgroundColor = buttonColors.backgroundColor

    // RoundedCornerShape(0) gives square corners; the button spans the full width at 65 dp high.
    ProtonDialogButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(65.dp),
        enabled = enabled,
        shape = RoundedCornerShape(0),
        backgroundColor = backgroundColor,
        interactionSource = interactionSource,
    ) {
        // A non-null customized colour overrides the pair's text colour.
        ProtonDialogButtonText(this, customizedPrimaryButtonTextColor, textColor, contentText)
    }
}
