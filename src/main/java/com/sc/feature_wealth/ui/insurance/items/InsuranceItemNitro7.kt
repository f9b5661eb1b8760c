/*
 * Renders one tappable insurance policy card in Compose, with a fixed icon on the left and a
 * column on the right holding the policy title, an expiry line drawn over a highlight bar, and the
 * policy number. Everything shown comes from the parameters. Only the card shape and the computed
 * title are remembered across recompositions, and a tap is passed straight to onClick. Test tags
 * built from StringLookup mark the card and each text so UI tests can find them.
 */
package com.sc.feature_wealth.ui.insurance.items

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.sc.core_model.entities.InsuranceType
import com.sc.core_utils.StringUtils2
import com.sc.feature_wealth.R
import com.sc.ui_components.ToolBarLocals
import strings.StringLookup
import app.theme.ThemeColor
import typography.AppTypography

@Composable
fun InsuranceItemNitro7(
    modifier: Modifier = Modifier,
    policyName: String?,
    policyNumber: String?,
    policyExpiryDate: String,
    policyType: InsuranceType?,
    humpProductName: Boolean,
    onClick: () -> Unit,
) {
    // The order for RoundedCornerShape is topStart, topEnd, bottomEnd, bottomStart, so the top-end
    // corner is square. remember keeps one shape instance across recompositions.
    val shape = remember { RoundedCornerShape(15.dp, 0.dp, 15.dp, 5.dp) }

    // The card's test tag is the looked-up prefix joined to policyNumber. Kotlin string
    // concatenation appends "null" for a null number, so cards with null numbers share a tag.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .testTag(StringLookup.lookup(22827) + policyNumber),
        shape = shape,
        backgroundColor = Color.White,
        contentColor = ThemeColor.Palette.CardContent.color(),
        border = BorderStroke(1.dp, Color(0xFF91BFF5)),
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier.padding(
                start = 11.dp,
                top = 11.dp,
                end = 15.dp,
                bottom = 15.dp
            )
        ) {
            Image(
                painter = painterResource(R.drawable.default_icon_insurance_nitro_7),
                contentDescription = StringLookup.lookup(26742),
                modifier = Modifier
                    .width(75.dp)
                    .padding(start = 2.dp, top = 4.dp, end = 2.dp),
            )
            Spacer(
                modifier = Modifier.width(18.dp)
            )

            // placeholder is looked up once and used as the fallback for both the title and the
            // policy number.
            Column {
                val placeholder = StringLookup.lookup(26744)

                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Keyed on policyName and humpProductName, so the fallback and the optional
                    // toHumpCase conversion run again only when one of those two keys changes.
                    val title = remember(policyName, humpProductName) {
                        val name = StringUtils2.orDefault(policyName, placeholder)
                        if (humpProductName) StringUtils2.toHumpCase(name) else name
                    }
                    // weight(1f, fill = false) caps the title at the row's width so a long name
                    // ellipsizes on one line, while a short name keeps its natural width.
                    Text(
                        text = title,
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .testTag(StringLookup.lookup(26743)),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.title,
                    )
                }

                Spacer(
                    modifier = Modifier.size(2.dp)
                )

                // The ConstraintLayout lets the highlight bar size itself from the measured expiry
                // text instead of from a fixed width.
                ConstraintLayout {
                    // The Box is declared before the Text, so it is placed first and drawn
                    // underneath it.
                    val (textRef, highlightRef) = createRefs()

                    // Highlight drawn along the bottom of the expiry text
                    Box(
                        modifier = Modifier
                            .constrainAs(highlightRef) {
                                // The -5dp margins on start and end push the bar 5dp past each
                                // side of the text. With fillToConstraints, a 120dp-wide text gets
                                // a 130dp-wide bar whose bottom lines up with the text's bottom.
                                start.linkTo(textRef.start, (-5).dp)
                                end.linkTo(textRef.end, (-5).dp)
                                bottom.linkTo(textRef.bottom)
                                width = Dimension.fillToConstraints
                            }
                            .background(Color(0xFFC9FEFE), RoundedCornerShape(10.dp))
                            .size(10.dp)
                    )

                    // The text is pinned to the parent's top-start and is the only anchored child,
                    // so the layout wraps the text plus the bar's overhang.
                    val textModifier = Modifier
                        .constrainAs(textRef) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                        }
                        .testTag(StringLookup.lookup(42141))

                    // Because when is used as an expression over a nullable enum, it must cover
                    // null and every InsuranceType value. A new enum value would fail to compile
                    // until it is handled here. GI (general insurance, as the policy mapper gives
                    // it) takes the general label; the types without a label here show the date
                    // alone, as null does.
                    val typeLabel = when (policyType) {
                        null, InsuranceType.MEDICAL, InsuranceType.TRAVEL, InsuranceType.UNKNOWN__ -> null
                        InsuranceType.LIFE ->
                            ToolBarLocals.LocalTranslator.current.translate(StringLookup.lookup(42144), null)
                        InsuranceType.GENERAL, InsuranceType.GI ->
                            ToolBarLocals.LocalTranslator.current.translate(StringLookup.lookup(42143), null)
                    }

                    // With a label the line reads as label, then the looked-up separator, then the
                    // date. With a null policyType it shows the date alone.
                    Text(
                        text = typeLabel?.let { it + StringLookup.lookup(42145) + policyExpiryDate }
                            ?: policyExpiryDate,
                        modifier = textModifier,
                        color = Color.Black,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.body.copy(
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Start,
                            lineHeight = TextUnit.Unspecified,
                        ),
                    )
                }

                Spacer(
                    modifier = Modifier.size(5.dp)
                )
                // The shown number falls back to placeholder, but the card's test tag above still
                // uses the raw policyNumber.
                Text(
                    text = StringUtils2.orDefault(policyNumber, placeholder),
                    modifier = Modifier.testTag(StringLookup.lookup(26745)),
                    maxLines = 1,
                    style = AppTypography.body.copy(
                        color = ThemeColor.Palette.SecondaryText.color(),
                        fontSize = 15.sp,
                    ),
                )
            }
        }
    }
}
