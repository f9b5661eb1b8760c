/*
 * Applies a blocked state from FeatureProvider to screens. When a condition rule applies and the
 * provider reports blocked, content is replaced by an error item carrying the provider's message.
 * In that state action buttons are recoloured and their clicks open the block dialog. In every
 * other case inputs pass through unchanged, and isBlocked is read on each call, so results follow
 * the provider's current state.
 */
package com.sc.feature_authentication.utils

import androidx.compose.runtime.Composable
import com.sc.core_utils.FeatureProvider
import app.carousel.UiStateErrorItem
import com.xwray.groupie.Item
import app.theme.ThemeColor
import app.ui.ActionStyle
import app.ui.ConditionRule
import app.ui.ScreenRenderer2

class UIStateManagerImpl(
    private val coreUtils: FeatureProvider
) : ScreenRenderer2 {

    override fun createViewModel(
        conditionRule: ConditionRule?,
        viewBinding: Item<*>
    ): Item<*> {
        // A null rule counts as matching; e.g. a null rule with isBlocked true yields
        // UiStateErrorItem, while a rule whose condition is false returns viewBinding without
        // consulting the provider.
        return if ((conditionRule == null) || (conditionRule.isConditionMatched())) {
            if (coreUtils.isBlocked()) {
                UiStateErrorItem(coreUtils.getMessage())
            } else {
                viewBinding
            }
        } else {
            viewBinding
        }
    }

    @Composable
    override fun render(
        uiStateConfig: ActionStyle,
        uiStateCondition: ConditionRule,
        content: @Composable (config: ActionStyle) -> Unit
    ) {
        // Here the rule is required, so there is no null-means-apply case as in the other two
        // methods.
        if (uiStateCondition.isConditionMatched()) {
            // While blocked, clicks show the block dialog instead of the configured action
            val onClick = {
                if (coreUtils.isBlocked()) {
                    coreUtils.showDefaultBlockDialog()
                } else {
                    uiStateConfig.onClick()
                }
            }
            // While blocked, both colours become the same WhiteLightestRes, replacing the
            // configured container and content colours.
            val contentColor = if (coreUtils.isBlocked()) {
                ThemeColor.ResourceColor.WhiteLightestRes.composeColor()
            } else uiStateConfig.contentColor
            val containerColor = if (coreUtils.isBlocked()) {
                ThemeColor.ResourceColor.WhiteLightestRes.composeColor()
            } else uiStateConfig.containerColor
            // onClick rechecks isBlocked when clicked, whereas the colours reflect the state at
            // the time of composition.
            content(
                ActionStyle(
                    containerColor,
                    contentColor,
                    onClick
                )
            )
        } else {
            content(
                uiStateConfig
            )
        }
    }

    override fun filterItems(
        conditionRule: ConditionRule?,
        listOfItems: ArrayList<Any>
    ): List<Any> {

        return if (conditionRule == null || conditionRule.isConditionMatched()) {
            if (coreUtils.isBlocked()) {
                // The whole list collapses to one error item, e.g. five items become a single
                // UiStateErrorItem.
                listOf(UiStateErrorItem(coreUtils.getMessage()))
            } else {
                listOfItems
            }
        } else {
            listOfItems
        }
    }
}
