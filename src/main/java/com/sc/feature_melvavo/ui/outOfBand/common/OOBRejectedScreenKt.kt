/*
 * Shows the out-of-band rejection screen. The shared ConfirmationScreen supplies the generic oops
 * heading, animation and bottom button. This composable fills its content slot with the caller's
 * title and, outside Hong Kong, two subtitle lines, the second of which starts a phone dial when
 * tapped. One config object drives both the market check and the dialled value.
 */
package com.sc.feature_melvavo.ui.outOfBand.common

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import com.sc.core_starter.i18n.Country
import com.sc.ui.proton.util.drawDashedLineBottom
import com.sc.ui_components.confirmationscreen.ConfirmationScreen
import com.sc.ui_resources.R
import app.config5.CommonConfigProvider
import crypto.StringLookup
import app.common.dialPhoneNumber
import org.koin.androidx.compose.get
import ui.text.CommonText
import app.theme3.Typography

/**
 * The caller owns navigation, since succeedDone runs on the bottom button. A null
 * bottomButtonTitle falls back to the shared done text.
 */
@Composable
fun RejectedScreen(
    titleColor: Color = ThemeColor.ResourceColor.BlackOpacity0Res.composeColor(),
    title: String,
    subTitle1: String,
    subTitle2: String,
    succeedDone: () -> Unit,
    bottomButtonTitle: String? = null,
) {
    // Resolved from Koin on every composition; appName feeds the market check and brand feeds the
    // dialler.
    val commonConfig: CommonConfigProvider = get()
    // Read here because LocalContext is only readable during composition, not inside the clickable
    // callback that uses it.
    val context = LocalContext.current
    val phone = commonConfig.brand

    // Back press is not intercepted
    BackHandler(false) {
    }
    // With mergeDescendants = false, the screen-level description does not absorb the subtitle's
    // own label.
    ConfirmationScreen(
        modifier = Modifier
            .semantics(mergeDescendants = false) {
                // The accessibility label is fetched by numeric key from StringLookup rather than
                // written as a literal.
                contentDescription = StringLookup.get(41701)
            },
        title = CommonText.oops(),
        lottieAnimation = R.raw.animation_d_2_oops,
        primaryButtonTitle = bottomButtonTitle ?: CommonText.CommonButtonText.done(),
        onPrimaryButtonClick = succeedDone,
        content = {
            Column(
                modifier = Modifier
                    .padding(top = 40.0.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title fills the width with vertical padding only, while subTitle1 gets 20 dp
                // on every side.
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth(1.0f)
                        .padding(horizontal = 0.0.dp, vertical = 10.0.dp),
                    color = titleColor,
                    style = Typography.sectionTitle,
                    textAlign = TextAlign.Center,
                )
                // Hong Kong shows only the title, without the hotline texts
                if (commonConfig.appName != Country.HK.name) {
                    Text(
                        text = subTitle1,
                        modifier = Modifier
                            .fillMaxWidth(1.0f)
                            .padding(horizontal = 20.0.dp, vertical = 20.0.dp),
                        color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                        style = Typography.bodyMediumMuted,
                        textAlign = TextAlign.Center,
                    )
                    // This text has no fillMaxWidth, so it wraps its content and the Column
                    // centres it. The dashed underline and tap area therefore match the text
                    // width, not the whole row.
                    Text(
                        text = subTitle2,
                        modifier = Modifier
                            .semantics(mergeDescendants = false) {
                                // Replaces the spoken text of this link with a looked-up label.
                                contentDescription = StringLookup.get(28983)
                            }
                            .drawDashedLineBottom(
                                width = 1.0f,
                                color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor()
                            )
                            .clickable { context.dialPhoneNumber(phone) },
                        color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
                        style = Typography.bodySmallBold,
                    )
                }
            }
        }
    )
}
