/*
 * Draws a full-width rounded card that sends PromotionClicked to sendPromotionAction when tapped
 * anywhere on it. The card holds one row: a rewards icon, a translated title, an optional badge
 * showing the caller's inProgressCount, and a trailing caret. The caller's modifier is applied
 * after fillMaxWidth and before the clip, click and background. Any padding it adds therefore sits
 * outside the tappable, coloured area. The only state involved is the count string and the current
 * translations.
 */
package com.sc.feature_insights.ui.myinsights

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.sc.core_config.LocalTranslations
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import app.theme.ThemeColor.ThemeAttrColor
import dimens.IconDimens
import eqwhbtf.an_2
import insightsstate.PromotionClicked
import mvi.UiAction
import promotion.PromotionState
import translationutils.formatTranslation
import app.theme3.Typography

@Composable
fun PromotionsAndOffersEntryPoint(
    modifier: Modifier = Modifier,
    inProgressCount: String,
    sendPromotionAction: (UiAction) -> Unit,
) {
    // Order matters here: clip comes before clickable so the press ripple is cut to the rounded
    // shape, and background comes after so the card colour is also clipped. The Int argument to
    // RoundedCornerShape is a percentage of the shorter side, not dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
            .clip(RoundedCornerShape(8))
            .clickable { sendPromotionAction(PromotionClicked) }
            .background(ThemeAttrColor.CardBackgroundAttr.color()),
    ) {
        // Top and bottom spacing comes from 15dp spacers rather than vertical padding, so only the
        // horizontal padding on the Row sets the inner width.
        Spacer(modifier = Modifier.height(15.dp))
        Row(
            modifier = Modifier.padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ProtonIcon(
                icon = ProtonIcons.HeroRewards,
                color = ThemeAttrColor.GlobalTextColorInvertedAttr,
                size = IconDimens.DefaultSize
            )
            Spacer(modifier = Modifier.width(5.dp))
            Text(
                text = LocalTranslations.current.resolve(an_2.a(8545), null),
                color = ThemeAttrColor.GlobalTextColorInvertedAttr.color(),
                style = Typography.bodyMedium,
            )
            // This weighted spacer takes all width the title leaves free, pushing the badge and
            // caret to the right edge. It relies on the RowScope weight modifier.
            Spacer(modifier = Modifier.weight(1f))
            // The badge is shown only while the count differs from the reference value
            if (inProgressCount.compareTo(an_2.a(8546)) != 0) {
                // The badge has a fixed 20dp height and its colour comes from an Android colour
                // resource on PromotionState.PromotionInProgress, resolved through the current
                // Context. It does not use a theme attribute like the rest of the card.
                Box(
                    modifier = Modifier
                        .height(20.dp)
                        .clip(RoundedCornerShape(4))
                        .background(
                            Color(
                                ContextCompat.getColor(
                                    LocalContext.current,
                                    PromotionState.PromotionInProgress.color
                                )
                            )
                        )
                        .padding(horizontal = 6.dp)
                ) {
                    // The label is built by formatTranslation from a translation key, the raw
                    // count string and the current translations. At 10sp, a long result is cut to
                    // one line with an ellipsis rather than growing the 20dp badge.
                    Text(
                        text = formatTranslation(
                            an_2.a(8547),
                            inProgressCount,
                            LocalTranslations.current,
                            an_2.a(8548)
                        ),
                        modifier = Modifier.align(Alignment.Center),
                        color = ThemeAttrColor.GlobalTextColorInvertedAttr.color(),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = Typography.bodyMedium.merge(TextStyle(fontSize = 10.sp))
                    )
                }
            }
            // The 9dp gap and caret are drawn whether or not the badge is present, so the caret
            // always ends the row.
            Spacer(modifier = Modifier.width(9.dp))
            ProtonIcon(
                icon = ProtonIcons.CaretRight,
                color = ThemeAttrColor.GlobalTextColorInvertedAttr,
                size = IconDimens.DefaultSize
            )
        }
        Spacer(modifier = Modifier.height(15.dp))
    }
}
