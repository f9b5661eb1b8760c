/*
 * Draws one tappable membership card for invest or wealth screens, plus a shimmer box to show
 * while it loads, and builds the card's title pair and description text. The title and description
 * helpers read `LocalTranslations`, so they must run inside composition. Their results feed
 * `title` and `description` in `InvestWealthItemView`. `buildMembershipDescription` fills
 * placeholders in a translated sentence, then colours every regex match in it. When it returns
 * empty text, the card leaves out its description line.
 */
package com.sc.ui_components.item

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import com.sc.core_model.entities.FxMembershipDetailsEntity
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations

import eqwhbtf.an_2
import app.i18n.translate
import app.carousel.MembershipTiers
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * Lays out a clickable card. On the left, a two-part title sits over an optional description. In
 * the middle are an optional icon and strength text, and a caret sits on the far right. Material's
 * `Card` overload that takes `onClick` is experimental, which is why the opt-in is needed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Suppress("ComposeComposableModifier", "ModifierParameter")
@Composable
fun InvestWealthItemView(
    modifier: Modifier = Modifier,
    title: Pair<String, String>,
    description: AnnotatedString,
    @DrawableRes iconId: Int? = null,
    iconTint: ThemeColor? = null,
    strength: String? = null,
    tag: String = an_2.a(25019),
    onClick: () -> Unit = {},
) {
    // `testTag(tag)` lets UI tests find the whole card. `onClick` fires for a tap anywhere inside
    // it.
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().testTag(tag),
        shape = RoundedCornerShape(9.dp),
        backgroundColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
        border = BorderStroke(1.dp, ThemeColor.ResourceColor.GreyBorderRes.composeColor()),
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier
                .padding(
                    start = 15.dp,
                    top = 15.dp,
                    end = 10.dp,
                    bottom = 15.dp
                )
        ) {
            // `weight(1f)` gives this column all the width the icon column and caret leave over.
            // Long titles or descriptions therefore wrap here instead of pushing the caret off the
            // card.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Row {
                    Text(
                        text = title.first,
                        style = Typography.heroTitle
                    )
                    // The two halves of `title` sit side by side in the same style. Only the
                    // second one is recoloured, so a pair from `buildTitlePair` shows a plain
                    // label followed by a highlighted membership name.
                    Text(
                        text = title.second,
                        style = Typography.heroTitle,
                        color = ThemeColor.ResourceColor.WhiteLighterRes.composeColor()
                    )
                }

                // An empty `AnnotatedString`, for example from `buildMembershipDescription` with
                // both arguments null, removes this line and its 4dp top gap.
                if (description.isNotEmpty()) {
                    Text(
                        text = description,
                        modifier = Modifier.padding(top = 4.dp),
                        style = Typography.bodySmallBold.copy(
                            color = ThemeColor.ResourceColor.GreyText2Res.composeColor()
                        )
                    )
                }
            }

            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 10.dp, end = 10.dp)
            ) {
                // The icon needs both a drawable and a tint. If either one is null, no icon is
                // drawn.
                if (iconId != null && iconTint != null) {
                    Icon(
                        painter = painterResource(id = iconId),
                        contentDescription = ProtonIcons.DiamondFx.name,
                        tint = iconTint.composeColor()
                    )
                }

                // When `strength` is null, the middle column can still hold the icon, or it stays
                // empty.
                strength?.let {
                    Text(
                        text = buildAnnotatedString {
                            // Two spans make up one `Text`. First comes the strength value in
                            // `headlineSmall` sizing, then a translated suffix in `subheadline`
                            // sizing. Each span sets its own colour, which overrides the `color`
                            // passed to `Text`.
                            withStyle(
                                style = SpanStyle(
                                    color = ThemeColor.ResourceColor.WhiteLighterRes.composeColor(),
                                    fontSize = Typography.headlineSmall.fontSize,
                                    fontWeight = Typography.headlineSmall.fontWeight,
                                    fontStyle = Typography.headlineSmall.fontStyle,
                                    fontFamily = Typography.headlineSmall.fontFamily,
                                )
                            ) {
                                append(it)
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
                                    fontSize = Typography.subheadline.fontSize,
                                    fontWeight = Typography.subheadline.fontWeight,
                                    fontStyle = Typography.subheadline.fontStyle,
                                    fontFamily = Typography.subheadline.fontFamily,
                                )
                            ) {
                                append(LocalTranslations.current.translate(an_2.a(30247), null))
                            }
                        },
                        style = Typography.headlineSmall,
                        color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
                    )
                }
            }

            // The caret is always drawn and centred vertically, whatever the other columns hold.
            ProtonIcons.CaretRight.let { icon ->
                Icon(
                    painter = painterResource(id = icon.id),
                    contentDescription = icon.name,
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
            }
        }
    }
}

@Composable
fun InvestWealthShimmer(modifier: Modifier, tag: String) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // `clip` comes before `placeholder`, so the shimmer is drawn inside the 9dp rounded
        // corners. Because `visible` is fixed to true, the shimmer shows for as long as this
        // composable is in the tree.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .testTag(tag)
                .clip(RoundedCornerShape(9.dp))
                .placeholder(
                    visible = true,
                    color = ThemeColor.ResourceColor.WhiteLighterRes.composeColor(),
                    highlight = PlaceholderHighlight.shimmer(
                        highlightColor = ThemeColor.ResourceColor.WhiteRes.composeColor()
                    )
                )
        )
    }
}

/**
 * Returns the translated label as `first` and the formatted membership name as `second`, matching
 * the order `InvestWealthItemView` draws them in.
 */
@Composable
fun buildTitlePair(
    membership: String? = null,
): Pair<String, String> {
    // A null membership falls back to a default key, so `second` is never null.
    val membershipStr = membership ?: an_2.a(25023)

    val membershipDescription =
        LocalTranslations.current.translate(
            an_2.a(25022),
            null
        )

    val membershipValue =
        translate(membershipStr)

    return Pair(membershipDescription, membershipValue)
}

/**
 * Builds styled description text. `wealthMembership` takes priority, and plain `description` is
 * used only when it is null.
 */
@Composable
fun buildMembershipDescription(
    wealthMembership: FxMembershipDetailsEntity? = null,
    description: String? = null,
): AnnotatedString {
    return buildAnnotatedString {
        wealthMembership?.let {
            val pattern = Regex(an_2.a(25030))
            // The lookup argument works out to 25024. The same key is used in both branches, so
            // the amount placeholder is filled the same way whether the membership can be upgraded
            // or only kept.
            val key = an_2.a(24024 + 1000)

            // An upgradable membership yields a sentence naming the amount and the next tier.
            // Otherwise the sentence names the amount needed to keep the current tier, and it
            // comes from a different template and placeholder key.
            val value = if (wealthMembership.isMembershipUpgradable) {
                val amount = wealthMembership.nextMembershipTierAmount
                // When no tier amount is present, a fallback string fills the placeholder, so
                // translation always gets a non-null value.
                val tierAmount = amount?.currencyAmountWithSymbolByTypeRoundUp ?: an_2.a(25025)

                val nextMembership = wealthMembership.nextMembership
                val nextMembershipTitle = translate(
                    MembershipTiers.getTierKey(nextMembership?.name.toString())
                )

                val mapValues = mapOf(
                    key to tierAmount,
                    an_2.a(25026) to nextMembershipTitle,
                )

                LocalTranslations.current.translate(
                    an_2.a(25027),
                    mapValues
                )
            } else {
                val amount = wealthMembership.retainMembershipTierAmount

                val tierAmount = amount?.currencyAmountWithSymbolByTypeRoundUp ?: an_2.a(25025)

                val currentMembership = wealthMembership.currentMembership
                val currentMembershipTitle = translate(
                    MembershipTiers.getTierKey(currentMembership?.name.toString())
                )

                val mapValues = mapOf(
                    key to tierAmount,
                    an_2.a(25028) to currentMembershipTitle,
                )

                LocalTranslations.current.translate(
                    an_2.a(25029),
                    mapValues
                )
            }

            // Each pattern match is appended with the highlight style, the text between matches as is.
            var processed = 0
            // Example: for a 20-character value with matches at indices 4–7 and 12–14, the loop
            // appends 0–3 plain, 4–7 styled, 8–11 plain and 12–14 styled, and leaves `processed`
            // at 15.
            pattern.findAll(value).forEach { matchResult ->
                val matched = matchResult.value
                // The search starts at `processed`, so each match is placed after the text already
                // appended.
                val start = value.indexOf(matched, processed)
                val end = start + matched.length
                append(value.substring(processed, start))
                withStyle(
                    style = SpanStyle(
                        color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
                        fontStyle = Typography.heroTitle.fontStyle
                    )
                ) {
                    append(matched)
                }
                processed = end
            }

            // Appends any text after the last match. With no matches, `processed` stays 0 and the
            // whole value is appended here unstyled.
            if (processed < value.length) {
                append(value.substring(processed))
            }

        } ?: description?.let {
            // This runs only when `wealthMembership` is null. If `description` is also null,
            // nothing is appended and the result is empty.
            append(description)
        }
    }
}
