/*
 * Builds a disclaimer block of one or two caption rows, shown only when a product is available. An
 * annotated string is assembled first: an inline icon placeholder, a medium-weight translated
 * segment, then a normal-weight translated sentence with the as-of date filled in. A map keyed by
 * the same id supplies the icon. The row holding this string appears only when cash is also
 * available, while the last row always shows a second translated date sentence.
 */package com.sc.feature_wealth.ui.investment.items

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.sc.feature_wealth.R
import crypto.StringLookup
import app.i18n.Translations
import typography.TextStyles

// Small square marker with a rounded border and matching fill
val overviewDisclaimerLambda: @Composable (String) -> Unit = { _: String ->
    val markerColor = ThemeColor.ResourceColor.ThemeLightGreenBoxRes
    Box(
        Modifier.width(13.dp).height(13.dp)
            .border(1.dp, markerColor.color(), RoundedCornerShape(3.dp))
            .background(markerColor.color(), RoundedCornerShape(3.dp))
    )
}

/**
 * With all defaults nothing is drawn, because isProductAvailable is false. A null asOfDate falls
 * back to the same string as the default.
 */
@Composable
fun OverviewDisclaimer(
    isCashAvailable: Boolean = false,
    isProductAvailable: Boolean = false,
    asOfDate: String? = StringLookup.lookup(2507)
) {
    // Used only as the placeholder key in the maps passed to Translations.getString, paired with
    // the date.
    val asOfDateRegex = StringLookup.lookup(2506)
    // Id shared by the inline placeholder in the text and its content map
    val inlineId = StringLookup.lookup(2508)
    val overviewDisclaimer = AnnotatedString.Builder().apply {
        // Inserted first, so the icon sits ahead of all the text in the cash row.
        appendInlineContent(inlineId)
        // pushStyle returns a stack index, and pop(index) later closes that style. The finally
        // blocks run these pops even if getString throws, so each style covers only its own
        // segment.
        val linkStyleIndex = pushStyle(style = SpanStyle(fontWeight = FontWeight.Medium))

        try {
            // The translated text is wrapped between two fixed strings from StringLookup.
            val linkText = Translations.translate(StringLookup.lookup(2509))
            append(
                StringLookup.lookup(2510) + linkText + StringLookup.lookup(2511)
            )
        } finally {
            pop(linkStyleIndex)
        }
        // The date sentence uses normal weight, so only the segment before it is medium.
        val dateStyleIndex = pushStyle(style = SpanStyle(fontWeight = FontWeight.Normal))
        try {
            append(
                Translations.translateInScope(
                    StringLookup.lookup(2512),
                    placeholders = mapOf(asOfDateRegex to (asOfDate ?: StringLookup.lookup(2507)))
                )
            )
        } finally {
            pop(dateStyleIndex)
        }
    }.toAnnotatedString()

    // Reserves a 13 by 13 sp slot centred on the text line. The Image inside is the tinted arrow
    // drawable; it has no content description, so accessibility services skip it.
    val inlineContentMap =
        mapOf(
            inlineId to InlineTextContent(
                Placeholder(
                    width = 13.sp,
                    height = 13.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                )
            ) {
                Image(
                    modifier = Modifier.size(28.dp),
                    painter = painterResource(id = R.drawable.ic_arrow_tr),
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.whiteLighter)),
                    contentDescription = null
                )
            }
        )

    // For example, isProductAvailable true and isCashAvailable false gives only the date row,
    // while isCashAvailable true on its own shows nothing.
    if (isProductAvailable) {
        Column(
            modifier = Modifier
                .padding(start = 15.dp, top = 20.dp, end = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (isCashAvailable) {
                // The cash row places a fixed prefix text and then the annotated disclaimer side
                // by side, aligned to the top of the row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(StringLookup.lookup(2513)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = StringLookup.lookup(2514),
                        style = TextStyles.caption.copy(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal
                        ),
                        color = ThemeColor.ResourceColor.TextSecondaryRes.composeColor()
                    )

                    // inlineContentMap must use the same inlineId as the builder, or the
                    // placeholder gets no icon.
                    Text(
                        text = overviewDisclaimer,
                        style = TextStyles.caption.copy(
                            fontSize = 12.sp
                        ),
                        inlineContent = inlineContentMap,
                        color = ThemeColor.ResourceColor.TextSecondaryRes.composeColor()
                    )
                }
                // The spacing appears only with the cash row, so a lone date row starts directly
                // under the column's top padding.
                Spacer(modifier = Modifier.height(10.dp))
            }

            // The bottom padding here closes the whole block.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 15.dp)
                    .testTag(StringLookup.lookup(2515)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = StringLookup.lookup(2516),
                    style = TextStyles.caption.copy(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal
                    ),
                    color = ThemeColor.ResourceColor.TextSecondaryRes.composeColor()
                )

                // Uses a different translation key from the cash row, but the same date
                // substitution and null fallback.
                Text(
                    text = Translations.translateInScope(
                        StringLookup.lookup(2517),
                        placeholders = mapOf(asOfDateRegex to (asOfDate ?: StringLookup.lookup(2507)))
                    ),
                    style = TextStyles.caption.copy(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal
                    ),
                    color = ThemeColor.ResourceColor.TextSecondaryRes.composeColor()
                )
            }
        }
    }
}
