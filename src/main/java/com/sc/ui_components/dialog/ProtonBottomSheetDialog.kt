/*
 * Shows a full-screen dialog whose body is a bottom sheet holding an optional icon, title and
 * message, a clickable option list, caller content and two buttons. The config overload unpacks a
 * ProtonBottomSheetDialogConfig into the parameter overload. That overload builds the sheet state,
 * picks colours by mode and wraps a material BottomSheetScaffold in FullScreenDialog. The sheet starts
 * collapsed and is expanded by the scaffold body (ClickOutsideOverlay) whenever that composes. Each
 * button, and an option when dismissOnSelect is set, first collapses the sheet and then runs its
 * callback. Default callbacks
 * tell the injected DialogManager that the dialog closed, and the helper at the end draws the
 * sheet's button rows.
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
import androidx.compose.runtime.DisposableEffect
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
    // onShow when the sheet comes up, onHide when it leaves the screen.
    LaunchedEffect(Unit) { config.onShow() }
    DisposableEffect(Unit) { onDispose { config.onHide() } }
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
        // A one-button sheet has no secondary button (an empty text draws none).
        secondaryButtonText = if (config.buttonCount < 2) "" else
            config.secondaryButtonTextProvider?.invoke() ?: config.secondaryButtonText,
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
        // The sheet body is ProtonBottomSheetDialogSheetContent: icon, title, message, caller
        // content, a divider, one row per option (showing optionsPrefix plus the translated key
        // and reporting the value), then the primary and secondary buttons. Sheet gestures are
        // turned off, and an empty NestedScrollConnection is passed whose default methods consume
        // no scroll.
        // Both slots are given as lambdas that invoke the classes: a class that implements a
        // composable function type has no bridge for the scaffold's call through Function3.
        BottomSheetScaffold(
            sheetContent = { ProtonBottomSheetDialogSheetContent(
                modifier = modifier,
                icon = icon,
                title = title,
                message = message,
                content = content,
                titleTextStyle = titleTextStyle,
                titleColor = titleColor,
                titleTextAlign = titleTextAlign,
                messageAlignment = messageAlignment,
                messageStyle = messageStyle,
                needShowExternalRedirectionDialog = needShowExternalRedirectionDialog,
                options = options,
                primaryButtonText = primaryButtonText,
                closeSheet = closeSheet,
                onPrimaryButtonClick = onPrimaryButtonClick,
                enabled = enabled,
                customerPrimaryButtonTextColor = customerPrimaryButtonTextColor,
                secondaryButtonText = secondaryButtonText,
                onSecondaryButtonClick = onSecondaryButtonClick,
                onIconClick = onIconClick,
                iconSize = iconSize,
                iconClickEnable = iconClickEnable,
                iconProtonColor = iconProtonColor,
                optionsPrefix = optionsPrefix,
                previouslySelectedOption = previouslySelectedOption,
                onSelect = onSelect,
                dismissOnSelect = dismissOnSelect,
                onDismissWrapper = onDismissWrapper,
                optionsTextStyle = optionsTextStyle
            ).invoke(this) },
            modifier = dialogModifier.then(if (isNeedBottomMargin) bottomMarginModifier else defaultDialogModifier)
                .nestedScroll(object : NestedScrollConnection {}),
            scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = bottomSheetState),
            sheetGesturesEnabled = false,
            sheetShape = RoundedCornerShape(32.dp),
            // No peek, as NitroBottomSheetDialog: the sheet is hidden until expanded (the served
            // Compose Material refuses a negative peek height, which pads the scaffold's content).
            sheetPeekHeight = 0.dp,
            backgroundColor = Color.Transparent,
            // The body behind the sheet expands it on every composition and, when
            // dismissOnClickOutside is set, catches taps outside the sheet; those call
            // onDismissWrapper directly, without collapsing the sheet first.
            content = { ClickOutsideOverlay(openSheet, dismissOnClickOutside, onDismissWrapper).invoke(it) }
        )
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
