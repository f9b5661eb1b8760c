/*
 * Shared composable lambdas: one draws nothing, and the other draws the left-arrow icon at the bar
 * icon size.
 */
package com.sc.feature_webview.ui.commonweb

import androidx.compose.runtime.Composable
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import dimens.ProtonDimens

val EmptyLambda: @Composable () -> Unit = {  }
val ArrowLeftIconLambda: @Composable () -> Unit = {
    ProtonIcon(
        ProtonIcons.ArrowLeftOverride,
        size = ProtonDimens.topBarIconSize
    )
}
