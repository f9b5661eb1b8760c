/*
 * The one placeholder row of the nickname screen's shimmer list (LoadingViewForProfileNickName):
 * the same RowItemShimmerEffect row the screen's shared lazy-list lambda draws.
 */
package com.sc.feature_profile.ui.profile.customise.profilenickname

import androidx.compose.runtime.Composable
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.loader.RowItemShimmerEffect

@Composable
@NoCoverageGenerated
fun CustomerProfileSelectNickNameItemPlaceholder() {
    RowItemShimmerEffect()
}
