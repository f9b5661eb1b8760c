/*
 * Draws a centered row of quick-action buttons for the holdings screen, one per QuickLinkEntity,
 * with each button a quarter of the screen width minus padding. For every entity,
 * QuickActionScroll logs a view event and builds an ActionStyle whose click handler may append to
 * the entity's link and add extras before calling onQuickActionClicked. It then hands that style
 * to ScreenRenderer2.render together with a label-based ConditionRule, and the render lambda draws
 * the button. Entities flagged as loading show a shimmering circle from HoldingQuickActionsLoading
 * instead of an icon and title. The click handler sets the amended link on the entity only while
 * building the quick action, then restores the original link.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.button.CircleQuickActionButtonState
import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.FieldEntity
import com.sc.core_model.entities.QuickLinkEntity
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.R
import com.sc.ui_components.button.CircleQuickActionButtonNitro7
import com.sc.ui_components.toolBarLocal
import com.sc.ui_utils.extensions.testTagAndContentDescription
import crypto.StringLookup
import app.i18n.translate
import app.icons.iconFor
import org.koin.androidx.compose.get
import coil.compose.rememberAsyncImagePainter
import app.theme.ThemeColor
import app.theme3.Typography
import app.ui.ActionStyle
import app.ui.ConditionRule
import app.ui.ScreenRenderer2
import unnamed.OperationAnalyticsID

/**
 * Logs HomeQuickActionCTA with a one-entry extras map, skipping the log when analytics is null. A
 * null field list, no field whose name matches, or a matching field with a null value all lead to
 * the fallback entry keyed by lookup(29183).
 */
private val triggerEvent: (StandardAnalytics?, String, List<FieldEntity?>?) -> Unit =
    { standardAnalytics, label, fields ->
        // Prefer the matching field's value; otherwise fall back to the translated label
        val extras: Map<String, String> =
            fields
                ?.firstOrNull { it?.name == StringLookup.lookup(29182) }
                ?.value
                ?.let { mapOf(StringLookup.lookup(29182) to it) }
                ?: mutableMapOf(StringLookup.lookup(29183) to translate(label))
        standardAnalytics?.sendPageWithData(OperationAnalyticsID.HomeQuickActionCTA.value, extras)
    }

@Composable
@NoCoverageGenerated
fun HoldingQuickActionButton(content: @Composable () -> Unit) {
    // The 38 matches the fixed horizontal padding: 11dp on each side of the Row plus 2dp on each
    // side of four buttons (22 + 16). For example, a 398dp-wide screen gives (398 - 38) / 4 = 90dp
    // per button.
    val buttonSize = (LocalConfiguration.current.screenWidthDp - 38).toFloat() / 4

    // The width is fixed and the height is capped at that same value, so a button is never taller
    // than it is wide, while the 2dp padding sits outside that width.
    Column(
        modifier =
            Modifier
                .padding(horizontal = 2.dp)
                .width(buttonSize.dp)
                .testTag(StringLookup.lookup(13747))
                .heightIn(max = buttonSize.dp)
                .testTagAndContentDescription(StringLookup.lookup(13748)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content()
    }
}

/**
 * Both dependencies default to Koin lookups, and analytics may be null only in preview or
 * inspection mode, where every analytics call below is skipped through the safe call.
 */
@Composable
fun QuickActionScroll(
    quickActions: List<QuickLinkEntity>,
    onQuickActionClicked: (
        index: Int,
        quickAction: PortfolioBanner,
        extras: HashMap<String, String>,
    ) -> Unit,
    standardAnalytics: StandardAnalytics? = get<StandardAnalytics>(),
    uiStateManager: ScreenRenderer2 = get<ScreenRenderer2>(),
) {
    // Outside inspection mode, a missing analytics instance throws during composition instead of
    // silently dropping events.
    if (!LocalInspectionMode.current && standardAnalytics == null) {
        throw Exception(StringLookup.lookup(13752))
    }

    // Arrangement.Center groups the buttons in the middle, so fewer than four actions leave equal
    // empty space on both sides.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    start = 11.dp,
                    top = 20.dp,
                    end = 11.dp,
                ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // trackWithDefaults runs directly in the composable body, so it fires again on every
        // recomposition of this Row, not only when the action first appears. affiliateFeature
        // falls back to the raw label when feedbackEntity is null.
        quickActions.forEachIndexed { index, quickActionEntity ->

            standardAnalytics?.let {
                StandardAnalytics.trackWithDefaults(
                    instance = it,
                    key = index,
                    operation = OperationAnalyticsID.HoldingsQuickActionBannerView.value,
                    model = quickActionEntity.feedbackEntity ?: quickActionEntity.label,
                    campaignId = translate(quickActionEntity.label),
                )
            }

            // The white content color becomes the icon color and the light-blue container color
            // becomes the title color, because the render lambda reads them back from the style it
            // receives.
            val rightIconTextActionStyle =
                ActionStyle(
                    contentColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                    containerColor = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor(),
                    onClick = {
                        var endDestinationPath =
                            quickActionEntity.link

                        val extraInput = HashMap<String, String>()
                        if (quickActionEntity.link.contains(
                                other = StringLookup.lookup(31661),
                            )
                        ) {
                            // Only links that contain lookup(31661) are changed: a suffix is
                            // appended and two extras are added. Every other link passes through
                            // unchanged with an empty extras map.
                            endDestinationPath +=
                                StringLookup.lookup(31662)
                            extraInput[StringLookup.lookup(31663)] =
                                StringLookup.lookup(31664)
                            extraInput[StringLookup.lookup(31665)] =
                                StringLookup.lookup(31666)
                        }
                        val originalLink = quickActionEntity.link
                        quickActionEntity.link = endDestinationPath
                        val quickAction = quickActionEntity.toQuickAction()
                        quickActionEntity.link = originalLink

                        onQuickActionClicked(index, quickAction, extraInput)
                    },
                )

            // The condition is true unless the label equals one of the five looked-up strings, so
            // only those labels are passed to the renderer with a false condition.
            uiStateManager.render(
                actionStyle = rightIconTextActionStyle,
                conditionRule =
                    ConditionRule(
                        isConditionMatched = {
                            val label = quickActionEntity.label
                            !listOf(
                                StringLookup.lookup(
                                    31651,
                                ),
                                StringLookup.lookup(
                                    31652,
                                ),
                                StringLookup.lookup(
                                    31653,
                                ),
                                StringLookup.lookup(
                                    31654,
                                ),
                                StringLookup.lookup(
                                    31655,
                                ),
                            ).contains(label)
                        },
                    ),
            ) { actionStyle ->
                HoldingQuickActionButton {
                    // While loading, the shimmer replaces the whole button, so no title, icon or
                    // click handler is shown.
                    if (quickActionEntity.isLoading) {
                        HoldingQuickActionsLoading()
                    } else {
                        val quickActionIconPainter =
                            when (val entityIcon = quickActionEntity.icon) {
                                // A null icon reaches the button as a null painter, not as the
                                // fallback logo.
                                null -> null
                                else -> {
                                    // Two specific icon values, compared case-insensitively, are
                                    // loaded from the icon string through Coil (rememberAsyncImagePainter), with the icon string
                                    // as its URL. Every other value is resolved by iconFor, and
                                    // unknown names fall back to ProtonIcons.ScbLogo.
                                    if (entityIcon.equals(
                                            StringLookup.lookup(43169),
                                            ignoreCase = true,
                                        ) ||
                                        entityIcon.equals(
                                            StringLookup.lookup(43170),
                                            ignoreCase = true,
                                        )
                                    ) {
                                        rememberAsyncImagePainter(model = entityIcon)
                                    } else {
                                        painterResource(
                                            id = (iconFor(key = entityIcon) ?: ProtonIcons.ScbLogo).id,
                                        )
                                    }
                                }
                            }

                        // The title uses the translated label with the body-small-bold style
                        // forced to 13sp. The button's click forwards to the ActionStyle handler,
                        // so any link rewriting happens there.
                        CircleQuickActionButtonNitro7(
                            config =
                            CircleQuickActionButtonState(
                                iconPainter = quickActionIconPainter,
                                title =
                                toolBarLocal.current.translate(
                                    key = quickActionEntity.label,
                                ),
                                iconBgId = R.drawable.bg_quick_action_blue_nitro_7,
                                iconColor = actionStyle.contentColor,
                                titleStyle = Typography.bodySmallBold.copy(fontSize = 13.sp),
                                titleColor = actionStyle.containerColor,
                            ),
                            onClick = {
                                actionStyle.onClick()
                            },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows a 48dp circular placeholder with a vertical fade from transparent to opaque. The band is
 * 100 pixels tall, and its top sweeps from -100 to 100 pixels every 1000ms after a 200ms delay,
 * then restarts.
 */
@Composable
fun HoldingQuickActionsLoading() {
    val shimmerColors =
        listOf(
            ThemeColor.ResourceColor.WhiteLightRes.composeColor().copy(alpha = 0.0f),
            ThemeColor.ResourceColor.WhiteLighterRes.composeColor().copy(alpha = 1f),
        )

    val transition = rememberInfiniteTransition()
    val translateAnim by transition.animateFloat(
        initialValue = -100f,
        targetValue = 100f,
        animationSpec =
            infiniteRepeatable(
                animation =
                    androidx.compose.animation.core.tween(
                        durationMillis = 1000,
                        delayMillis = 200,
                        easing = LinearEasing,
                    ),
                repeatMode = RepeatMode.Restart,
            ),
    )
    // The offsets are in pixels, not dp. For example, at translateAnim = 0 the fade runs from y =
    // 0 to y = 100, and with the default clamping the area beyond either end takes that end's
    // color.
    val brush =
        Brush.linearGradient(
            colors = shimmerColors,
            start = Offset(x = 0f, y = translateAnim),
            end = Offset(x = 0f, y = translateAnim + 100),
        )

    // The background is already painted in a circle, and the clip after it only affects anything
    // drawn later in the modifier chain.
    Box(
        modifier =
            Modifier
                .size(48.dp)
                .background(
                    brush = brush,
                    shape = CircleShape,
                ).clip(shape = CircleShape)
                .testTag(StringLookup.lookup(13754)),
    )
}
