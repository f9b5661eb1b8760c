/*
 * Renders a centred, horizontally scrolling row with one quick-action button per entry, and
 * renders nothing at all for an empty list. Each action goes through the injected ScreenRenderer
 * together with an ActionConfig and a ConditionRule. The renderer hands back a config whose
 * colours and onAction the button then uses. The enabled flag replaces both colours with grey
 * theme values and stops a tap from reaching that onAction.
 */
package com.sc.feature_payments.dashboard.ui.component

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sc.core_model.entities.QuickActions
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_components.button.QuickActionButtonRect
import com.sc.core_config.LocalStringResolver
import org.koin.androidx.compose.get
import app.ui.ActionStyle
import app.ui.ConditionRule
import app.ui.ScreenRenderer2
import app.theme.ThemeColor

@Composable
@NoCoverageGenerated
fun QuickActionElements(
    modifier: Modifier = Modifier,
    quickActions: List<QuickActions>,
    uiStateManager: ScreenRenderer2 = get(),
    enabled: Boolean = true,
    onClick: (action: QuickActions) -> Unit,
) {
    if (quickActions.isNotEmpty()) {
        // The caller's modifier is chained after the built-in padding, width and scroll. So it can
        // add to them but cannot replace them.
        Row(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .then(modifier),
            horizontalArrangement = Arrangement.Center,
        ) {
            quickActions.forEach { action ->
                uiStateManager.render(
                    ActionStyle(
                        containerColor = Color.Unspecified,
                        onClick = { onClick(action) }
                    ),
                    // ScanPay is excluded from the rule check
                    ConditionRule { action != QuickActions.ScanPay },
                ) { coolingPeriodConfig ->
                    val scanLabel = LocalStringResolver.current.getString(action.labelKey, null)
                    // The label is resolved through LocalStringResolver with no arguments.
                    QuickActionButtonRect(
                        title = scanLabel,
                        iconId = action.icon,
                        titleColor = if (enabled) coolingPeriodConfig.contentColor else ThemeColor.ResourceColor.ThemeLightGreyLighterRes.composeColor(),
                        onClick = {
                            if (enabled) {
                                // The tap goes to the onAction of the config the renderer
                                // supplied, not straight to onClick. So the renderer, guided by
                                // the ConditionRule, decides what the tap finally does.
                                coolingPeriodConfig.onClick()
                            }
                        }
                    )
                }
            }
        }
    }
}
