/*
 * Builds the summary rows of a payments screen. IconAndLabelContainer lays out an optional icon
 * beside a column that starts with a grey label, and SummaryItem and SummaryItemWithSubtitle pass
 * their own content into that column. SummaryItem adds a title row and key/value detail rows next
 * to a thin VerticalDecorator bar. SummaryItemForTransferStatus turns a transfer state into a
 * coloured badge, and SummaryItemForRefID puts an optional divider above SummaryRefID's one-line
 * reference text. Displayed strings are read from LocalCoreConfig.current while composing, so the
 * output depends on the config provided at that point.
 */
package com.sc.feature_payments.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sc.core_utils.NoCoverageGenerated
import com.sc.core_utils.StringUtils2
import com.sc.feature_payments.domain.entities.Transfer
import com.sc.feature_payments.domain.entities.Transfer.State.COMPLETED
import com.sc.feature_payments.domain.entities.Transfer.State.DELETED
import com.sc.feature_payments.domain.entities.Transfer.State.PROCESSING
import com.sc.feature_payments.domain.entities.Transfer.State.REJECTED
import com.sc.feature_payments.domain.entities.Transfer.State.SCHEDULED
import com.sc.feature_payments.domain.entities.Transfer.State.SUBMITTED
import com.sc.feature_payments.domain.entities.Transfer.State.SUCCESSFUL
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.textview.HtmlText
import com.sc.ui_utils.extensions.testTagAndContentDescription
import crypto.StringLookup
import app.icons2.IconSizes
import app.core.locals.CoreConfigLocals.LocalCoreConfig
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * Shows a title row and then one row for each details pair, all inside IconAndLabelContainer. An
 * empty details list still composes the decorated row, but it then has no entries to give it
 * height.
 */
@Composable
@NoCoverageGenerated
fun SummaryItem(
    modifier: Modifier = Modifier,
    icon: ProtonIcons?,
    label: String,
    title: String? = null,
    titleDescription: String? = null,
    details: List<Pair<String, String>>
) {
    IconAndLabelContainer(
        modifier = modifier,
        icon = icon,
        label = label,
        content = {
            // Title
            Row(
                modifier = Modifier.padding(top = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The description sits inside this check, so it is skipped along with the title
                // when the title is null or empty. A description alone never appears.
                if (!title.isNullOrEmpty()) {
                    HtmlText(
                        text = title,
                        style = Typography.bodyLargeRelaxed.copy(
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
                        ),
                    )

                    // Optional description
                    if (StringUtils2.hasContent(titleDescription)) {
                        // The 4dp gap separates the description from the title, since both share
                        // one vertically centred row.
                        Spacer(
                            modifier = Modifier.width(4.dp)
                        )
                        Text(
                            text = titleDescription ?: StringLookup.get(47342),
                            color = ThemeColor.ResourceColor.ThemeLightGreyRes.composeColor(),
                            style = Typography.bodySmall,
                        )
                    }
                }
            }

            // Other optional details
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
            ) {
                // The outer Row's height(IntrinsicSize.Min) sizes it to its content. This lets the
                // bar's fillMaxHeight match the details column rather than all the height the
                // parent offers.
                VerticalDecorator()
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // In each pair, first is the left label and second is the right value. Both go
                    // through LocalCoreConfig.current.resolve with a null second argument before
                    // they are shown.
                    details.forEach { pair: Pair<String, String> ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 10.dp),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // In a Row, weighted children are measured after the others. The value
                            // and spacer take their natural widths first, and the label gets the
                            // remaining width and wraps if it is long.
                            Text(
                                text = LocalCoreConfig.current.resolve(pair.first, null),
                                modifier = Modifier.weight(1f),
                                color = ThemeColor.ResourceColor.ThemeLightGreyRes.composeColor(),
                                style = Typography.bodySmallBold,
                            )
                            Spacer(
                                modifier = Modifier.width(12.dp)
                            )
                            // The value, unlike the label, goes through HtmlText and is
                            // end-aligned, so it lines up against the right edge of each row.
                            HtmlText(
                                text = LocalCoreConfig.current.resolve(pair.second, null),
                                style = Typography.bodySmall,
                                textAlign = TextAlign.End,
                            )
                        }
                    }
                }
            }
        }
    )
}

/**
 * Shows a label, a title and an optional subtitle, each with a style and colour the caller can
 * override. A text is dropped when StringUtils2.hasContent rejects it, and each shown text carries
 * its own 6dp top padding. The default colours are read during composition.
 */
@Composable
@NoCoverageGenerated
fun SummaryItemWithSubtitle(
    modifier: Modifier = Modifier,
    icon: ProtonIcons? = null,
    label: String,
    title: String,
    titleTextStyle: TextStyle = Typography.bodyLargeRelaxed,
    titleColor: Color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
    subtitle: String? = null,
    subtitleTextStyle: TextStyle = Typography.bodyLarge,
    subtitleColor: Color = ThemeColor.ResourceColor.ThemeLightGreyRes.composeColor()
) {
    IconAndLabelContainer(
        modifier = modifier,
        icon = icon,
        label = label
    ) {
        if (StringUtils2.hasContent(title)) {
            HtmlText(
                text = title,
                modifier = Modifier.padding(top = 6.dp),
                style = titleTextStyle,
                color = titleColor,
            )
        }
        if (StringUtils2.hasContent(subtitle)) {
            HtmlText(
                text = subtitle,
                modifier = Modifier.padding(top = 6.dp),
                style = subtitleTextStyle,
                color = subtitleColor,
            )
        }
    }
}

/**
 * Draws a small rounded badge whose text and colours depend on the state. A state with no branch
 * returns before anything is composed, so the caller gets neither a badge nor space for one. For
 * example, SUCCESSFUL and COMPLETED share the green pair, while PROCESSING, SUBMITTED and
 * SCHEDULED share the light blue pair.
 */
@Composable
@NoCoverageGenerated
fun SummaryItemForTransferStatus(
    modifier: Modifier = Modifier,
    transferStatus: Transfer.State
) {
    // The Triple is destructured into the badge text, the text colour and the background colour.
    // Each text is a lookup string passed through LocalCoreConfig.current.resolve.
    val (txt, txtColor, bgColor) = when (transferStatus) {
        PROCESSING, SUBMITTED ->
            Triple(
                first = LocalCoreConfig.current.resolve(StringLookup.get(3413), null),
                second = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor(),
                third = ThemeColor.ResourceColor.ThemeLightBlueLightest2Res.composeColor()
            )
        SUCCESSFUL ->
            Triple(
                first = LocalCoreConfig.current.resolve(StringLookup.get(3412), null),
                second = ThemeColor.ResourceColor.ThemeLightGreenRes.composeColor(),
                third = ThemeColor.ResourceColor.ThemeLightGreenLightestRes.composeColor()
            )
        // DELETED pairs the primary text colour with a light blue background and has no colour of
        // its own.
        DELETED ->
            Triple(
                first = LocalCoreConfig.current.resolve(StringLookup.get(3411), null),
                second = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
                third = ThemeColor.ResourceColor.ThemeLightBlueLightestRes.composeColor()
            )
        SCHEDULED ->
            Triple(
                first = LocalCoreConfig.current.resolve(StringLookup.get(3410), null),
                second = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor(),
                third = ThemeColor.ResourceColor.ThemeLightBlueLightest2Res.composeColor()
            )
        REJECTED ->
            Triple(
                first = LocalCoreConfig.current.resolve(StringLookup.get(3409), null),
                second = ThemeColor.ResourceColor.ThemeLightRed2Res.composeColor(),
                third = ThemeColor.ResourceColor.ThemeLightRedLightest2Res.composeColor()
            )
        COMPLETED ->
            Triple(
                first = LocalCoreConfig.current.resolve(StringLookup.get(3408), null),
                second = ThemeColor.ResourceColor.ThemeLightGreenRes.composeColor(),
                third = ThemeColor.ResourceColor.ThemeLightGreenLightestRes.composeColor()
            )

        // Other states show no status badge
        else -> return
    }

    // The background comes before the padding, so the rounded fill covers the 7dp by 4dp padded
    // area around the text. Reversing the order would tint only the text bounds.
    Text(
        text = txt,
        modifier = modifier
            .background(
                color = bgColor,
                shape = RoundedCornerShape(3.dp)
            )
            .padding(
                start = 7.dp,
                top = 4.dp,
                end = 7.dp,
                bottom = 4.dp
            ),
        color = txtColor,
        style = Typography.headlineSmall,
    )
}

/**
 * Stacks an optional full-width divider above the reference line. With hasDivider false the
 * divider goes, but the reference text keeps its 20dp top padding.
 */
@Composable
@NoCoverageGenerated
fun SummaryItemForRefID(
    modifier: Modifier = Modifier,
    labelKey: String? = StringLookup.get(3406),
    refID: String,
    hasDivider: Boolean = true
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        if (hasDivider) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .width(1.dp),
                color = ThemeColor.ResourceColor.WhiteLighterRes.composeColor()
            )
        }
        // labelKey is always passed explicitly, so SummaryRefID's own default label never applies
        // on this path. A null labelKey reaches resolve as null.
        SummaryRefID(
            modifier = Modifier
                .fillMaxWidth()
                .width(1.dp)
                .padding(top = 20.dp),
            labelKey = labelKey,
            refID = refID
        )
    }
}

/**
 * Joins the resolved label, a fixed lookup separator and refID into one string, drawn on a single
 * centred line.
 */
@Composable
@NoCoverageGenerated
fun SummaryRefID(
    modifier: Modifier = Modifier,
    labelKey: String? = StringLookup.get(3415),
    refID: String
) {
    val resolver = LocalCoreConfig.current
    // Resolved label followed by the reference id
    val text = resolver.resolve(labelKey.orEmpty(), null) + StringLookup.get(3416) + refID

    Text(
        text = text,
        modifier = modifier,
        color = ThemeColor.ResourceColor.ThemeLightGreyLightRes.composeColor(),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = Typography.bodySmall,
    )
}

/**
 * Puts an optional icon, then a column holding the label followed by the caller's content. The
 * content runs in ColumnScope, so it can use column-only modifiers. A null icon still leaves the
 * column's 10dp start padding in place.
 */
@Composable
@NoCoverageGenerated
fun IconAndLabelContainer(
    modifier: Modifier = Modifier,
    icon: ProtonIcons?,
    label: String,
    iconColor: ThemeColor = ThemeColor.UnspecifiedColor,
    content: @Composable ColumnScope.() -> Unit
) {
    Row(
        modifier = modifier.then(Modifier)
    ) {
        icon?.let {
            ProtonIcon(
                icon = it,
                modifier = Modifier.testTagAndContentDescription(StringLookup.get(3400)),
                color = iconColor,
                size = IconSizes.defaultSize
            )
        }
        Column(
            modifier = Modifier.padding(start = 10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = label,
                color = ThemeColor.ResourceColor.ThemeLightGreyRes.composeColor(),
                style = Typography.bodySmallBold,
            )
            // Whatever content emits stacks below the label and shares the column's 10dp start
            // inset and start alignment.
            content()
        }
    }
}

/**
 * Draws a 2dp light grey bar that fills whatever height its parent allows. In SummaryItem that
 * height is bounded by the IntrinsicSize.Min row.
 */
@Composable
fun VerticalDecorator() {
    Spacer(
        modifier = Modifier
            .width(2.dp)
            .fillMaxHeight()
            .background(color = ThemeColor.ResourceColor.ThemeLightGreyLightestRes.composeColor())
    )
}
