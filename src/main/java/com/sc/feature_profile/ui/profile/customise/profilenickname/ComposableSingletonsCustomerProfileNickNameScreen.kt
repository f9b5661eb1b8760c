/*
 * Top-level composable lambdas held as shared values for the profile nickname screen, so call
 * sites reuse one instance instead of building new ones. snackbarHostLambda passes
 * nicknameRowLambda as its snackbar content, so every snackbar it hosts uses that styled row. The
 * other lambdas fill screen, spacer, empty and lazy-list slots.
 */
package com.sc.feature_profile.ui.profile.customise.profilenickname

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsPadding
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.loader.RowItemShimmerEffect
import strings.StringLookup
import theme.ColorTokens.ThemeColor.Ghost
import theme.ColorTokens.ThemeColor.Primary
import typography.messageTextStyle

/**
 * Takes no input and delegates entirely to
 * RenderShimmerLoadingAndNotesComposableForProfileNickName.
 */
val screenLambda: @Composable () -> Unit = @NoCoverageGenerated {
    RenderShimmerLoadingAndNotesComposableForProfileNickName()
}

/**
 * The spacer's height comes only from navigationBarsPadding, so it reserves room for the system
 * navigation bar and stays empty otherwise.
 */
val spacerLambda: @Composable () -> Unit = @NoCoverageGenerated {
    Spacer(
        modifier = Modifier
            .fillMaxWidth(1f)
            .navigationBarsPadding()
    )
}

// Snackbar content: rounded, shadowed box with a check icon and the translated message
val nicknameRowLambda: @Composable (SnackbarData) -> Unit = {
    Box(
        modifier = Modifier
            .shadow(4.dp, RoundedCornerShape(6.dp))
            .clip(RoundedCornerShape(6.dp))
            .background(Ghost.color())
    ) {
        // The 8.dp padding sits inside the clipped box, which keeps the icon and text clear of the
        // 6.dp rounded corners.
        Row(
            modifier = Modifier.padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ProtonIcon(
                icon = ProtonIcons.CheckCircle,
                color = Primary,
                width = 20.dp,
                height = 20.dp
            )

            Spacer(modifier = Modifier.size(10.dp))

            // Both the message and the test tag come from StringLookup by numeric key. The message
            // is then resolved through LocalTranslations, so it follows the current locale.
            Text(
                text = LocalTranslations.current.resolve(StringLookup.get(18897), null),
                modifier = Modifier.testTag(StringLookup.get(18898)),
                color = Primary.color(),
                style = messageTextStyle
            )
        }
    }
}

/**
 * No-op composable for slots that must be filled but should show nothing.
 */
val emptyLambda: @Composable () -> Unit = {}

/**
 * The SnackbarData is never read by nicknameRowLambda, so each snackbar here shows the same icon
 * and translated text. The 20.dp bottom padding lifts it off the screen edge.
 */
val snackbarHostLambda: @Composable (SnackbarHostState) -> Unit = @NoCoverageGenerated { snackbarHostState ->
    SnackbarHost(
        hostState = snackbarHostState,
        modifier = Modifier
            .fillMaxWidth(1f)
            .wrapContentHeight()
            .padding(bottom = 20.dp),
        snackbar = nicknameRowLambda,
    )
}

/**
 * The item index is ignored, so every lazy list item draws an identical RowItemShimmerEffect
 * placeholder.
 */
val shimmerLambda: @Composable LazyItemScope.(Int) -> Unit = @NoCoverageGenerated {
    RowItemShimmerEffect()
}
