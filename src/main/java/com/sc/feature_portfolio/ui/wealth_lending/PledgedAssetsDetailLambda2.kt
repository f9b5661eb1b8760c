/*
 * Renders the pledged-assets detail content for one AssetDetailsState as a Compose lambda that
 * takes the state, the composer and a change mask. Idle shows a spinner and Error shows nothing.
 * Every other value, null included, builds a padded column from the view model's assetAccount
 * LiveData: a title row with an info icon, the total market value, one clickable card per
 * instrument and an optional data-as-of date. Layout nodes are emitted by hand through the
 * composer, so every group or node that is started must be ended by a matching call, in reverse
 * order. Card clicks go to PledgedAssetsInstrumentClickLambda together with the view model,
 * navigation controller and asset type held here.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.samsung.android.sdk.samsungpay.v2.card.f_2
import com.sc.ui.proton.balanceindicator.ProtonBalanceIndicator as BalanceIndicator
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.FontSize
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner

import columnstart.ColumnStarter
import layoutclose.LayoutCloser
import layoutcontent.LayoutContent
import app.localization.WealthAssetDetailStrings
import nodeupdate.NodeUpdater
import stringguard.StringDecoder
import app.theme.ThemeColor.ThemeAttrColor
import typography.TextStyles
import viewconfigupdate.ViewConfigurationUpdater

import kotlin.jvm.internal.Lambda

/**
 * The three fields are fixed at construction and shared by every card's click callback. The
 * three-argument Lambda base matches the state, composer and change-mask parameters of invoke.
 */
internal class PledgedAssetsDetailLambda2(
    private val viewModel: WealthLendingSummaryViewModel,
    private val navController: NavController,
    private val assetType: String
) : Lambda<Unit>(3), Function3<AssetDetailsState?, Composer, Int, Unit> {

    /**
     * The composer must be the one currently composing. changed carries what the caller already
     * knows about detailsState, and this method compares the state itself only when the caller
     * left those bits empty.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(detailsState: AssetDetailsState?, composer: Composer, changed: Int) {
        var dirty = changed
        // When none of the 0xe bits are set, the composer compares detailsState with the value it
        // stored last time and records 4 if it changed or 2 if it is the same.
        if ((changed and 0xe) == 0) {
            dirty = changed or if (composer.changed(detailsState)) 4 else 2
        }
        // Nothing to redraw when the state is unchanged and the composer may skip
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            // Reached only when masking leaves exactly 18, for example a caller bit 16 plus the 2
            // recorded for an unchanged state. A changed state records 4, which 0x5b drops, so the
            // test fails and the body runs again. Skipping leaves the previous output in place.
            composer.skipToGroupEnd()
        } else {
            // Idle and Error are matched by equality. Null and every other state fall to the else
            // branch and render the full content.
            when (detailsState) {
                AssetDetailsState.Idle -> {
                    // Each branch opens its own replaceable group under a distinct key, so a
                    // switch between states replaces the earlier branch's content instead of
                    // reusing it.
                    composer.startReplaceableGroup(1001758922)
                    // The loading spinner is lifted by 100dp of bottom padding, and its remaining
                    // arguments are left at null and 0L.
                    TrustmarkSpinner(Modifier.padding(bottom = 100.dp), null, 0L, composer, 6, 6)
                    composer.endReplaceableGroup()
                }

                AssetDetailsState.Error -> {
                    // Error renders no content, but the empty group still keeps this branch apart
                    // from the others in the slot table.
                    composer.startReplaceableGroup(1001759139)
                    composer.endReplaceableGroup()
                }
                else -> {
                    composer.startReplaceableGroup(1001759191)
                    // Subscribes to assetAccount for as long as this branch stays composed, and a
                    // new value recomposes the content. While the observed value is null, every
                    // read below yields null, so only the title row appears.
                    val assetAccountState = viewModel.assetAccount.observeAsState(composer)
                    // spacing is shared by the outer column's side and top padding, each card's
                    // top gap and the date row's top gap.
                    val spacing = 15.dp
                    // The column has no bottom padding, so its last child sits at the column's
                    // bottom edge.
                    val columnModifier = Modifier.padding(start = spacing, top = spacing, end = spacing)
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    // Density, layout direction and view configuration are read from composition
                    // locals and written onto the node below, so the node follows later changes to
                    // them.
                    val density = composer.consume(LocalDensity)
                    val layoutDirection = composer.consume(LocalLayoutDirection)
                    val viewConfiguration = composer.consume(LocalViewConfiguration)
                    // One factory serves the outer column, the title row and the total box.
                    val nodeFactory = ComposeUiNode.Constructor
                    val columnContent = materializerOf(columnModifier)
                    // invalidApplier fails the composition when the composer is not driving an
                    // Applier. The same check runs before every node emitted in this method.
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first composition a new layout node is created from the factory. On
                    // recomposition the node already at this position in the tree is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    composer.disableReusing()
                    // Updater writes the measure policy, density and layout direction onto the
                    // node, and the view configuration is written as part of the call that
                    // follows.
                    Updater(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater(composer).set(density, ComposeUiNode.SetDensity)
                    Updater(composer).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
                    f_2.a(
                        0,
                        columnContent,
                        ViewConfigurationUpdater.setViewConfiguration(
                            composer,
                            viewConfiguration,
                            ComposeUiNode.SetViewConfiguration,
                            composer
                        ),
                        composer,
                        2058660585
                    )

                    // Title row with the info icon
                    val titleRowAlignment = Alignment.CenterVertically
                    composer.startReplaceableGroup(693286680)
                    // The row's children are centred vertically, so the 16-unit icon lines up with
                    // the label text beside it.
                    val titleRowPolicy = rowMeasurePolicy(Arrangement.Start, titleRowAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val titleRowDensity = composer.consume(LocalDensity)
                    val titleRowLayoutDirection = composer.consume(LocalLayoutDirection)
                    val titleRowViewConfiguration = composer.consume(LocalViewConfiguration)
                    val titleRowContent = materializerOf(Modifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The same four node properties that the outer column sets through Updater are
                    // passed here to NodeUpdater.updateNode, each paired with its setter.
                    titleRowContent.invoke(
                        NodeUpdater.updateNode(
                            composer, composer, titleRowPolicy, ComposeUiNode.SetMeasurePolicy,
                            composer, titleRowDensity, ComposeUiNode.SetDensity,
                            composer, titleRowLayoutDirection, ComposeUiNode.SetLayoutDirection,
                            composer, titleRowViewConfiguration, ComposeUiNode.SetViewConfiguration,
                            composer
                        ),
                        composer,
                        0
                    )
                    composer.startReplaceableGroup(2058660585)
                    val totalValueTitle = WealthAssetDetailStrings.getTotalValueTitle(composer)
                    val labelStyle = TextStyles.label
                    val secondaryTextColor = ThemeAttrColor.GlobalTextColorSecondaryAttr.resolveColor(composer)
                    // The label is drawn in the secondary text colour, and 6dp of end padding
                    // separates it from the icon.
                    Text(
                        totalValueTitle, Modifier.padding(end = 6.dp), secondaryTextColor, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, null, labelStyle, composer, 48, 0, 32760
                    )
                    val iconSize = 16f
                    // iconSize is passed twice, so both of those arguments get 16. The icon uses
                    // the blue theme colour.
                    ProtonIcon(
                        ProtonIcons.Info, null, ThemeAttrColor.GlobalColorBlueAttr, 0.0f, iconSize, iconSize, null,
                        composer, 221190, 74
                    )
                    LayoutCloser.closeLayout(composer)

                    // Total market value
                    val valueTopPadding = 5.dp
                    // The total sits 5dp below the title row, and valueTopPadding is used again
                    // for each card's values column.
                    val totalBoxModifier = Modifier.padding(top = valueTopPadding)
                    composer.startReplaceableGroup(733328855)
                    // A top-start box that does not pass minimum constraints down to its content.
                    // It holds at most the balance.
                    val totalBoxPolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val totalBoxDensity = composer.consume(LocalDensity)
                    val totalBoxLayoutDirection = composer.consume(LocalLayoutDirection)
                    val totalBoxViewConfiguration = composer.consume(LocalViewConfiguration)
                    val totalBoxContent = materializerOf(totalBoxModifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    totalBoxContent.invoke(
                        NodeUpdater.updateNode(
                            composer, composer, totalBoxPolicy, ComposeUiNode.SetMeasurePolicy,
                            composer, totalBoxDensity, ComposeUiNode.SetDensity,
                            composer, totalBoxLayoutDirection, ComposeUiNode.SetLayoutDirection,
                            composer, totalBoxViewConfiguration, ComposeUiNode.SetViewConfiguration,
                            composer
                        ),
                        composer,
                        0
                    )
                    composer.startReplaceableGroup(2058660585)
                    // A null account or null totalMarketValue leaves the box empty but still
                    // emitted, so its 5dp top padding still takes up room.
                    val totalMarketValue = assetAccountState.value?.totalMarketValue
                    composer.startReplaceableGroup(456695410)
                    // The optional balance has its own group, so its appearing or disappearing
                    // does not shift the groups that follow it.
                    totalMarketValue?.let { marketValue ->
                        BalanceIndicator(
                            marketValue.amount, marketValue.currencyCode, null, null, null, null, null, null, null,
                            null, null, null, false, null, composer, 0, 0, 16380
                        )
                    }
                    // These five calls close, innermost first, the optional-balance group, the box
                    // content group, the box node and the two groups opened before the node. A
                    // missing or extra end here would misalign every later group.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()

                    // One card per pledged instrument
                    composer.startReplaceableGroup(456695770)
                    // A null account or a null instrument list emits no cards, and an empty list
                    // emits none either.
                    if (assetAccountState.value?.assetInstruments != null) {
                        val assetInstruments = assetAccountState.value?.assetInstruments
                        // Cards are emitted in list order without a key, so recomposition matches
                        // each card to its slot by position.
                        for (instrument in assetInstruments!!) {
                            // cardSpacing is both the card's corner radius and the value passed
                            // when building the inner column's modifier.
                            val cardSpacing = 8.dp
                            // Modifier order matters here. Padding comes before background and
                            // clickable, so the 15dp top gap between cards is neither painted nor
                            // clickable, while the clip covers the whole padded area. Each card
                            // builds a new click callback that carries its own instrument along
                            // with the shared view model, controller and asset type.
                            val cardModifier = Modifier
                                .fillMaxWidth(1f)
                                .clip(RoundedCornerShape(cardSpacing))
                                .padding(top = spacing)
                                .background(ThemeAttrColor.GlobalBackgroundColorAttr.resolveColor(composer))
                                .testTag(StringDecoder.decode(17814))
                                .clickable(
                                    onClick = PledgedAssetsInstrumentClickLambda(
                                        viewModel,
                                        instrument,
                                        navController,
                                        assetType
                                    )
                                )
                            // The card is a Top/Start column whose nodes come from
                            // cardNodeFactory. It repeats the outer column's create-or-reuse
                            // pattern, and the inner column, title row and values column below it
                            // use the same pattern.
                            composer.startReplaceableGroup(-483455358)
                            val cardArrangement = Arrangement.Top
                            val cardAlignment = Alignment.Start
                            val cardPolicy = columnMeasurePolicy(cardArrangement, cardAlignment, composer)
                            composer.startReplaceableGroup(-1323940314)
                            val cardDensity = composer.consume(LocalDensity)
                            val cardLayoutDirection = composer.consume(LocalLayoutDirection)
                            val cardViewConfiguration = composer.consume(LocalViewConfiguration)
                            val cardNodeFactory = ComposeUiNode.Constructor
                            val cardContent = materializerOf(cardModifier)
                            if (composer.applier !is Applier<*>) {
                                invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(cardNodeFactory)
                            } else {
                                composer.useNode()
                            }
                            composer.disableReusing()
                            Updater(composer).set(cardPolicy, ComposeUiNode.SetMeasurePolicy)
                            Updater(composer).set(cardDensity, ComposeUiNode.SetDensity)
                            Updater(composer).set(cardLayoutDirection, ComposeUiNode.SetLayoutDirection)
                            f_2.a(
                                0,
                                cardContent,
                                ViewConfigurationUpdater.setViewConfiguration(
                                    composer,
                                    cardViewConfiguration,
                                    ComposeUiNode.SetViewConfiguration,
                                    composer
                                ),
                                composer,
                                2058660585
                            )

                            val innerModifier = PaddingKt.g(Modifier.fillMaxWidth(1f), cardSpacing, 13)
                            // startColumn receives the same arrangement, alignment and group keys
                            // as the card column, and its result is set as the inner node's
                            // measure policy.
                            val innerPolicy = ColumnStarter.startColumn(
                                composer, -483455358, cardArrangement, cardAlignment, composer, -1323940314
                            )
                            val innerDensity = composer.consume(LocalDensity)
                            val innerLayoutDirection = composer.consume(LocalLayoutDirection)
                            val innerViewConfiguration = composer.consume(LocalViewConfiguration)
                            val innerContent = materializerOf(innerModifier)
                            if (composer.applier !is Applier<*>) {
                                invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(cardNodeFactory)
                            } else {
                                composer.useNode()
                            }
                            f_2.a(
                                0,
                                innerContent,
                                NodeUpdater.updateNode(
                                    composer, composer, innerPolicy, ComposeUiNode.SetMeasurePolicy,
                                    composer, innerDensity, ComposeUiNode.SetDensity,
                                    composer, innerLayoutDirection, ComposeUiNode.SetLayoutDirection,
                                    composer, innerViewConfiguration, ComposeUiNode.SetViewConfiguration,
                                    composer
                                ),
                                composer,
                                2058660585
                            )

                            // 50dp of end padding keeps the title row away from the card's end
                            // edge.
                            val instrumentRowModifier = Modifier.padding(end = 50.dp)
                            composer.startReplaceableGroup(693286680)
                            // A start-arranged, top-aligned row that holds only the instrument
                            // title.
                            val instrumentRowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer)
                            composer.startReplaceableGroup(-1323940314)
                            val instrumentRowDensity = composer.consume(LocalDensity)
                            val instrumentRowLayoutDirection = composer.consume(LocalLayoutDirection)
                            val instrumentRowViewConfiguration = composer.consume(LocalViewConfiguration)
                            val instrumentRowContent = materializerOf(instrumentRowModifier)
                            if (composer.applier !is Applier<*>) {
                                invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(cardNodeFactory)
                            } else {
                                composer.useNode()
                            }
                            instrumentRowContent.invoke(
                                NodeUpdater.updateNode(
                                    composer, composer, instrumentRowPolicy, ComposeUiNode.SetMeasurePolicy,
                                    composer, instrumentRowDensity, ComposeUiNode.SetDensity,
                                    composer, instrumentRowLayoutDirection, ComposeUiNode.SetLayoutDirection,
                                    composer, instrumentRowViewConfiguration, ComposeUiNode.SetViewConfiguration,
                                    composer
                                ),
                                composer,
                                0
                            )
                            composer.startReplaceableGroup(2058660585)
                            val title = instrument.title
                            val titleStyle = TextStyles.title
                            // The title is drawn in the primary text colour with the title text
                            // style.
                            Text(
                                title, null, ThemeAttrColor.GlobalTextColorAttr.resolveColor(composer), 0L, null, null,
                                null, 0L, null, null, 0L, 0, false, 0, null, titleStyle, composer, 0, 0, 32762
                            )
                            LayoutCloser.closeLayout(composer)

                            // The values column is full width with End alignment, so both balances
                            // line up at the card's end edge, 5dp below the title.
                            val valuesArrangement = Arrangement.Center
                            val valuesAlignment = Alignment.End
                            val valuesModifier = Modifier.fillMaxWidth(1f).padding(top = valueTopPadding)
                            composer.startReplaceableGroup(-483455358)
                            val valuesPolicy = columnMeasurePolicy(valuesArrangement, valuesAlignment, composer)
                            composer.startReplaceableGroup(-1323940314)
                            val valuesDensity = composer.consume(LocalDensity)
                            val valuesLayoutDirection = composer.consume(LocalLayoutDirection)
                            val valuesViewConfiguration = composer.consume(LocalViewConfiguration)
                            val valuesContent = materializerOf(valuesModifier)
                            if (composer.applier !is Applier<*>) {
                                invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(cardNodeFactory)
                            } else {
                                composer.useNode()
                            }
                            LayoutContent.startContent(
                                0,
                                valuesContent,
                                NodeUpdater.updateNode(
                                    composer, composer, valuesPolicy, ComposeUiNode.SetMeasurePolicy,
                                    composer, valuesDensity, ComposeUiNode.SetDensity,
                                    composer, valuesLayoutDirection, ComposeUiNode.SetLayoutDirection,
                                    composer, valuesViewConfiguration, ComposeUiNode.SetViewConfiguration,
                                    composer
                                ),
                                composer,
                                2058660585,
                                -1812437177
                            )
                            // The collateral value in its own currency is shown only when it differs from the base currency
                            val baseCurrencyCode = instrument.collateralValueBase?.currencyCode
                            // Worked cases: collateral in USD with a base in SGD shows both
                            // figures, and both in SGD shows only the base. With both values null,
                            // the two codes compare equal as null and nothing appears here. A
                            // missing base with a present collateral value counts as different, so
                            // the collateral figure still appears.
                            if (baseCurrencyCode != instrument.collateralValue?.currencyCode) {
                                // The own-currency figure is drawn at FontSize.S in the secondary
                                // text colour, above the base figure.
                                instrument.collateralValue?.let { value ->
                                    BalanceIndicator(
                                        value.amount, value.currencyCode, null, FontSize.S, null, null,
                                        ThemeAttrColor.GlobalTextColorSecondaryAttr, null, null, null, null, null,
                                        false, null, composer, 3072, 0, 16308
                                    )
                                }
                            }
                            composer.endReplaceableGroup()
                            val collateralValueBase = instrument.collateralValueBase
                            composer.startReplaceableGroup(-870147700)
                            // The base-currency value is shown whenever it is present, whatever
                            // the comparison above decided.
                            collateralValueBase?.let { valueBase ->
                                BalanceIndicator(
                                    valueBase.amount, valueBase.currencyCode, null, null, null, null, null, null,
                                    null, null, null, null, false, null, composer, 0, 0, 16380
                                )
                            }
                            // From here, thirteen closing calls unwind, innermost first, the
                            // values column, the inner column and the card column, each as groups
                            // around one endNode. They must stay in step with the starts above, or
                            // the next card's groups would nest inside this card.
                            composer.endReplaceableGroup()
                            composer.endReplaceableGroup()
                            composer.endNode()
                            composer.endReplaceableGroup()
                            composer.endReplaceableGroup()
                            composer.endReplaceableGroup()
                            composer.endNode()
                            composer.endReplaceableGroup()
                            composer.endReplaceableGroup()
                            composer.endReplaceableGroup()
                            composer.endNode()
                            composer.endReplaceableGroup()
                            composer.endReplaceableGroup()
                        }
                    }
                    // Closes the group around the whole card loop. That group is opened even when
                    // no cards are drawn, so the group structure is the same in both cases.
                    composer.endReplaceableGroup()

                    // Date the data refers to
                    composer.startReplaceableGroup(1001764984)
                    // The date row appears only when the account carries dataDatedAsOf. Otherwise
                    // only its enclosing group is emitted.
                    if (assetAccountState.value?.dataDatedAsOf != null) {
                        val dateRowArrangement = Arrangement.Center
                        // A full-width row with its child centred horizontally, 15dp below the
                        // cards or the total.
                        val dateRowModifier = Modifier.fillMaxWidth(1f).padding(top = spacing)
                        composer.startReplaceableGroup(693286680)
                        val dateRowPolicy = rowMeasurePolicy(dateRowArrangement, Alignment.Top, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val dateRowDensity = composer.consume(LocalDensity)
                        val dateRowLayoutDirection = composer.consume(LocalLayoutDirection)
                        val dateRowViewConfiguration = composer.consume(LocalViewConfiguration)
                        val dateRowNodeFactory = ComposeUiNode.Constructor
                        val dateRowContent = materializerOf(dateRowModifier)
                        if (composer.applier !is Applier<*>) {
                            invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(dateRowNodeFactory)
                        } else {
                            composer.useNode()
                        }
                        composer.disableReusing()
                        Updater(composer).set(dateRowPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater(composer).set(dateRowDensity, ComposeUiNode.SetDensity)
                        Updater(composer).set(dateRowLayoutDirection, ComposeUiNode.SetLayoutDirection)
                        dateRowContent.invoke(
                            ViewConfigurationUpdater.setViewConfiguration(
                                composer,
                                dateRowViewConfiguration,
                                ComposeUiNode.SetViewConfiguration,
                                composer
                            ),
                            composer,
                            0
                        )
                        composer.startReplaceableGroup(2058660585)
                        val dataDatedAsOf = assetAccountState.value?.dataDatedAsOf
                        // The formatted date is passed to
                        // WealthAssetDetailStrings.getDataAsOfDate, and its result is the text
                        // shown.
                        val dataAsOfText = WealthAssetDetailStrings.getDataAsOfDate(dataDatedAsOf!!.formatDate(), composer)
                        val dateStyle = TextStyles.label
                        // Drawn in the secondary text colour with the label style, matching the
                        // title label.
                        Text(
                            dataAsOfText, null, ThemeAttrColor.GlobalTextColorSecondaryAttr.resolveColor(composer), 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, null, dateStyle, composer, 0, 0, 32762
                        )
                        LayoutCloser.closeLayout(composer)
                    }
                    // Closes the date group, then the column's content group, its node, the two
                    // groups opened before the node and finally the else branch's own group. This
                    // final sequence must mirror the column's opening.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}
