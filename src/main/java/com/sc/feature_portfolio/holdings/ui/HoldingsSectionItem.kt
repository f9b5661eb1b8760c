/*
 * Renders one expandable portfolio section card with its header, its quick actions, one row per
 * product and an optional note, plus the header, error and empty-state pieces it relies on.
 * AccountSection derives error and empty flags from the AccountSection entity, and those flags
 * choose both the header and the body branch. Clicks on products, quick actions, notes and the
 * discover tile go to caller-supplied callbacks. Product and note clicks are first recorded
 * through the Koin-resolved StandardAnalytics. quickLinkToItem turns QuickLinkEntity values,
 * including the LOADING and PLACE_HOLDER sentinels (to the banner's default and alternate
 * placeholders), into PortfolioBanner items for the
 * quick-actions row.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sc.analytics.StandardAnalytics
import com.sc.core_config.LocalStringProvider
import com.sc.core_model.entities.AccountSection
import com.sc.core_model.entities.OutcomeType
import com.sc.core_model.entities.Product
import com.sc.core_model.entities.ProductSection
import com.sc.core_model.entities.QuickLinkEntity
import com.sc.ui.proton.balanceindicator.ProtonBalanceIndicatorType
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.LocalTranslator
import com.sc.ui_components.R
import com.sc.ui_components.UIVersion
import com.sc.ui_components.accordion_view.ExpandableCard
import com.sc.ui_components.error.CollapseHeaderWithError
import com.sc.ui_components.item.CurrencyAmount
import com.sc.ui_components.item.NoteItemNitro7
import com.sc.ui_components.motifier.CustomBorderPosition
import com.sc.ui_components.motifier.customBorder
import com.sc.ui_components.motifier.sectionContentStyle
import com.sc.ui_utils.extensions.testTagAndContentDescription

import ui.motifier.BorderConfig
import androidx.compose.ui.geometry.Size

import colors.ProtonColors

import eqwhbtf.an_2

import app.icons2.IconSizes
import app.icons2.ProtonIconLookup


import org.koin.androidx.compose.get

import app.theme.ThemeColor

import typography.BodyStyle
import typography.CaptionStyle
import typography.HeadlineStyle
import typography.TitleStyle

/**
 * The caller owns isExpendedState, and the card's header lambda writes the current expansion into
 * it on every header composition. The same two flags, isError and isEmptyState, pick the header
 * variant and the body content, so the two always stay in step.
 */
@Composable
fun AccountSection(
    modifier: Modifier = Modifier,
    accountSection: AccountSection,
    /*the collapsed, expanded value */
    isExpendedState: MutableState<Boolean>,
    isShowNoteItemUnderProduct: Boolean,
    balanceType: ProtonBalanceIndicatorType = ProtonBalanceIndicatorType.DEFAULT,
    accountGroupQuickActionsShowMinCount: Int = 2,
    ellipsizeDisplayName: (String, String) -> String,
    onProductItemClicked: (Product) -> Unit,
    onQuickActionClicked: (Int, String?, PortfolioBanner?, Product?, Boolean, Any?, HashMap<String, String>?) -> Unit,
    onDiscoverProductClick: (ProductSection?) -> Unit,
    onFeedBack: ((Any?, OutcomeType) -> Unit)? = null,
    getCollapseHeaderLabelKey: (AccountSection) -> String = { "" },
    privacyMode: Boolean = false,
    onArrowClick: () -> Unit = {},
    onNoteClicked: () -> Unit = {},
)
{
    // The flag is true whenever the section carries an accountError, even if products are also
    // present. In that case the error branches replace the balance header and the whole product
    // list.
    val isError by remember(accountSection) {
        derivedStateOf {
            accountSection.accountError != null
        }
    }

    // An empty product list is what "empty" means here. It switches the balance label, is passed
    // to the header, and leads the body to the no-data tile.
    val isEmptyState by remember(accountSection) {
        derivedStateOf {
            accountSection.products.isEmpty()
        }
    }

    // The label starts as a fixed resource string. It is replaced by the translation of
    // getCollapseHeaderLabelKey's result only when the section has products.
    var balanceLabel = an_2.a(46425)
    if (!isEmptyState) {
        balanceLabel = LocalTranslator.current.translate(getCollapseHeaderLabelKey(accountSection), null)
    }

    // Code to resolve product section icons
    val productIcon = when (accountSection.sectionId) {
        // Only these four section ids get an icon. Any other id, such as INSURANCES, yields null,
        // and that null is passed as the icon to CollapseHeaderWithError.
        ProductSection.ACCOUNTS -> {
            ProtonIcons.HeroTimeDeposit
        }
        ProductSection.CARDS -> {
            ProtonIcons.HeroCreditCard
        }
        ProductSection.LOANS -> {
            ProtonIcons.ProductLoans
        }
        ProductSection.YOUTHACCOUNTS -> {
            ProtonIcons.ProductYouthAccount
        }
        else -> null
    }

    // The instance is resolved from Koin during composition. Both the product-row and note click
    // handlers below share it.
    val standardAnalytics: StandardAnalytics = get()
    ExpandableCard(
        modifier.testTag(an_2.a(46427)),
        false,
        ProtonColors.Token.CardOutline,
        false,
        ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor(),
        isExpendedState,
        onArrowClick = { onArrowClick() },
        isEntireTileClicked = true,
        onTileClick = { onArrowClick() },
        header = { isExpanded ->
            isExpendedState.value = isExpanded
            val displayName = LocalTranslator.current.translate(accountSection.preferredDisplayName, null)
            if (isError) {
                // The header error text always comes from one fixed key. The body message, by
                // contrast, uses the section's own errorMsgKey.
                val errorText = LocalTranslator.current.translate(an_2.a(10333), null)
                CollapseHeaderWithError(displayName, true, errorText, productIcon)
            } else {
                // When balance is null, both the currency code and the amount fall back to the
                // same an_2.a(10334) value. The overpaid and negative flags then default to false,
                // so the header shows no debit or overpaid styling.
                AccountSectionHeaderNitro7(
                    accountSection.sectionId,
                    displayName,
                    accountSection.balance?.currencyCode ?: an_2.a(10334),
                    accountSection.balance?.amountWithoutCurrencyCodeAndSigns
                        ?: an_2.a(10334),
                    balanceLabel,
                    accountSection.balance?.isOverpaid() ?: false,
                    accountSection.balance?.amountLessThanNotEqualsZero()
                        ?: false,
                    isEmptyState,
                    privacyMode = privacyMode
                )
            }
        },
        content = {
            Column(
                modifier = Modifier
                    .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor(), RectangleShape)
                    .sectionContentStyle()
                    .padding(start = 15.dp, end = 15.dp, bottom = 15.dp)
                    .testTag(an_2.a(10375))
            ) {
                if (isError) {
                    // A missing errorMsgKey falls back to an_2.a(10376), which is still passed
                    // through the translator.
                    val errorMsg = accountSection.accountError?.errorMsgKey ?: an_2.a(10376)
                    DepositsSectionError(LocalTranslator.current.translate(errorMsg, null))
                } else {
                    // This repeats the isEmptyState test directly on the product list and sends
                    // empty sections to the discover tile with their section id.
                    if (accountSection.products.isEmpty()) {
                        DepositsSectionNoData(accountSection.sectionId, onDiscoverProductClick)
                    } else {
                        val quickLinks = accountSection.quickLinks
                        val isYouthAccount = accountSection.sectionId == ProductSection.YOUTHACCOUNTS
                        when {
                            // Quick actions show only when at least one link exists and either the
                            // count reaches the minimum or the section is youth accounts. With the
                            // default minimum of 2, one link is hidden for CARDS but shown for
                            // YOUTHACCOUNTS, and three links are shown for any section. mapNotNull
                            // drops entries that quickLinkToItem maps to null. Each click forwards
                            // the index, the CTA id and the banner itself, with null and false in
                            // the product-related slots.
                            !quickLinks.isNullOrEmpty() && (quickLinks.size >= accountGroupQuickActionsShowMinCount || isYouthAccount) -> SectionQuickActionsNitro7(
                                quickActions = accountSection.quickLinks?.mapNotNull { quickLinkToItem(it) },
                                onFeedBack = onFeedBack,
                                onQuickActionClicked = { analyticsId: String, action: PortfolioBanner ->
                                    // The row reports the CTA id and the item, not its index: the index is the
                                    // position of the link with this title.
                                    onQuickActionClicked(quickLinks.indexOfFirst { it.label == action.title }, analyticsId, action, null, false, null, null)
                                }
                            )
                            else -> { }
                        }

                        // This spacer is emitted even when the quick-actions branch renders
                        // nothing. The first product therefore always sits 15.dp below the top.
                        Spacer(Modifier.height(15.dp))

                        // Each product row's test tag ends with its productIndex so rows can be
                        // told apart. On click, analytics is tracked with that productIndex and
                        // three blank strings before onProductItemClicked runs.
                        accountSection.products.forEachIndexed { index, product ->
                            Surface(
                                modifier = Modifier
                                    .testTagAndContentDescription(an_2.a(10377) + product.productIndex)
                                    .clickable {
                                        standardAnalytics.trackProduct(product.productIndex!!, "", "", "")
                                        onProductItemClicked.invoke(product)
                                    },
                                color = Color.Transparent
                            ) {
                                // The row content picks the item by product type; its adapters always
                                // pass this row's index.
                                AccountSectionProductContent(
                                    product,
                                    index,
                                    ellipsizeDisplayName,
                                    { item, type -> onFeedBack?.invoke(item, type) },
                                    privacyMode,
                                    0,
                                    0,
                                    { position, text, item, target, dismiss, attachment, meta ->
                                        onQuickActionClicked(position!!, text, item, target, dismiss, attachment, meta)
                                    },
                                )()
                            }
                            // A 10.dp gap follows every row, including the last one, so the note
                            // item or the card bottom keeps the same spacing.
                            Spacer(Modifier.height(10.dp))
                        }

                        // The note is reached only when there is no error and at least one
                        // product, and only when the caller sets this flag.
                        if(isShowNoteItemUnderProduct)
                        {

                            // The four listed sections get a localized note from
                            // LocalStringProvider. Any other section uses the an_2.a(10376) value
                            // as-is, without localization.
                            val noteText = when (accountSection.sectionId) {
                                ProductSection.ACCOUNTS->  LocalStringProvider.current.localizedString(an_2.a(10381), null)
                                ProductSection.CARDS->  LocalStringProvider.current.localizedString(an_2.a(10380), null)
                                ProductSection.LOANS->  LocalStringProvider.current.localizedString(an_2.a(10379), null)
                                ProductSection.INSURANCES->  LocalStringProvider.current.localizedString(an_2.a(10378), null)
                                else-> an_2.a(10376)
                            }


                            // Tapping the note records the section's note tap first, then calls
                            // onNoteClicked.
                            NoteItemNitro7(
                                text =noteText,
                                onClicked = AccountSectionNoteClickLambda(standardAnalytics, onNoteClicked, accountSection)
                            )
                        }

                    }
                }
            }
        },
        shouldShowArrow = true,
        uiVersion = UIVersion.Nitro7,
    )
}


/**
 * The collapsed header shows a 3.dp green stripe drawn from the top-left corner down the full
 * height of a 65.dp box. Name and icon sit on the left, and the balance column sits on the right.
 */
@Composable
fun CollapseHeader(
    sectionName: String,
    balanceLabel: String,
    isOverpaid: Boolean = false,
    isAmountNegative: Boolean = false,
    isEmpty: Boolean = false,
    currency: String,
    amount: String,
    categoryIcon: ProtonIcons? = null,
    type: ProtonBalanceIndicatorType = ProtonBalanceIndicatorType.DEFAULT,
) {
    // The border length lambda returns size.height, so the stripe always spans the header's
    // measured height.
    Box(
        modifier = Modifier
            .customBorder(
                BorderConfig(
                    CustomBorderPosition.LEFT_TOP,
                    { size -> Size(0f, size.height) },
                    strokeWidth = 3.dp,
                    colorStops = listOf(Color(0xFF1BC102))
                )
            )
            .height(65.dp)
            .fillMaxWidth()
            .testTag(an_2.a(46432))) {
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .testTag(an_2.a(46433))
                .align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With no categoryIcon, both the icon and its 7.dp spacer are skipped, and the
                // name starts at the left edge.
                categoryIcon?.let {
                    ProtonIcon(
                        icon = it,
                        modifier = Modifier.testTag(an_2.a(46435)),
                        size = IconSizes.large
                    )
                    Spacer(Modifier.width(7.dp))
                }

                Text(
                    modifier = Modifier.testTag(an_2.a(46436)),
                    text = sectionName,
                    color = ProtonColors.Token.TextPrimary.composeColor(),
                    style = HeadlineStyle,
                )
            }

            Column {
                if (!isEmpty) {
                    // Overpaid sections use the negative text colour and prefix an_2.a(46438) to
                    // the currency. For example, currency "X" becomes that prefix followed by "X",
                    // with the amount unchanged.
                    val amountColor = (if (isOverpaid) ProtonColors.Token.TextNegative else ProtonColors.Token.TextPrimary).composeColor()
                    val label = if (isOverpaid) an_2.a(46438) + currency else currency
                    // The amount sign is carried by the indicator type alone. isAmountNegative
                    // picks DEBIT, otherwise DEFAULT, independent of isOverpaid.
                    CurrencyAmount(
                        modifier = Modifier
                            .align(Alignment.End)
                            .testTag(an_2.a(46437)),
                        color = amountColor,
                        currency = label,
                        amount = amount,
                        type = if (isAmountNegative) ProtonBalanceIndicatorType.DEBIT else ProtonBalanceIndicatorType.DEFAULT
                    )
                    // The balance caption and its 5.dp spacer are hidden only when the section
                    // name equals the translation of an_2.a(46439). All other sections show the
                    // caption under the amount.
                    if (sectionName != LocalTranslator.current.translate(an_2.a(46439), null)) {
                        Text(
                            modifier = Modifier
                                .align(Alignment.End)
                                .testTag(an_2.a(46440)),
                            text = balanceLabel,
                            color = ProtonColors.Token.TextSecondary.composeColor(),
                            style = CaptionStyle,
                        )
                        Spacer(modifier = Modifier.height(5.dp))
                    }
                } else {
                    // When the section is empty, no amount is drawn and only the balance label
                    // appears, at 13.sp.
                    Text(
                        modifier = Modifier.align(Alignment.End),
                        text = balanceLabel,
                        color = ProtonColors.Token.TextSecondary.composeColor(),
                        style = CaptionStyle.copy(fontSize = 13.sp),
                    )
                }
            }
        }
    }
}

@Composable
fun DepositsSectionError(message: String) {
    // The message is centred inside a rounded error-coloured box. The padding keeps short messages
    // from touching the edges.
    Column(
        modifier = Modifier
            .testTag(an_2.a(46442))
            .background(ProtonColors.Token.ErrorBackground.composeColor(), RoundedCornerShape(6.dp))
            .padding(horizontal = 11.dp, vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = message,
            textAlign = TextAlign.Center,
            style = BodyStyle
        )
    }
}

@Composable
fun DepositsSectionNoData(
    sectionId: ProductSection?,
    onDiscoverProductClick: (ProductSection?) -> Unit
) {
    // Each pair holds a ghost-tile drawable and a translated message. Any section other than CARDS
    // or LOANS, including null, shows the deposits tile and the accounts message.
    val image = when (sectionId) {
        ProductSection.ACCOUNTS -> R.drawable.deposits_ghost_tile to LocalTranslator.current.translate(an_2.a(46444), null)
        ProductSection.CARDS -> R.drawable.credit_card_ghost_tile to LocalTranslator.current.translate(an_2.a(46446), null)
        ProductSection.LOANS -> R.drawable.loan_ghost_tile to LocalTranslator.current.translate(an_2.a(46445), null)
        else -> R.drawable.deposits_ghost_tile to LocalTranslator.current.translate(an_2.a(46444), null)
    }

    Column(
        modifier = Modifier.fillMaxWidth(1f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image uses a fixed content description whatever the section.
        Image(
            painter = painterResource(image.first),
            contentDescription = an_2.a(46447),
        )
        Text(
            modifier = Modifier.padding(start = 18.dp, top = 10.dp, end = 18.dp),
            text = image.second,
            textAlign = TextAlign.Center,
            style = TitleStyle
        )

        // The click forwards the same sectionId, which may be null, to onDiscoverProductClick.
        Surface(
            modifier = Modifier
                .padding(top = 10.dp)
                .clickable { onDiscoverProductClick(sectionId) }
        ) {}
    }
}

/**
 * This is the expanded-state counterpart of CollapseHeader. It keeps the 65.dp height, icon, name
 * and amount logic, but has no border or balance caption, uses TitleStyle and a 5.dp icon gap, and
 * leaves the icon at its default size.
 */
@Composable
fun ExpandedHeader(
    sectionName: String,
    isOverpaid: Boolean = false,
    isAmountNegative: Boolean = false,
    currency: String,
    amount: String,
    isEmptyState: Boolean = false,
    categoryIcon: ProtonIcons? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(65.dp)
            .testTag(an_2.a(46451)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            categoryIcon?.let {
                ProtonIcon(
                    icon = it,
                    modifier = Modifier.testTag(an_2.a(46452))
                )
                Spacer(Modifier.width(5.dp))
            }

            Text(
                modifier = Modifier.testTag(an_2.a(46453)),
                text = sectionName,
                color = ProtonColors.Token.TextPrimary.composeColor(),
                style = TitleStyle
            )
        }

        // An empty section drops the amount entirely, leaving only the icon and name row.
        if (!isEmptyState) {
            val amountColor = (if (isOverpaid) ProtonColors.Token.TextNegative else ProtonColors.Token.TextPrimary).composeColor()
            // As in CollapseHeader, overpaid prefixes an_2.a(46454) to the currency and switches
            // to the negative colour, while DEBIT depends only on isAmountNegative.
            val label = if (isOverpaid)
                an_2.a(46454) + currency else currency

            CurrencyAmount(
                modifier = Modifier.testTag(an_2.a(46455)),
                color = amountColor,
                currency = label,
                amount = amount,
                type = if (isAmountNegative)
                    ProtonBalanceIndicatorType.DEBIT
                else
                    ProtonBalanceIndicatorType.DEFAULT
            )
        }
    }
}



/**
 * Returns null for a null input, which lets mapNotNull in AccountSection discard it.
 */
fun quickLinkToItem(quickLink: QuickLinkEntity?): PortfolioBanner? {
    if(quickLink==null)
        return null

    // The sentinels are compared by equality before any field is read, so LOADING and PLACE_HOLDER
    // map straight to the matching banner sentinels.
    if(quickLink== QuickLinkEntity.LOADING)
        return PortfolioBanner.defaultBanner

    if(quickLink== QuickLinkEntity.PLACE_HOLDER)
        return PortfolioBanner.alternateBanner


    // A missing icon name is replaced with the an_2.a(46456) value before getIconByName resolves
    // it.
    val icon = quickLink.icon ?: an_2.a(46456)
    // Label, link and feedbackEntity are copied as-is, so null values stay null in the banner.
    val iconItem = PortfolioBanner(
        ProtonIconLookup.getIconByName(icon),
        quickLink.label,
        quickLink.link,
        quickLink.feedbackEntity
    )
    return iconItem
}
