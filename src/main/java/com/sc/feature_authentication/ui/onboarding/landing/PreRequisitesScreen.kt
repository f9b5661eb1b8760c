/*
 * Renders a fixed prerequisites checklist with no parameters or state. A heading and a subheading
 * are resolved through LocalTranslations. Four rows follow, each pairing a 32dp check-circle icon
 * with requirement text, and a closing note ends the list. Requirement and note texts come from
 * the localization helper functions rather than from StringLookup ids. All text uses BlueRes
 * except the first requirement's description.
 */
package com.sc.feature_authentication.ui.onboarding.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import b2.q_2
import com.sc.core_config.LocalTranslations
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import crypto.StringLookup
import app.graphics.a0_2
import localization.firstRequirementDescription
import localization.firstRequirementTitle
import localization.fourthRequirementText
import localization.requirementsNoteText
import localization.secondRequirementText
import localization.thirdRequirementText
import app.theme.ThemeColor
import app.theme3.Typography

@Composable
internal fun PreRequisitesScreen() {
    // As on the landing screen, the 40dp padding is applied before the background, so the
    // background is drawn only inside the inset.
    Column(
        modifier = Modifier.fillMaxSize()
            .padding(40.dp)
            .background(
                color = a0_2.h
            )
    ) {
        // The heading starts from heroTitle, but copy returns a new style with fontWeight replaced
        // by q_2.n, so the shared Typography entry is not changed.
        Text(
            text = LocalTranslations.current.getTranslation(StringLookup.get(13875), null),
            color = ThemeColor.ResourceColor.BlueRes.composeColor(),
            style = Typography.heroTitle.copy(fontWeight = q_2.n)
        )
        Text(
            text = LocalTranslations.current.getTranslation(StringLookup.get(13876), null),
            color = ThemeColor.ResourceColor.BlueRes.composeColor(),
            style = Typography.bodyMediumMuted
        )
        // Each requirement row sits 23dp below the previous element, and every icon has 15dp of
        // end padding to separate it from its text.
        Row(
            modifier = Modifier
                .padding(top = 23.dp)
        ) {
            // Only the first row wraps the icon and the texts in separate Columns. This lets a
            // title and its description stack vertically beside one icon; the later rows place the
            // icon directly next to a single Text.
            Column(
                modifier = Modifier
            ) {
                ProtonIcon(
                    ProtonIcons.CheckCircleBlue,
                    tint = ThemeColor.UnspecifiedColor,
                    modifier = Modifier
                        .padding(end = 15.dp),
                    iconSize = 32.dp
                )
            }
            Column(
                modifier = Modifier
            ) {
                Text(
                    text = firstRequirementTitle(),
                    color = ThemeColor.ResourceColor.BlueRes.composeColor(),
                    style = Typography.displayHuge
                )
                // The description sits 5dp under its title and uses BlackLightestRes, the only
                // non-blue text on the screen.
                Text(
                    modifier = Modifier
                        .padding(top = 5.dp),
                    text = firstRequirementDescription(),
                    color = ThemeColor.ResourceColor.BlackLightestRes.composeColor(),
                    style = Typography.bodyMediumMuted
                )
            }
        }
        Row(
            modifier = Modifier
                .padding(top = 23.dp)
        ) {
            ProtonIcon(
                ProtonIcons.CheckCircleBlue,
                tint = ThemeColor.UnspecifiedColor,
                modifier = Modifier
                    .padding(end = 15.dp),
                iconSize = 32.dp
            )
            Text(
                text = secondRequirementText(),
                color = ThemeColor.ResourceColor.BlueRes.composeColor(),
                style = Typography.displayHuge
            )
        }
        Row(
            modifier = Modifier
                .padding(top = 23.dp)
        ) {
            ProtonIcon(
                ProtonIcons.CheckCircleBlue,
                tint = ThemeColor.UnspecifiedColor,
                modifier = Modifier
                    .padding(end = 15.dp),
                iconSize = 32.dp
            )
            Text(
                text = thirdRequirementText(),
                color = ThemeColor.ResourceColor.BlueRes.composeColor(),
                style = Typography.displayHuge
            )
        }
        // This last row uses vertical padding instead of top padding, which adds 23dp below it as
        // well and so spaces the closing note away from the checklist.
        Row(
            modifier = Modifier
                .padding(vertical = 23.dp)
        ) {
            ProtonIcon(
                ProtonIcons.CheckCircleBlue,
                tint = ThemeColor.UnspecifiedColor,
                modifier = Modifier
                    .padding(end = 15.dp),
                iconSize = 32.dp
            )
            Text(
                text = fourthRequirementText(),
                color = ThemeColor.ResourceColor.BlueRes.composeColor(),
                style = Typography.displayHuge
            )
        }
        // The note sets no padding of its own; its gap above comes entirely from the previous
        // row's vertical padding.
        Text(
            text = requirementsNoteText(),
            color = ThemeColor.ResourceColor.BlueRes.composeColor(),
            style = Typography.bodyMediumMuted
        )
    }
}
