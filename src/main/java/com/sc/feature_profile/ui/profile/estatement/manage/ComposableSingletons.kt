/*
 * Holds two fixed composable blocks that each draw the timeline app bar for the profile module
 * with the same background. Screens can hand one of these ready-made blocks to a compose view.
 */
package com.sc.feature_profile.ui.profile.estatement.manage

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.sc.core_model.enum_.ModuleName
import com.sc.feature_smartappbar.ui.appbar.TimelineAppBar

internal object ComposableSingletons {
    internal object ManageStatementFragmentKt {
        /**
         * This is a property of an object, so it is created once, and every setContent call reuses
         * the same lambda instance.
         */
        val manageStatementContent: @Composable () -> Unit = {
            TimelineAppBar(
                backgroundColor = Color.Blue,
                moduleName = ModuleName.Profile,
            )
        }
    }

    internal object SubscriptionSettingFragmentKt {
        val subscriptionSettingContent: @Composable () -> Unit = {
            TimelineAppBar(
                backgroundColor = Color.Blue,
                moduleName = ModuleName.Profile,
            )
        }
    }
}
