/*
 * Draws a vertical stack of 52 dp tall buttons. Any caller-supplied extra buttons come first, then
 * an optional secondary button, then the primary button at the bottom. Each button row shows
 * either a fixed icon or, while its loading flag is set, the AnimationIconButton indicator,
 * followed by its label. AnimationIconButton runs two separate clocks that both use a 2.5 s cycle:
 * a coroutine that moves a highlight through the three icons, and a per-icon infinite transition
 * that lifts each icon in turn. Every click handler is called with false, and the only state kept
 * here is the indicator's highlight index.
 */
package com.sc.ui_components.button

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ui.button.ExtraButton
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import eqwhbtf.an_2
import kotlinx.coroutines.delay
import app.theme.ThemeColor
import app.theme3.Typography

// Loading indicator: three icons that jump one after another.
@Composable
fun AnimationIconButton() {
    // This picks which icon is tinted with the primary colour. It is remembered so it survives
    // recomposition, and it stays in 0..2 because the loop resets it after 2.
    var jumpIndex by remember {
        mutableStateOf(0)
    }
    // Keyed on Unit, so the loop starts once when the indicator enters composition and is
    // cancelled when it leaves. It never ends on its own.
    LaunchedEffect(Unit) {
        while (true) {
            // The dwell times of 1000, 500 and 1000 ms add up to 2500 ms, the same length as the
            // keyframe cycle. When both start together, icon 0 is highlighted from 0 to 1000 ms,
            // icon 1 from 1000 to 1500 ms and icon 2 from 1500 to 2500 ms. Each icon's lift peak
            // (500, 1500 or 2000 ms) therefore falls inside its highlighted span. The two clocks
            // run separately, so any drift between them is not corrected.
            when (jumpIndex) {
                0 -> {
                    delay(1000L)
                    jumpIndex++
                }

                1 -> {
                    delay(500L)
                    jumpIndex++
                }

                2 -> {
                    delay(1000L)
                    jumpIndex = 0
                }
            }
        }
    }
    Row(
        modifier = Modifier
            .fillMaxHeight()
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The count is fixed at 3, so the remembered transitions inside are called in the same
        // order on every composition and keep their state.
        repeat(3) { index ->
            val infiniteTransition = rememberInfiniteTransition()
            val offsetY by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = -10f,
                animationSpec = infiniteRepeatable(
                    // Each icon is lifted at its own point of the 2.5 s cycle.
                    animation = keyframes {
                        durationMillis = 2500
                        // Negative values move the icon up, and -10f is 10 pixels because
                        // graphicsLayer translation is in pixels, not dp. Each branch rests at 0f
                        // except for one peak, so an icon rises over 500 ms and falls over the
                        // next 500 ms. For example, icon 1 goes from 0f at 1000 to -10f at 1500
                        // and back to 0f at 2000.
                        when (index) {
                            0 -> {
                                0f at 0
                                -10f at 500
                                0f at 1000
                                0f at 1500
                                0f at 2000
                                // The last keyframe is back at 0f, matching the first, so Restart
                                // begins a new cycle without a visible jump.
                                0f at 2500
                            }

                            1 -> {
                                0f at 0
                                0f at 500
                                0f at 1000
                                -10f at 1500
                                0f at 2000
                                0f at 2500
                            }

                            2 -> {
                                0f at 0
                                0f at 500
                                0f at 1000
                                0f at 1500
                                -10f at 2000
                                0f at 2500
                            }
                        }
                    },
                    repeatMode = RepeatMode.Restart
                ), label = an_2.a(23183)
            )
            ProtonIcon(
                icon = ProtonIcons.Trustpoint,
                modifier = Modifier
                    .padding(end = 3.dp)
                    .graphicsLayer {
                        // Applied in the draw layer, so the lift moves only the drawing and never
                        // changes the Row's size or where the neighbouring icons sit.
                        translationY = offsetY
                    },
                color = if (jumpIndex == index) ThemeColor.ResourceColor.BrandBlueRes else ThemeColor.ResourceColor.ThemeLightGreyLighterRes,
                size = 7.dp
            )
        }
    }
}

/**
 * Parameters are grouped by button: primary, sub, and extraButtons, whose per-item modifier,
 * width, colours, shape, enabled flag, icon, text and loading flag drive the same row layout.
 * Widths are plain Ints read as dp, and all three button kinds are 52 dp tall.
 */
@Composable
fun NitroVerticalDoubleButtons(
    modifier: Modifier = Modifier,
    groupModifier: Modifier = Modifier,
    groupAlignment: Alignment.Horizontal = Alignment.Start,
    primaryButtonWidth: Int = 295,
    primaryButtonEnabled: Boolean = true,
    primaryButtonShape: Shape = RoundedCornerShape(50, 0, 90, 50),
    primaryButtonBackground: Color = ThemeColor.ResourceColor.BlueLightRes.color(),
    primaryButtonText: String,
    primaryButtonTextColor: Color = ThemeColor.Global.Text.color(),
    primaryButtonIcon: ProtonIcons = ProtonIcons.Trustpoint,
    showLoadingOnPrimaryButton: Boolean = false,

    buttonTextStyle: TextStyle = Typography.bodySmallBold,
    subButtonModifier: Modifier = Modifier,
    subButtonWidth: Int = 295,
    subButtonEnabled: Boolean = true,
    subButtonShape: Shape = RoundedCornerShape(50, 0, 90, 50),
    subButtonBackground: Color = Color.Transparent,
    subButtonText: String = an_2.a(23185),
    subButtonTextColor: Color = ThemeColor.Global.Text.color(),
    subButtonIcon: ProtonIcons = ProtonIcons.TrustpointGreyRight,
    showLoadingOnSecondaryButton: Boolean = false,
    extraButtons: List<ExtraButton>? = null,
    onSubButtonClick: ((Boolean) -> Unit) = {},
    onPrimaryButtonClick: ((Boolean) -> Unit) = {},
) {
    // groupModifier and groupAlignment apply to the whole column, while modifier applies only to
    // the primary button.
    Column(
        modifier = groupModifier.fillMaxWidth(),
        horizontalAlignment = groupAlignment,
    ) {
        // A null or empty list draws nothing. Extra buttons appear above the secondary and primary
        // buttons, in list order.
        extraButtons?.forEachIndexed { _, button ->
            ProtonButton(
                onClick = { button.onExtraButtonClick(false) },
                modifier = button.extraButtonModifier
                    .width(button.extraButtonWidth.dp)
                    .height(52.dp),
                backgroundColor = button.extraButtonBackground,
                enabled = button.extraButtonEnabled,
                elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
                buttonShape = button.extraButtonShape
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(start = 24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // While loading, the indicator replaces the icon and the label switches to the
                    // primary colour instead of the button's own text colour.
                    if (button.showLoadingOnExtraButton) {
                        AnimationIconButton()
                    } else {
                        ProtonIcon(
                            icon = button.extraButtonIcon,
                            modifier = Modifier.padding(end = 20.dp),
                            size = 19.dp
                        )
                    }
                    Text(
                        text = button.extraButtonText,
                        color = if (button.showLoadingOnExtraButton) ThemeColor.ResourceColor.BrandBlueRes.color() else button.extraButtonTextColor(),
                        style = buttonTextStyle,
                    )
                }
            }
        }
        // A blank label hides the secondary button entirely, so an empty or whitespace-only
        // subButtonText removes it from the stack.
        if (subButtonText.isNotBlank()) {
            ProtonButton(
                onClick = { onSubButtonClick(false) },
                modifier = subButtonModifier
                    .width(subButtonWidth.dp)
                    .height(52.dp),
                backgroundColor = subButtonBackground,
                enabled = subButtonEnabled,
                elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
                buttonShape = subButtonShape
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(start = 24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (showLoadingOnSecondaryButton) {
                        AnimationIconButton()
                    } else {
                        ProtonIcon(
                            icon = subButtonIcon,
                            modifier = Modifier.padding(end = 20.dp),
                            size = 19.dp
                        )
                    }
                    Text(
                        text = subButtonText,
                        color = if (showLoadingOnSecondaryButton) ThemeColor.ResourceColor.BrandBlueRes.color() else subButtonTextColor,
                        style = buttonTextStyle,
                    )
                }
            }
        }
        // The 5 dp gap is always drawn, even when no buttons sit above the primary one.
        Spacer(modifier = Modifier.height(5.dp))
        ProtonButton(
            onClick = { onPrimaryButtonClick(false) },
            modifier = modifier
                .width(primaryButtonWidth.dp)
                .height(52.dp),
            backgroundColor = if (showLoadingOnPrimaryButton) ThemeColor.ResourceColor.ThemeLightBlueLightestRes.color() else primaryButtonBackground,
            disabledBackgroundColor = ThemeColor.ResourceColor.ThemeLightGreyLightestRes.color(),
            border = BorderStroke(1.dp, ThemeColor.ResourceColor.ThemeLightGreyLightestRes.color()),
            enabled = primaryButtonEnabled,
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            buttonShape = primaryButtonShape
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(start = 24.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (showLoadingOnPrimaryButton) {
                    AnimationIconButton()
                } else {
                    ProtonIcon(
                        icon = primaryButtonIcon,
                        modifier = Modifier.padding(end = 20.dp),
                        color = if (primaryButtonEnabled) ThemeColor.Unspecified else ThemeColor.ResourceColor.ThemeLightBlueLighterRes,
                        size = 19.dp
                    )
                }
                Text(
                    text = primaryButtonText,
                    color = if (showLoadingOnPrimaryButton || !primaryButtonEnabled) ThemeColor.ResourceColor.ThemeLightBlueLighterRes.color() else primaryButtonTextColor,
                    style = buttonTextStyle,
                )
            }
        }
    }
}

/**
 * The button group in the form the onboarding login step's pop-ups call it (primary/secondary
 * names, extra buttons as ui.button.ExtraButtonState): drawn by NitroVerticalDoubleButtons, the
 * caller's modifier on the whole group, the secondary button as its sub button. The style ids
 * name no style any file declares, so they are taken and not read.
 */
@Composable
fun nitroVerticalDoubleButtons(
    modifier: Modifier = Modifier,
    primaryStyle: Int = 0,
    primaryBackgroundColor: Color = ThemeColor.ResourceColor.BlueLightRes.color(),
    primaryText: String,
    primaryContentColor: Color = ThemeColor.Global.Text.color(),
    primaryIcon: ProtonIcons = ProtonIcons.Trustpoint,
    secondaryStyle: Int = 0,
    secondaryText: String?,
    secondaryIcon: ProtonIcons = ProtonIcons.TrustpointGreyRight,
    extraButtons: List<ui.button.ExtraButtonState>? = null,
    onSecondaryClick: () -> Unit = {},
    onPrimaryClick: () -> Unit = {},
) {
    NitroVerticalDoubleButtons(
        groupModifier = modifier,
        primaryButtonBackground = primaryBackgroundColor,
        primaryButtonText = primaryText,
        primaryButtonTextColor = primaryContentColor,
        primaryButtonIcon = primaryIcon,
        subButtonText = secondaryText.orEmpty(),
        subButtonIcon = secondaryIcon,
        extraButtons = extraButtons?.map { extra ->
            ExtraButton(
                extraButtonText = extra.text,
                extraButtonTextColor = { ThemeColor.Global.Text.color() },
                onExtraButtonClick = { extra.onClick() }
            )
        },
        onSubButtonClick = { onSecondaryClick() },
        onPrimaryButtonClick = { onPrimaryClick() },
    )
}
