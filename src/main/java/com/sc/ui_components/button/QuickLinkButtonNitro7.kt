/*
 * Draws the same icon-and-label link inside a 1 dp outline with rounded corners and inner padding.
 * The caller's modifier is extended with the border, the padding, click handling and a test tag,
 * in that order. parentIsRow decides whether the label is weighted within the Row, and
 * isIconOnRightSide places the optional icon before or after it.
 */
package com.sc.ui_components.button

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.icons2.IconSizes
import app.theme.ThemeColor
import app.theme3.Typography
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import eqwhbtf.an_2

@Composable
fun QuickLinkButtonNitro7(
	quickLinkName: String,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
	quickLinkIcon: ProtonIcons? = null,
	quickLinkColor: ThemeColor = ThemeColor.ResourceColor.ThemeLightBlueRes,
	isIconOnRightSide: Boolean = false,
	textStyle: TextStyle = Typography.captionSpaced,
	parentIsRow: Boolean = true,
	onClicked: () -> Unit
) {
	// Order matters here. The border is drawn first, so it sits at the outer edge. The padding
	// then insets the content by 5 dp horizontally and 2 dp vertically. Because clickable comes
	// after the padding, it applies only to the inset content area.
	val quickLinkModifier = modifier
		.border(
			width = 1.dp,
			color = ThemeColor.ResourceColor.ThemeLightBlue3b99ffRes.composeColor(),
			shape = RoundedCornerShape(5.dp)
		)
		.padding(
			horizontal = 5.dp,
			vertical = 2.dp
		)
		.clickable(
			onClick = onClicked
		)
		.testTag(an_2.a(22284))

	Row(
		modifier = quickLinkModifier,
		horizontalArrangement = horizontalArrangement,
		verticalAlignment = Alignment.CenterVertically
	) {
		// This runs only when an icon is given and the left side is chosen. The icon is tinted
		// with quickLinkColor.
		if (quickLinkIcon != null && !isIconOnRightSide) {
			ProtonIcon(
				icon = quickLinkIcon,
				modifier = Modifier.testTag(an_2.a(22285)),
				color = quickLinkColor,
				size = IconSizes.small,
			)
			Spacer(modifier = Modifier.size(2.dp))
		}
		// With parentIsRow true, the label is weighted without fill and shrinks to an ellipsis
		// once space runs out. With parentIsRow false, it carries only its test tag and is
		// measured at its natural one-line width.
		Text(
			text = quickLinkName,
			modifier = if (parentIsRow) Modifier
				.weight(1f, fill = false)
				.testTag(an_2.a(22287)) else Modifier.testTag(an_2.a(22287)),
			color = quickLinkColor.composeColor(),
			overflow = TextOverflow.Ellipsis,
			maxLines = 1,
			style = textStyle,
		)
		// This runs only when an icon is given and the right side is chosen. The spacer leads, so
		// the gap stays between the label and the icon.
		if (quickLinkIcon != null && isIconOnRightSide) {
			Spacer(modifier = Modifier.size(2.dp))
			ProtonIcon(
				icon = quickLinkIcon,
				modifier = Modifier.testTag(an_2.a(22288)),
				color = ThemeColor.ResourceColor.ThemeLightBlueRes,
				size = IconSizes.small,
			)
		}
	}
}
