/*
 * Renders a clickable, single-line text link with an optional extra-small icon placed either
 * before or after the label. The caller's modifier gets click handling and a test tag, and is then
 * applied to a Row that centres its children vertically. isIconOnRightSide picks which of the two
 * icon branches runs, each with its own test tag. A null quickLinkIcon leaves only the label.
 */
package com.sc.ui_components.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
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

/**
 * @Description Quick link button UI Component.
 * @param modifier The modifier to be applied to the button
 * @param horizontalArrangement The arrangement of the [Row] composable used inside the button
 * @param quickLinkIcon The custom Icon to be used by the button
 * @param quickLinkName The name to be used by the quick link button
 * @param quickLinkColor The color used in the text of the button and in the quick link icon when it is placed
 *                       before the text.
 * @param isIconOnRightSide This Boolean lets the compose engine know whether to put the [quickLinkIcon] before or
 *                          after the text [quickLinkName].
 * @param textStyle This Typography will dictate the text styling of the button inner text
 * @param onClicked Invoked when the button is clicked.
 */
@Composable
fun QuickLinkButton(
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
	quickLinkIcon: ProtonIcons? = null,
	quickLinkName: String,
	quickLinkColor: ThemeColor = ThemeColor.ResourceColor.ThemeLightBlueRes,
	isIconOnRightSide: Boolean = false,
	textStyle: TextStyle = Typography.captionSpaced,
	onClicked: () -> Unit
) {
	// Click handling is appended after the caller's modifier, so the whole Row, including the icon
	// and the spacer, is the touch target.
	val quickLinkModifier = modifier
		.clickable(
			onClick = onClicked
		)
		.testTag(an_2.a(5727))

	Row(
		modifier = quickLinkModifier,
		horizontalArrangement = horizontalArrangement,
		verticalAlignment = Alignment.CenterVertically
	) {
		// Only one of the two icon branches can run for a given isIconOnRightSide. When
		// quickLinkIcon is null, neither runs.
		if (quickLinkIcon != null && !isIconOnRightSide) {
			ProtonIcon(
				icon = quickLinkIcon,
				modifier = Modifier.testTag(an_2.a(5728)),
				color = quickLinkColor,
				size = IconSizes.small,
			)
			// The 2 dp gap is emitted only together with the icon, so no stray space comes before
			// the label when there is no icon.
			Spacer(modifier = Modifier.size(2.dp))
		}
		// weight(1f, fill = false) limits the label to the width left over by the icon and spacer
		// without stretching it. A long name is cut to one line ending in an ellipsis, so an icon
		// on the right stays visible.
		Text(
			text = quickLinkName,
			modifier = Modifier
				.weight(1f, fill = false)
				.testTag(an_2.a(5729)),
			color = quickLinkColor.composeColor(),
			overflow = TextOverflow.Ellipsis,
			maxLines = 1,
			style = textStyle,
		)
		// The spacer comes before the icon here, mirroring the left-side branch, so the 2 dp gap
		// always sits between the label and the icon.
		if (quickLinkIcon != null && isIconOnRightSide) {
			Spacer(modifier = Modifier.size(2.dp))
			ProtonIcon(
				icon = quickLinkIcon,
				modifier = Modifier.testTag(an_2.a(5730)),
				color = ThemeColor.ResourceColor.ThemeLightBlueRes,
				size = IconSizes.small,
			)
		}

	}

}
