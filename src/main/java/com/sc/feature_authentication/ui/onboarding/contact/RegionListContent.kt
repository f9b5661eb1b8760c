/*
 * Renders the region list inside the popup: one clickable row per PhoneRegionItem, each showing an
 * optional flag, a translated region name and the item's displayName, with dividers between rows.
 * Clicking a row passes its region code to onRegionCodeClick and then runs the onOptionClick the
 * caller supplies at composition time. The list and the region callback are fixed when the lambda
 * is built; only onOptionClick is checked for change.
 */
package com.sc.feature_authentication.ui.onboarding.contact

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import colors.ColorToken
import com.sc.core_config.domain.entities.PhoneRegionItem
import com.sc.ui_resources.FlagIcon
import kotlin.jvm.internal.Lambda
import crypto.StringLookup
import app.i18n.Translations
import typography.AppTypography

// compiled from anonymous ComposableLambda
internal class RegionListContent(
    private val regionItemList: List<PhoneRegionItem>,
    private val onRegionCodeClick: (String) -> Unit,
) : Lambda<Unit>(3), Function3<() -> Unit, Composer?, Int, Unit> {
    @Composable
    override fun invoke(onOptionClick: () -> Unit, composer: Composer?, changed: Int) {
        var changed = changed
        // When the caller left onOptionClick's flag bits unset, the composer is asked whether that
        // instance changed: 4 if it did, 2 if not.
        if ((changed and 14) == 0) {
            changed = changed or if (composer!!.changedInstance(onOptionClick)) 4 else 2
        }
        // Skips only when the masked flags equal 18 and the composer is skipping; changed = 2
        // gives 2 and 91 = 2, not 18, so the list is drawn.
        if ((changed and 91) != 18 || !composer!!.skipping) {
            Column(modifier = SizeKt.h(Modifier)
                .padding(bottom = 40.dp)) {
                regionItemList.forEachIndexed({ i: Int, region: PhoneRegionItem ->
                    val regionCode = region.regionCode
                    Row(modifier = Modifier
                        .padding(start = 40.dp, top = 27.dp, end = 40.dp)
                        .clickable(onClick = RegionOptionClick(onRegionCodeClick, region, onOptionClick))) {
                        // Regions with no flag icon get neither the image nor the spacer, so their
                        // text starts at the row's padding.
                        var flag: Int? = FlagIcon.Companion.invoke(regionCode)?.drawableId
                        if (flag != null) {
                            val drawableId: Int = flag.toInt()
                            Image(painter = painterResource(id = drawableId), contentDescription = null, modifier = SizeKt.k(Modifier, 24.dp)
                                .clip(shape = RoundedCornerShape(4.dp)))
                            Spacer(modifier = Modifier.width(width = 11.dp))
                        }
                        val lowerCase = regionCode.lowercase()
                        // The label key is the pooled prefix followed by the lower-cased code, so
                        // a region code of "GB" looks up the prefix plus "gb"; weight 1 pushes
                        // displayName to the row's end.
                        Text(text = Translations.translate(StringLookup.get(44131) + lowerCase), modifier = Modifier.weight(weight = 1.0f, fill = true), color = ColorToken.TextColor.Primary.color(), style = AppTypography.body.copy(fontWeight = FontWeight.m))
                        Text(text = region.displayName, modifier = Modifier.padding(vertical = 5.dp), color = ColorToken.TextColor.Secondary.color(), style = AppTypography.caption.copy(fontWeight = FontWeight.m))
                    }
                    // Dividers go only between rows: with three regions they follow indices 0 and
                    // 1, and an empty list draws no rows at all.
                    if (i != regionItemList.size - 1) {
                        Divider(modifier = SizeKt.k(Modifier.fillMaxWidth(), 1.dp).padding(horizontal = 40.dp))
                    }
                })
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
