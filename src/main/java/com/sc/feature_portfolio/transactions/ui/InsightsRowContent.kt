/*
 * Composes one insight row inside a ConstraintLayout: a 36 dp leading icon, a title, an optional
 * one-line description and a 14 dp close icon whose click reports DISMISS for the item. Each run
 * resets the shared scope, creates four refs and picks the icon painter from iconUrl, either from
 * a drawable resource id or through SvgPainterLoader. The constraint lambdas for title,
 * description and close icon live in the composer's remembered slots and are rebuilt only when the
 * refs they capture change. Finally it compares the scope's helpersHashCode with the value read
 * before reset and calls onHelpersChanged when they differ.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.theme.ThemeColor
import com.sc.feature_portfolio.timeline_transaction.InsightTransactionClickedType
import com.sc.ui.proton.icon.ProtonIcons
import eqwhbtf.an_2
import app.icons2.ProtonIconLookup
import icons.IconIdLookup
import images.SvgPainterLoader
import app.feed.items.InsightItem
import od0.n_2
import app.theme3.Typography

internal class InsightsRowContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val item: InsightItem,
    private val onClick: (InsightItem, InsightTransactionClickedType) -> Unit
) : (Composer?, Int) -> Unit {

    @Composable
    override fun invoke(composer: Composer?, descriptor: Int) {
        // A null composer fails this cast at once, so callers must always pass one.
        val sc = composer as Composer

        // Skipping needs descriptor masked with 0xB to equal exactly 2: for 2, 2 and 0xB is 2 and
        // xor 2 gives 0, so a skipping composer jumps to the group end; for 3 the result is 1 and
        // the row recomposes.
        if ((descriptor and 0xB xor 0x2) == 0 && sc.skipping) {
            sc.skipToGroupEnd()
        } else {
            // Read before reset so the final comparison can tell whether this composition changed
            // the helpers.
            val previousHelpersHashCode = scope.helpersHashCode
            // Clearing the scope first means each run starts empty before the four refs are
            // created and destructured in order.
            scope.reset()
            val refs = scope.createRefs()
            val transactionIcon = refs.component1()
            val titleText = refs.component2()
            val descriptionText = refs.component3()
            val closeIcon = refs.component4()

            // Wraps the painter choice, and each branch opens its own keyed group, so the two
            // paths keep separate slots; every start is matched by an end before this group
            // closes.
            sc.startReplaceableGroup(-2137660541)
            val iconName = item.iconUrl
            val icon: Painter
            // When neither n_2.l check against iconName holds, the icon comes from a drawable
            // resource; otherwise iconName goes to SvgPainterLoader with the composer.
            if (!n_2.l(iconName, an_2.a(28253), true) && !n_2.l(iconName, an_2.a(28254), true)) {
                sc.startReplaceableGroup(-942065742)
                // Falls back in order: the IconIdLookup result, then the id ProtonIconLookup finds
                // for iconName, then a fixed ProtonIcons id, so painterResource always gets a
                // non-null id.
                val iconId = IconIdLookup.getIconIdByName(an_2.a(28255))
                    ?: ProtonIconLookup.getIconByName(iconName)?.id
                    ?: ProtonIcons.ScbLogo.id
                icon = painterResource(iconId)
                sc.endReplaceableGroup()
            } else {
                sc.startReplaceableGroup(-942065802)
                icon = SvgPainterLoader.loadSvgPainter(iconName, sc)
                sc.endReplaceableGroup()
            }
            sc.endReplaceableGroup()

            with(scope) {
                Image(
                    painter = icon,
                    contentDescription = an_2.a(28256),
                    modifier = Modifier
                        .constrainAs(transactionIcon, InsightsTitleConstraints)
                        .size(36.dp, 36.dp),
                )
                // True when description is null or empty: the title may then wrap to two lines and
                // no description Text is composed; otherwise the title keeps to one line.
                val shouldConstrainToBottom = item.description.isNullOrEmpty()
                sc.startReplaceableGroup(511388516)
                // Uses or rather than || so both changed calls run on every pass and record their
                // values; the cached lambda is rebuilt only when either captured ref differs.
                val titleRefsChanged = sc.changed(transactionIcon) or sc.changed(closeIcon)
                var titleConstraints = sc.rememberedValue()

                // Composer.Empty marks a slot with nothing stored yet, as on first composition, so
                // the lambda is built then too.
                if (titleRefsChanged || titleConstraints == Composer.Companion.Empty) {
                    titleConstraints = InsightsIconConstraints(
                        transactionIcon = transactionIcon,
                        closeIcon = closeIcon
                    )
                    sc.updateRememberedValue(titleConstraints)
                }
                sc.endReplaceableGroup()
                Text(
                    text = item.title,
                    modifier =
                    Modifier
                        .constrainAs(titleText, titleConstraints as (ConstrainScope) -> Unit)
                        .padding(
                            start = 10.dp,
                            top = 2.dp,
                            end = 10.dp,
                        )
                        .testTag(an_2.a(28257)),
                    color = ThemeColor.ResourceColor.BlackRes.getComposeColor(sc),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (shouldConstrainToBottom) {
                        2
                    } else {
                        1
                    },
                    style = Typography.bodyMediumMuted,
                )
                // Wraps the optional description so the groups after it keep the same position
                // whether or not it is composed.
                sc.startReplaceableGroup(-2137658913)
                if (!shouldConstrainToBottom) {
                    sc.startReplaceableGroup(1618982084)
                    val textRefsChanged =
                        sc.changed(transactionIcon) or sc.changed(titleText) or sc.changed(closeIcon)
                    var textConstraints = sc.rememberedValue()
                    if (textRefsChanged || textConstraints == Composer.Companion.Empty) {
                        textConstraints = InsightsTextConstraints(
                            transactionIcon = transactionIcon,
                            titleText = titleText,
                            closeIcon = closeIcon
                        )
                        sc.updateRememberedValue(textConstraints)
                    }
                    sc.endReplaceableGroup()
                    // description is non-null here, because this branch runs only when
                    // isNullOrEmpty was false.
                    Text(
                        text = item.description!!,
                        modifier = Modifier
                            .constrainAs(descriptionText, textConstraints as (ConstrainScope) -> Unit)
                            .padding(
                                start = 10.dp,
                                end = 10.dp,
                            )
                            .testTag(an_2.a(28258)),
                        color = ThemeColor.ResourceColor.GreyText2Res.getComposeColor(sc),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = Typography.bodySmall,
                    )
                }
                sc.endReplaceableGroup()

                val painterRes = painterResource(ProtonIcons.XSolid.id)
                val closeContentScale = ContentScale.a
                val clickHandler = Modifier
                    .size(14.dp)
                    .clickable(onClick = DismissClickAction(onClick, item))
                // Same caching as the title, but the close constraints capture only titleText, so
                // only a change in that ref rebuilds them.
                sc.startReplaceableGroup(1157296644)
                val closeRefChanged = sc.changed(titleText)
                var closeConstraints = sc.rememberedValue()
                if (closeRefChanged || closeConstraints == Composer.Companion.Empty) {
                    closeConstraints = InsightsCloseConstraints(titleText)
                    sc.updateRememberedValue(closeConstraints)
                }
                sc.endReplaceableGroup()

                Image(
                    painter = painterRes,
                    contentDescription = an_2.a(28260),
                    modifier = clickHandler.constrainAs(
                        closeIcon,
                        closeConstraints as (ConstrainScope) -> Unit
                    ).testTag(an_2.a(28259)),
                    contentScale = closeContentScale,
                )
            }
            // Let the layout re-measure when helper constraints changed during this composition
            if (scope.helpersHashCode != previousHelpersHashCode) {
                onHelpersChanged()
            }
        }
    }
}
