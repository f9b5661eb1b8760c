/*
 * Renders one portfolio holding as a bordered card: a header row with the name, account number and
 * optional tag, an optional highlighted line, the balance label and amount, optional debit card
 * details, and a horizontally scrolling row of caller-supplied content. Data flows one way from
 * parameters into the layout, except for the hasQuickAction state. The bottom content row writes
 * that state once it is measured, and DebitCardInfo, composed just above it, reads it. Because of
 * this, the debit card spacing is only settled after a first layout pass and one recomposition.
 */
package com.sc.feature_portfolio.holdings.common.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.sc.core_utils.hasContent
import com.sc.feature_portfolio.R
import com.sc.ui_components.LocalTranslator
import com.sc.ui_components.item.CurrencyAmountNitro7
import eqwhbtf.an_2
import app.theme.ThemeColor
import app.theme3.Typography

@Composable
fun ProductItemNitro7(
    modifier: Modifier = Modifier,
    name: String,
    accountNumber: String,
    balanceLabel: String,
    amountColor: Color = ThemeColor.ResourceColor.BlackRes.composeColor(),
    amountColorForAll: Boolean = false,
    currency: String,
    amount: String,
    privacyMode: Boolean = false,
    @DrawableRes
    cardIcon: Int = R.drawable.default_icon_deposit_nitro_7,
    textWithBottomLine: String? = null,
    textTag: String? = null,
    debitCardLast4Number: String? = null,
    content: @Composable RowScope.() -> Unit = {}
) {
    // Corners run topStart 15, topEnd 0, bottomEnd 15, bottomStart 5, which gives the card its
    // asymmetric outline; remember keeps the same shape instance across recompositions.
    val shape = remember { RoundedCornerShape(15.dp, 0.dp, 15.dp, 5.dp) }

    Card(
        modifier = modifier
            .fillMaxWidth()
            .testTag(an_2.a(34962)),
        shape = shape,
        backgroundColor = Color.LightGray,
        contentColor = ThemeColor.ResourceColor.BlackRes.composeColor(),
        border = BorderStroke(1.dp, Color(0xFF91BFF5)),
        elevation = 0.dp
    ) {
        // Uneven padding of 11dp at start and top and 15dp at end and bottom is kept as given;
        // changing it shifts every inner element.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 11.dp, top = 11.dp, end = 15.dp, bottom = 15.dp)
        ) {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The weighted inner row takes all width left after the optional tag, so the
                    // tag is measured first and never pushed off the card.
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f, fill = false) lets the name shrink and ellipsize when space
                        // runs out but stay at its natural width otherwise, so the account number
                        // after it stays visible instead of being pushed out.
                        Text(
                            text = name,
                            modifier = Modifier
                                .weight(1f, fill = false)
                                .testTag(an_2.a(27752)),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = Typography.bodyLarge.copy(fontWeight = FontWeight.W700)
                        )

                        Spacer(modifier = Modifier.width(2.dp))

                        Text(
                            text = accountNumber,
                            modifier = Modifier.testTag(an_2.a(27753)),
                            maxLines = 1,
                            style = Typography.bodyMediumBold.copy(
                                color = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Light
                            )
                        )
                    }

                    // The tag and its 5dp gap appear only when textTag.hasContent() holds, so no
                    // stray spacing remains when there is no tag.
                    if (textTag.hasContent()) {
                        Spacer(modifier = Modifier.width(5.dp))
                        Text(
                            text = textTag,
                            modifier = Modifier.testTag(an_2.a(27754)),
                            maxLines = 1,
                            style = Typography.captionSpaced.copy(color = Color(0xFF1E8845))
                        )
                    }
                }

                if (textWithBottomLine.hasContent()) {
                    Spacer(modifier = Modifier.height(2.dp))
                    ConstraintLayout {
                        val (textRef, bottomLineRef) = createRefs()

                        // Highlight bar behind the lower part of the text, slightly wider on both sides
                        Box(
                            modifier = Modifier
                                .constrainAs(bottomLineRef) {
                                    // The negative margins extend the bar 5dp past each edge of
                                    // the text, so with width set to fillToConstraints a
                                    // 100dp-wide text gets a 110dp bar.
                                    start.linkTo(textRef.start, margin = (-5).dp)
                                    end.linkTo(textRef.end, margin = (-5).dp)
                                    // With the bottoms aligned and a height of 10dp, the bar
                                    // covers only the lowest 10dp of the text. Declaring the Box
                                    // before the Text draws it underneath.
                                    bottom.linkTo(textRef.bottom)
                                    width = Dimension.fillToConstraints
                                }
                                .background(Color(0xFFC9FEFE), RoundedCornerShape(10.dp))
                                .height(10.dp)
                        )

                        Text(
                            text = textWithBottomLine,
                            modifier = Modifier.constrainAs(textRef) {
                                // Only the text is anchored to the parent, so the ConstraintLayout
                                // wraps the text and the bar is placed entirely relative to it.
                                start.linkTo(parent.start)
                                top.linkTo(parent.top)
                            },
                            color = Color.Black,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = Typography.bodyMediumBold.copy(
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start,
                                lineHeight = TextUnit.Unspecified
                            )
                        )
                    }
                }

                Spacer(modifier = Modifier.height(6.dp))

                Text(
                    text = balanceLabel,
                    modifier = Modifier.testTag(an_2.a(27755)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Typography.bodyMediumBold.copy(fontSize = 15.sp)
                )

                Spacer(modifier = Modifier.height(2.dp))

                // The amountColorForAll flag is passed as amountColorForRial. In privacy mode the
                // real amount is never handed to the component and the fixed string from
                // an_2.a(27756) is shown instead.
                CurrencyAmountNitro7(
                    amountColor = amountColor,
                    amountColorForRial = amountColorForAll,
                    currency = currency,
                    amount = if (privacyMode) an_2.a(27756) else amount,
                    deltaFontSize = 0
                )

                // Starts false, so on the first frame DebitCardInfo leaves out its trailing gap.
                // It becomes true only after the content row below reports a non-zero height,
                // which triggers a recomposition.
                var hasQuickAction by remember { mutableStateOf(false) }

                Spacer(modifier = Modifier.height(5.dp))

                // Only display debit card info if we have valid data (i.e., debitCardLast4Number is provided)
                if (debitCardLast4Number.hasContent()) {
                    DebitCardInfo(
                        last4Number = debitCardLast4Number,
                        hasQuickAction = hasQuickAction
                    )
                }

                // onSizeChanged comes before horizontalScroll, so it sees the row's own laid-out
                // size. With the default empty content the height is 0 and hasQuickAction stays
                // false. Actions wider than the card scroll sideways instead of being squeezed.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        // The content counts as quick actions once it takes up any space
                        .onSizeChanged { hasQuickAction = it.height != 0 }
                        .horizontalScroll(rememberScrollState()),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    content()
                }
            }
        }
    }
}

/**
 * Emits its children straight into the caller's Column: a divider, the card line, and an optional
 * gap before the quick actions.
 */
@Composable
private fun DebitCardInfo(
    last4Number: String,
    hasQuickAction: Boolean
) {
    // A 1dp gradient line fades from light green into a colour with zero alpha, so the divider
    // fades out instead of ending sharply.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(Brush.linearGradient(listOf(Color(0xFFC1E9BE), Color(0x00FFFF00))))
    )

    Spacer(modifier = Modifier.height(3.dp))

    // The text joins three parts in order: the translator's result for key an_2.a(34964), the
    // fixed string an_2.a(34965), and last4Number. Changing the order or the separator changes the
    // displayed text.
    Text(
        text = LocalTranslator.current.translate(an_2.a(34964), null) + an_2.a(34965) + last4Number,
        modifier = Modifier.testTag(an_2.a(34966)),
        style = Typography.bodyMediumBold.copy(
            color = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
            fontSize = 13.sp,
            fontWeight = FontWeight.Light
        )
    )

    // The extra 3dp appears only when the quick-action row below has height, so cards without
    // actions end right after the debit card text.
    if (hasQuickAction) {
        Spacer(modifier = Modifier.height(3.dp))
    }
}
