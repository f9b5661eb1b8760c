/*
 * Bundles the settings for one extra button as a value: layout, shape, colours, label, icon,
 * loading flag and a click handler taking a Boolean.
 */
package ui.button

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

import com.sc.ui.proton.icon.ProtonIcons

/**
 * The text colour is a composable lambda, so it is read during composition rather than fixed here.
 */
data class ExtraButton(
    val extraButtonModifier: Modifier = Modifier,
    val extraButtonWidth: Int = 295,
    val extraButtonEnabled: Boolean = true,
    val extraButtonShape: Shape = RoundedCornerShape(50, 0, 90, 50),
    val extraButtonBackground: Color = Color.Blue,
    val extraButtonText: String,
    val extraButtonTextColor: @Composable () -> Color,
    val extraButtonIcon: ProtonIcons = ProtonIcons.TrustpointGreyRight,
    val showLoadingOnExtraButton: Boolean = false,
    val onExtraButtonClick: (Boolean) -> Unit
)
