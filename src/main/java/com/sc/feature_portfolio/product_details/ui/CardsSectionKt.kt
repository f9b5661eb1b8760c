/*
 * Renders a looping horizontal pager of product cards, each with a front face chosen by product
 * type and a revealed back face. CardsSection owns the pager and maps each page to a product
 * through getCurrentIndex and getProductItem. It also gives DetailCard per-page toggle state,
 * shading, scaling and callbacks into accountDetailsViewModel. DetailCard shows ToggledCard when a
 * page is toggled, and otherwise AccountDetailCard, CCCard, LoanCard or MPFDetailCard according to
 * the item's runtime type. Those faces share AccountNameAndNum, CardTitle and
 * TapToRevealOrHideView, whose eye icon calls setToggled to flip the page. The credit card's due
 * figures come from view model flows wrapped in a ViewDueState.
 */
package com.sc.feature_portfolio.product_details.ui

import android.content.ClipData
import android.content.ClipboardManager
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import app.theme.ThemeColor
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.accompanist.pager.rememberPagerState
import com.sc.core_config.LocalStringProvider
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.QuickLinkEntity
import com.sc.feature_portfolio.product_details.ui.model.RevealHideUiType
import com.sc.ui.proton.balanceindicator.ProtonBalanceIndicator
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.label.AlertLabel
import com.sc.ui.proton.text.AutoScaleDownText
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonFontFamily
import com.sc.core_config.LocalStrings
import com.sc.ui_components.dialog.ProtonBottomSheetDialogConfig
import eqwhbtf.an_2
import java.math.BigDecimal
import kotlin.math.absoluteValue
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.casa.product.CasaProductItem
import app.casa.product.CreditCardProductItem
import app.casa.product.LoansProductItem
import app.casa.product.MPFProductItem as MpfProductItem
import app.casa.product.ProductItem
import app.casa.product.ProductItem as ToggleableProductItem
import app.casa.product.ViewDueState
import app.theme3.Typography

/**
 * Front face of a credit card: background art, bank logo, name and number with a network logo,
 * then a label line and an amount. A pill button at the bottom end calls onViewDueClicked. Every
 * figure shown depends on viewDue, so the face follows whatever the view model's flows hold.
 */
@Composable
fun CCCard(
    modifier: Modifier = Modifier,
    productDetail: CreditCardProductItem,
    onclick: () -> Unit,
    viewDue: ViewDueState,
    getCCOutstandingBalanceLabelKey: (ProductItem) -> String = { "" },
    onViewDueClicked: () -> Unit
) {
    // First is the label key, second the text shown after it
    val amountAndDueText by remember(viewDue.isShowOutstanding.value, viewDue.dueDate.value) {
        // The label is picked by three cases. If outstanding is shown, the key comes from
        // getCCOutstandingBalanceLabelKey with no suffix. Otherwise, if a due date is known, a
        // fixed key is used with that date as suffix. In the last case a different fixed key is
        // used with no suffix.
        val emptyText = an_2.a(42445)
        if (viewDue.isShowOutstanding.value) {
            mutableStateOf(Pair(getCCOutstandingBalanceLabelKey(productDetail), emptyText))
        } else if (viewDue.dueDate.value.isNotEmpty()) {
            mutableStateOf(Pair(an_2.a(42446), viewDue.dueDate.value))
        } else {
            mutableStateOf(Pair(an_2.a(42447), emptyText))
        }
    }
    // The face is stacked in a Box: the image sets the height through its aspect ratio, the Column
    // lays text over it, and the button Box aligns to the bottom end on top.
    Box(modifier = modifier.fillMaxSize().testTag(an_2.a(42448))) {
        Image(
            painter = painterResource(id = ProtonIcons.CreditCardBg.id),
            contentDescription = an_2.a(42449),
            modifier = Modifier.fillMaxWidth().aspectRatio(1.5789474f),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 14.dp, top = 14.dp, end = 14.dp, bottom = 11.dp)
        ) {
            // Weights 0.4 and 0.6 split the space left above the amount block between the logo and
            // the name/number block.
            Column(modifier = Modifier.weight(0.4f)) {
                Image(
                    painter = painterResource(id = com.sc.ui_resources.R.drawable.ic_sc_bank_name),
                    contentDescription = an_2.a(42451),
                    modifier = Modifier.testTag(an_2.a(42450))
                )
            }
            AccountNameAndNum(
                accountName = productDetail.displayName.ifEmpty { productDetail.productName },
                accountNum = productDetail.accountNumber,
                hasToggleIcon = true,
                modifier = Modifier.widthIn(max = 220.dp).weight(0.6f),
                cardIcon = if (productDetail.cardNetwork == CreditCardEntity.CardType.MASTER) {
                    com.sc.feature_portfolio.R.drawable.card_network_logo
                } else if (productDetail.isVisaCard()) {
                    com.sc.feature_portfolio.R.drawable.ic_visa_logo
                } else null,
                iconColor = if (productDetail.cardNetwork != CreditCardEntity.CardType.MASTER) {
                    ThemeColor.Semantic.TextOnCard
                } else null,
                onclick = onclick
            )
            Column {
                // The suffix is joined to the localised label only when it is non-empty, so the
                // outstanding and no-date cases show the label alone without a trailing separator.
                val dueLabel = if (amountAndDueText.second.isNotEmpty()) {
                    LocalStrings.current.getString(amountAndDueText.first, null) + an_2.a(42452) +
                        amountAndDueText.second
                } else {
                    LocalStrings.current.getString(amountAndDueText.first, null)
                }
                Text(
                    text = dueLabel,
                    modifier = Modifier,
                    color = ThemeColor.Semantic.TextOnCard.composeColor(),
                    style = Typography.Body
                )
                Row(modifier = Modifier.padding(top = 5.dp)) {
                    Text(
                        text = productDetail.resolveStatementBalance(
                            viewDue.dueAmount.value,
                            viewDue.isShowOutstanding.value
                        ),
                        modifier = Modifier.testTag(an_2.a(42453)),
                        color = ThemeColor.Semantic.TextOnCard.composeColor(),
                        style = Typography.Title.copy(lineHeight = 21.28.sp)
                    )
                }
            }
        }
        Box(
            modifier = Modifier
                .padding(end = 14.dp, bottom = 13.dp)
                .wrapContentWidth()
                .height(30.dp)
                .clip(RoundedCornerShape(15.dp))
                .border(
                    BorderStroke(
                        1.dp,
                        Brush.linearGradient(
                            0f to Color(android.graphics.Color.parseColor(an_2.a(42454))),
                            1f to Color(android.graphics.Color.parseColor(an_2.a(42455)))
                        )
                    ),
                    RoundedCornerShape(15.dp)
                )
                .background(ThemeColor.Semantic.CardSurface.composeColor())
                .clickable { onViewDueClicked.invoke() }
                .align(Alignment.BottomEnd)
        ) {
            Box(modifier = Modifier.padding(horizontal = 15.dp).align(Alignment.Center)) {
                // The spinner appears only while the view-due request is both loading and
                // requested. A Loading state left over without a request still shows the button
                // text.
                if (viewDue.uiState.value is ViewDueUiState.Loading && viewDue.isViewDueRequested.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.semantics { }.size(12.dp, 12.dp),
                        color = ThemeColor.Semantic.BorderAccent.composeColor(),
                        strokeWidth = 2.dp
                    )
                } else {
                    // The button text key flips with isShowOutstanding, so the button names the
                    // view the tap will switch to from the current one.
                    Text(
                        text = LocalStrings.current.getString(
                            if (viewDue.isShowOutstanding.value) an_2.a(42457) else an_2.a(42458),
                            null
                        ),
                        color = ThemeColor.Semantic.TextOnCard.composeColor(),
                        style = Typography.Button
                    )
                }
            }
        }
    }
}

/**
 * Shows a one-line name above a row holding an optional network icon, the account number and, when
 * hasToggleIcon is set, the tap-to-reveal control. onclick is passed only to that control, so the
 * name and number are not clickable.
 */
@Composable
fun AccountNameAndNum(
    accountName: String,
    accountNum: String,
    hasToggleIcon: Boolean,
    modifier: Modifier = Modifier,
    @DrawableRes cardIcon: Int? = null,
    iconColor: ThemeColor? = null,
    onclick: () -> Unit
) {
    Column(modifier = modifier) {
        // A single line with an ellipsis keeps long names from pushing the number row down;
        // callers also cap the width with widthIn.
        Text(
            text = accountName,
            modifier = Modifier.testTag(an_2.a(42438)),
            color = ThemeColor.Semantic.TextOnCard.composeColor(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Typography.Headline
        )
        Spacer(modifier = Modifier.height(14.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // No icon is emitted when cardIcon is null. The number then starts at its own 3dp
            // padding, and iconColor is ignored.
            cardIcon?.let {
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = an_2.a(42439),
                    modifier = Modifier
                        .background(Color.Transparent, RectangleShape)
                        .padding(start = 9.dp)
                        .width(22.dp)
                        .height(14.dp),
                    tint = iconColor?.composeColor() ?: Color.Unspecified
                )
            }
            Text(
                text = accountNum,
                modifier = Modifier.testTag(an_2.a(42440)).padding(start = 3.dp),
                color = ThemeColor.Semantic.TextOnCard.composeColor(),
                style = Typography.Body
            )
            if (hasToggleIcon) {
                // TapToRevealOrHideView emits its icon and text directly into this Row, so they
                // sit on the same line after the number.
                TapToRevealOrHideView(function = onclick, isRevealed = true)
            }
        }
    }
}

/**
 * Shows a tinted icon followed by a title on one row; it is used as the header line on the loan,
 * MPF and deposit faces.
 */
@Composable
fun CardTitle(
    modifier: Modifier = Modifier,
    icon: ProtonIcons,
    title: String
) {
    Row(modifier = modifier) {
        Icon(
            painter = painterResource(id = icon.id),
            contentDescription = an_2.a(42460),
            modifier = Modifier.padding(end = 5.dp).testTag(an_2.a(42459)),
            tint = ThemeColor.Semantic.TextOnCard.composeColor()
        )
        Text(
            text = title,
            modifier = Modifier.testTag(an_2.a(42461)),
            color = ThemeColor.Semantic.TextOnCard.composeColor(),
            style = Typography.Body
        )
    }
}

/**
 * Draws a fixed 170dp tag on its background image: a localised label with a lock icon, then the
 * caller's content centred below. AccountDetailCard places it at the bottom end and holds back
 * room for it beside the balance.
 */
@Composable
fun MoneyLockTag(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    Box(modifier = modifier.width(170.dp)) {
        Image(
            painter = painterResource(id = com.sc.ui.proton.R.drawable.money_lock_bg),
            contentDescription = an_2.a(42496),
            modifier = Modifier
        )
        // The extra 20dp start padding moves the text right of the image's centre while the Column
        // stays centred in the Box.
        Column(
            modifier = Modifier.align(Alignment.Center).padding(start = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = LocalStrings.current.getString(an_2.a(42497), null),
                    modifier = Modifier.testTag(an_2.a(42498)),
                    color = ThemeColor.Semantic.TextOnCard.composeColor(),
                    style = Typography.Body
                )
                Spacer(modifier = Modifier.width(2.dp))
                Icon(
                    painter = painterResource(id = com.sc.ui.proton.R.drawable.lock_simple),
                    contentDescription = an_2.a(42499),
                    modifier = Modifier.size(16.dp),
                    tint = ThemeColor.Semantic.TextOnCard.composeColor()
                )
            }
            Spacer(modifier = Modifier.height(2.dp))
            content.invoke()
        }
    }
}

/**
 * Builds the balance label and the balance text for a deposit account. When isToggled is set, an
 * info icon after the label calls onclick.
 */
@Composable
fun AmountSection(
    modifier: Modifier = Modifier,
    productDetail: CasaProductItem,
    isToggled: Boolean = false,
    onclick: () -> Unit = {}
) {
    // With sub-accounts the label is plural-aware: a count of 3 picks the first key, and a count
    // of 1 or less picks the second. The count is also passed as the format argument under a fixed
    // name.
    val balanceLabel = if (productDetail.isMultiCurrencyAccount) {
        val count = productDetail.multiCurrencyCount
        val (labelKey, labelArgs) = Pair(
            if (count > 1) an_2.a(42519) else an_2.a(42520),
            mapOf(an_2.a(42521) to count)
        )
        LocalStrings.current.getString(labelKey, labelArgs)
    } else {
        // Without sub-accounts an inactive account uses a fixed key in place of the item's own
        // balanceLabelKey, so the label matches the alert shown above it.
        LocalStrings.current.getString(
            if (productDetail.isInactive) an_2.a(42522) else productDetail.displayBalanceLabel,
            null
        )
    }
    Column(modifier = modifier) {
        // The alert sits above the label only for inactive accounts and pushes the rest of the
        // column down.
        if (productDetail.isInactive) {
            AlertLabel(
                Modifier.testTag(an_2.a(42523)),
                color = ThemeColor.Semantic.AlertNegative,
                title = LocalStrings.current.getString(an_2.a(42524), null)
            )
        }
        if (isToggled) {
            Row(
                modifier = Modifier.padding(top = 5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = balanceLabel,
                    modifier = Modifier.padding(top = 0.dp),
                    color = ThemeColor.Semantic.TextOnCard.composeColor(),
                    style = Typography.Body
                )
                // The click handler sits before the horizontal padding in the chain, so the padded
                // area around the icon also reacts to taps.
                Icon(
                    painter = painterResource(id = ProtonIcons.Info.id),
                    contentDescription = an_2.a(42526),
                    modifier = Modifier
                        .clickable(onClick = onclick)
                        .padding(horizontal = 5.dp)
                        .testTag(an_2.a(42525)),
                    tint = ThemeColor.Semantic.TextOnCard.composeColor()
                )
            }
        } else {
            Text(
                text = balanceLabel,
                modifier = Modifier.padding(top = 4.dp),
                color = ThemeColor.Semantic.TextOnCard.composeColor(),
                style = Typography.Body
            )
        }
        // AutoScaleDownText keeps the amount on one line by shrinking it. This matters when
        // AccountDetailCard narrows the section for the money lock tag.
        AutoScaleDownText(
            productDetail.displayBalance.getCurrencySymbolInFrontAmount(),
            Modifier.testTag(an_2.a(42527)),
            ThemeColor.Semantic.TextOnCard.composeColor(),
            maxLines = 1,
            style = Typography.Headline
        )
    }
}

/**
 * Emits an eye icon and a gradient label with no container of its own, so the caller's layout
 * places them. Only the icon calls function; the label is not clickable. isRevealed picks the text
 * key, the test tag and a 4dp start padding on the icon.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
fun TapToRevealOrHideView(function: () -> Unit, isRevealed: Boolean) {
    val text = if (isRevealed) {
        LocalStrings.current.getString(an_2.a(42504), null)
    } else {
        LocalStrings.current.getString(an_2.a(42505), null)
    }
    // Remembered per isRevealed value, so the padding only changes when the flag flips.
    val iconPadding = remember(isRevealed) { if (isRevealed) 4.dp else 0.dp }
    Icon(
        painter = painterResource(id = ProtonIcons.Eye.id),
        contentDescription = an_2.a(42507),
        modifier = Modifier
            .testTag(an_2.a(42506))
            .background(Color.Transparent)
            .padding(start = iconPadding)
            .clickable(onClick = function),
        tint = ThemeColor.Semantic.TextOnCard.composeColor()
    )
    // The brush in TextStyle draws a horizontal gradient across the glyphs. This brush-based text
    // styling is why ExperimentalTextApi is opted in above.
    Text(
        text = text,
        modifier = Modifier
            .testTag(if (isRevealed) an_2.a(42508) else an_2.a(42509))
            .padding(start = 4.dp),
        style = TextStyle(
            brush = Brush.horizontalGradient(
                listOf(
                    ThemeColor.Semantic.TextOnCard.composeColor(),
                    ThemeColor.Semantic.GradientHighlight.composeColor()
                )
            ),
            fontSize = FontSize.S.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = ProtonFontFamily
        )
    )
}

/**
 * Front face of a loan: a title chosen by loan type, name and number, then a label line and an
 * amount capped at 160dp wide. Unlike CCCard it keeps its own outstanding flag rather than reading
 * view model state.
 */
@Composable
fun LoanCard(
    modifier: Modifier = Modifier,
    productDetail: LoansProductItem,
    getCCOutstandingBalanceLabelKey: (ProductItem) -> String = { "" },
    onclick: () -> Unit,
) {
    val isShowOutStanding by remember { mutableStateOf(true) }
    // First is the label key, second the due date appended to it
    val amountAndDueText: Pair<String, String?> by remember(isShowOutStanding) {
        derivedStateOf {
            if (isShowOutStanding) {
                Pair(getCCOutstandingBalanceLabelKey(productDetail), null)
            } else {
                Pair(an_2.a(29709), productDetail.paymentDueDate)
            }
        }
    }
    Box(modifier = modifier.fillMaxSize().testTag(an_2.a(42478))) {
        Image(
            painter = painterResource(id = com.sc.ui_resources.R.drawable.loan_pl_base),
            contentDescription = an_2.a(42479),
            modifier = Modifier.fillMaxWidth().aspectRatio(1.5789474f),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 14.dp, top = 14.dp, end = 14.dp, bottom = 12.dp)
        ) {
            // The loan type is compared to fixed strings to choose the title key. Any type that
            // matches none of them falls to the else key, so an unknown type still gets a title.
            CardTitle(
                modifier = Modifier.weight(0.3f),
                icon = ProtonIcons.Play,
                title = LocalStrings.current.getString(
                    when (productDetail.loanType) {
                        an_2.a(42480) -> an_2.a(42481)
                        an_2.a(42482) -> an_2.a(42483)
                        an_2.a(42484) -> an_2.a(42486)
                        else -> an_2.a(42485)
                    },
                    null
                )
            )
            AccountNameAndNum(
                accountName = productDetail.displayName.ifEmpty { productDetail.productName },
                accountNum = productDetail.accountNumber,
                hasToggleIcon = true,
                modifier = Modifier.widthIn(max = 270.dp).weight(0.7f),
                onclick = onclick
            )
            Column(modifier = Modifier.widthIn(max = 160.dp)) {
                val dueDate = amountAndDueText.second
                // labelWithDueDate is null exactly when there is no due date. The Elvis below then
                // falls back to the plain localised label.
                val labelWithDueDate = if (dueDate == null) {
                    null
                } else {
                    LocalStrings.current.getString(amountAndDueText.first, null) + an_2.a(42487) + dueDate
                }
                Text(
                    text = labelWithDueDate ?: LocalStrings.current.getString(amountAndDueText.first, null),
                    modifier = Modifier.padding(top = 4.dp),
                    color = ThemeColor.Semantic.TextOnCard.composeColor(),
                    style = Typography.Body
                )
                Text(
                    text = if (isShowOutStanding) {
                        productDetail.balanceText
                    } else productDetail.dueAmount?.getCurrencySymbolInFrontAmount() ?: an_2.a(42488),
                    modifier = Modifier.padding(top = 5.dp),
                    color = ThemeColor.Semantic.TextOnCard.composeColor(),
                    overflow = TextOverflow.Ellipsis,
                    style = Typography.Title
                )
            }
        }
    }
}

/**
 * Front face of an MPF account, with the same layout as the other faces and a title from a single
 * fixed key. The name comes straight from nickName with no fallback, so an empty nickname leaves
 * the first line blank.
 */
@Composable
fun MPFDetailCard(
    modifier: Modifier = Modifier,
    productDetail: MpfProductItem,
    onclick: () -> Unit
) {
    Box(modifier = modifier.fillMaxSize().testTag(an_2.a(42491))) {
        Image(
            painter = painterResource(id = com.sc.ui_resources.R.drawable.casa_pl_base),
            contentDescription = an_2.a(42492),
            modifier = Modifier.fillMaxWidth().aspectRatio(1.5789474f),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 14.dp, top = 14.dp, end = 14.dp, bottom = 12.dp)
        ) {
            CardTitle(
                modifier = Modifier.weight(0.3f),
                icon = ProtonIcons.Stack,
                title = LocalStringProvider.current.getString(an_2.a(42493), null)
            )
            AccountNameAndNum(
                accountName = productDetail.displayName,
                accountNum = productDetail.accountNumber,
                hasToggleIcon = true,
                modifier = Modifier.widthIn(max = 270.dp).weight(0.7f),
                onclick = onclick
            )
            MPFAmountSection(
                modifier = Modifier, productDetail,
            )
        }
    }
}

/**
 * Shows a fixed localised label above the MPF balance with its currency symbol in front. It has no
 * inactive or sub-account handling, unlike AmountSection.
 */
@Composable
fun MPFAmountSection(
    modifier: Modifier = Modifier,
    productDetail: MpfProductItem
) {
    val amountLabel = LocalStringProvider.current.getString(an_2.a(42489), null)
    Column(modifier = modifier) {
        Text(
            text = amountLabel,
            modifier = Modifier.padding(top = 4.dp),
            color = ThemeColor.Semantic.TextOnCard.composeColor(),
            style = Typography.Body
        )
        Text(
            text = productDetail.displayBalance.getCurrencySymbolInFrontAmount(),
            modifier = Modifier.testTag(an_2.a(42490)),
            color = ThemeColor.Semantic.TextOnCard.composeColor(),
            style = Typography.Headline,
        )
    }
}

/**
 * Front face of a current, savings or time deposit account. It shows a title and icon by account
 * kind, name and number, and the balance. A renew pill is added for eligible time deposits, and a
 * money lock tag whenever a positive locked amount exists.
 */
@Composable
fun AccountDetailCard(
    modifier: Modifier = Modifier,
    productDetail: CasaProductItem,
    onclick: () -> Unit,
    onQuickActionClicked: (QuickLinkEntity?) -> Unit,
    onInfoIconClick: (ProtonBottomSheetDialogConfig) -> Unit
) {
    Box(modifier = modifier.fillMaxSize().testTag(an_2.a(42431))) {
        Image(
            painter = painterResource(id = com.sc.ui_resources.R.drawable.casa_pl_base),
            contentDescription = an_2.a(42432),
            modifier = Modifier.fillMaxWidth().aspectRatio(1.5789474f),
            contentScale = ContentScale.Crop
        )
        // Only a positive locked amount is shown in the money lock tag
        val lockedMoney = remember(productDetail) {
            // With sub-accounts only the total locked amount counts, and without them only the
            // account's own locked amount. A null amount counts as zero, so a total of 0 or null
            // gives null and no tag, while a lockedAmount of 25 on a plain account shows the tag.
            if (productDetail.isMultiCurrencyAccount &&
                (productDetail.moneyLockTotalBalanceInLocalCurrency?.decimalAmount ?: BigDecimal.ZERO) > BigDecimal.ZERO
            ) {
                productDetail.moneyLockTotalBalanceInLocalCurrency
            } else if (!productDetail.isMultiCurrencyAccount) {
                if ((productDetail.moneyLockBalanceInSourceCurrency?.decimalAmount ?: BigDecimal.ZERO) > BigDecimal.ZERO) {
                    productDetail.moneyLockBalanceInSourceCurrency
                } else null
            } else null
        }
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 14.dp, top = 14.dp, end = 14.dp, bottom = 12.dp)
        ) {
            val timerCode = an_2.a(42433)
            // The account is treated as a time deposit when the item says so, or when its product
            // code equals a fixed code. Either case switches the icon to Timer and the title to
            // the time deposit key.
            val isRegularAccount = !productDetail.isTdAccount &&
                !(productDetail.productCode.isNotEmpty() && productDetail.productCode == timerCode)
            CardTitle(
                modifier = Modifier.weight(0.3f),
                icon = if (isRegularAccount) {
                    // Among regular accounts, sub-accounts win over joint ownership when picking
                    // the icon. The title distinguishes only the sub-account case.
                    if (productDetail.isMultiCurrencyAccount) ProtonIcons.ChartPieSlice
                    else if (productDetail.isJointAccount) ProtonIcons.Users
                    else ProtonIcons.Stack
                } else ProtonIcons.Timer,
                title = LocalStrings.current.getString(
                    if (isRegularAccount) {
                        if (productDetail.isMultiCurrencyAccount) an_2.a(42434) else an_2.a(42435)
                    } else an_2.a(42436),
                    null
                )
            )
            AccountNameAndNum(
                accountName = productDetail.displayName.ifEmpty { productDetail.productName },
                accountNum = productDetail.accountNumber,
                hasToggleIcon = true,
                modifier = Modifier.widthIn(max = 270.dp).weight(0.7f),
                onclick = onclick
            )
            // BoxWithConstraints exposes maxWidth so the balance can be sized against the real
            // card width, not a fixed value.
            BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                AmountSection(
                    modifier = if (lockedMoney != null) Modifier.width(maxWidth - 150.dp) else Modifier,
                    productDetail = productDetail,
                    isToggled = false,
                    onclick = { onInfoIconClick.invoke(ProtonBottomSheetDialogConfig()) }
                )
            }
        }
        // The renew pill appears only for a time deposit whose quick link label equals a fixed
        // string. Its click passes that same quick link to onQuickActionClicked.
        if (productDetail.isTdAccount && productDetail.quickLink?.label == an_2.a(42437)) {
            RenewButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .clickable { onQuickActionClicked.invoke(productDetail.quickLink) }
            )
        }
        if (lockedMoney != null) {
            // lockedMoney is read inside the lambda as a smart-cast non-null value, so its amount
            // and symbol are passed to ProtonBalanceIndicator without further checks.
            MoneyLockTag(modifier = Modifier.align(Alignment.BottomEnd)) {
                ProtonBalanceIndicator(
                    lockedMoney.amount,
                    lockedMoney.getCurrencySymbol(),
                    color = ThemeColor.Semantic.TextOnCard,
                    isMasked = true
                )
            }
        }
    }
}

/**
 * A 30dp pill with a gradient border and a localised label, with the same styling as the CCCard
 * view-due button. It has no click handling of its own; the caller adds clickable through
 * modifier.
 */
@Composable
fun RenewButton(
    modifier: Modifier
) {
    Box(
        modifier = modifier
            .padding(end = 14.dp, bottom = 13.dp)
            .wrapContentWidth()
            .height(30.dp)
            .clip(RoundedCornerShape(15.dp))
            .border(
                BorderStroke(
                    1.dp,
                    Brush.linearGradient(
                        0f to Color(android.graphics.Color.parseColor(an_2.a(42500))),
                        1f to Color(android.graphics.Color.parseColor(an_2.a(42501)))
                    )
                ),
                RoundedCornerShape(15.dp)
            )
            .background(ThemeColor.Semantic.CardSurface.composeColor())
    ) {
        Box(modifier = Modifier.padding(horizontal = 15.dp).align(Alignment.Center)) {
            Text(
                text = LocalStrings.current.getString(an_2.a(42503), null),
                color = ThemeColor.Semantic.TextOnCard.composeColor(),
                style = Typography.Button
            )
        }
    }
}

/**
 * Hosts the looping pager of product cards and reports card changes to onCardChanged. Each page
 * keeps its own toggle state, wires clipboard copy and view-due actions to
 * accountDetailsViewModel, and is scaled and shaded by its distance from the centred page.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun CardsSection(
    initIndex: Int,
    pageCount: Int,
    getCurrentIndex: (Int) -> Int,
    getProductItem: (Int) -> ProductItem,
    accountDetailsViewModel: BaseAccountDetailsViewModel,
    revealHideUiType: RevealHideUiType = RevealHideUiType.ICON,
    refreshDetails: (Int) -> Unit,
    onQuickActionClicked: (QuickLinkEntity?) -> Unit,
    onInfoIconClick: (ProtonBottomSheetDialogConfig) -> Unit,
    onCardChanged: suspend (Int) -> Unit
) {
    Column {
        // Start far from page zero so the looping pager can be swiped both ways
        val pagerState = rememberPagerState(initIndex + 10000)
        // snapshotFlow emits the current page at once and on every change. drop(1) skips that
        // first value so onCardChanged only runs after a real swipe, taking the index
        // getCurrentIndex gives for the new page.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }
                .drop(1)
                .onEach { onCardChanged.invoke(getCurrentIndex.invoke(it)) }
                .collect()
        }
        // Keyed on Unit, this runs once when the section enters composition. It resets the view
        // model so the credit card face starts on the outstanding view with no view-due request
        // pending.
        LaunchedEffect(Unit) {
            accountDetailsViewModel.isViewDueRequested.value = false
            accountDetailsViewModel.isShowOutstanding.value = true
        }
        HorizontalPager(
            count = if (pageCount > 1) Int.MAX_VALUE else pageCount,
            modifier = Modifier.fillMaxWidth().testTag(an_2.a(42469)),
            state = pagerState,
            itemSpacing = 17.dp,
            contentPadding = PaddingValues(start = 37.dp, end = 37.dp, bottom = 12.dp)
        ) { page ->
            val currentIndex = getCurrentIndex.invoke(page)
            // rememberSaveable keeps each page's flipped state across configuration changes.
            var isToggled by rememberSaveable { mutableStateOf(false) }
            // Any page change sets the flag back to false, so a card scrolled away comes back
            // unflipped. The first emission on entry is skipped, so a restored flipped state is
            // kept.
            LaunchedEffect(pagerState) {
                snapshotFlow { pagerState.currentPage }.drop(1).collect { isToggled = false }
            }
            // pageFraction is 1 for the centred page and falls to 0 at one page away or more. An
            // offset of 0.25 gives 0.75, so the shade's target alpha is lerp(1, 0, 0.75) = 0.25.
            val pageFraction = 1f - calculateCurrentOffsetForPage(page).absoluteValue.coerceIn(0f, 1f)
            val shadeAlpha by animateFloatAsState(targetValue = lerp(1f, 0f, pageFraction))
            // The colour is Transparent only when the offset is exactly zero, so a fully settled
            // card shows no shade even before the animated alpha reaches 0.
            val shadeColor by remember {
                derivedStateOf {
                    if (calculateCurrentOffsetForPage(page) == 0f) Color.Transparent else Color.Black
                }
            }
            val coroutineScope = rememberCoroutineScope()
            val context = LocalContext.current
            // as? gives null when the returned service is not a ClipboardManager. The copy
            // callback's ?. then skips setting the clip, but the copied message is still shown.
            val clipboardManager = context.getSystemService(an_2.a(31854)) as? ClipboardManager
            val copiedMessage = LocalStrings.current.getString(an_2.a(31855), null)
            // A ViewDueState is rebuilt on each recomposition of the page from five collected view
            // model flows. Every page therefore reads the same shared due state, not per-card
            // state.
            val viewDueState = ViewDueState(
                accountDetailsViewModel.viewDueUiState.collectAsState(),
                accountDetailsViewModel.dueAmount.collectAsState(),
                accountDetailsViewModel.dueDate.collectAsState(),
                accountDetailsViewModel.isViewDueRequested.collectAsState(),
                accountDetailsViewModel.isShowOutstanding.collectAsState()
            )
            DetailCard(
                modifier = Modifier.graphicsLayer {
                    // Scale follows the same fraction as the shade: 1 at the centre and 0.9 at one
                    // page away. An offset of 0.5 gives 0.95. It is set in graphicsLayer, which
                    // reads the offset while drawing.
                    val scale = lerp(
                        0.9f,
                        1f,
                        1f - calculateCurrentOffsetForPage(page).absoluteValue.coerceIn(0f, 1f)
                    )
                    scaleX = scale
                    scaleY = scale
                },
                color = shadeColor.copy(alpha = shadeAlpha),
                isToggled = isToggled,
                setToggled = {
                    isToggled = !isToggled
                    accountDetailsViewModel.onRevealToggled(isToggled)
                },
                onClipClicked = { clipData ->
                    clipboardManager?.setPrimaryClip(clipData)
                    accountDetailsViewModel.showCopiedMessage(context, copiedMessage)
                },
                productItem = getProductItem.invoke(currentIndex),
                viewDue = viewDueState,
                revealHideUiType = revealHideUiType,
                getCCOutstandingBalanceLabelKey = {
                    accountDetailsViewModel.getOutstandingBalanceLabelKey(it)
                },
                onViewDueClicked = {
                    coroutineScope.launch {
                        // Runs in the page's coroutine scope; refreshDetails is called only after
                        // onViewDueClicked returns. The product is fetched again by currentIndex
                        // so the call gets the item shown on this page.
                        accountDetailsViewModel.onViewDueClicked(getProductItem.invoke(currentIndex), viewDueState)
                        refreshDetails.invoke(currentIndex)
                    }
                },
                onQuickActionClicked = onQuickActionClicked,
                onInfoIconClick = onInfoIconClick
            )
        }
    }
}

/**
 * Lays out one card inside a clipped box with a fixed ratio, picks the face, and lays a shade box
 * over it. setToggled is passed as onclick to every face, so their reveal controls flip this card.
 */
@Composable
fun DetailCard(
    modifier: Modifier = Modifier,
    color: Color,
    isToggled: Boolean,
    setToggled: () -> Unit,
    onClipClicked: (ClipData) -> Unit,
    productItem: ProductItem,
    viewDue: ViewDueState,
    revealHideUiType: RevealHideUiType = RevealHideUiType.ICON,
    getCCOutstandingBalanceLabelKey: (ProductItem) -> String = { "" },
    onViewDueClicked: () -> Unit,
    onQuickActionClicked: (QuickLinkEntity?) -> Unit = {},
    onInfoIconClick: (ProtonBottomSheetDialogConfig) -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1.5789474f)
            .clip(RoundedCornerShape(15.dp))
    ) {
        // When toggled any product item shows its back face (ToggleableProductItem is ProductItem).
        if (isToggled) {
            ToggledCard(
                productDetail = productItem as ToggleableProductItem,
                revealHideUiType = revealHideUiType,
                onClipClicked = onClipClicked,
                onclick = setToggled
            )
        } else {
            // The face is chosen by runtime type. An item matching none of the four types leaves
            // the card empty apart from the shade.
            when (productItem) {
                is CasaProductItem -> {
                    AccountDetailCard(
                        productDetail = productItem,
                        onclick = setToggled,
                        onQuickActionClicked = onQuickActionClicked,
                        onInfoIconClick = onInfoIconClick
                    )
                }

                is CreditCardProductItem -> {
                    CCCard(
                        productDetail = productItem,
                        onclick = setToggled,
                        viewDue = viewDue,
                        getCCOutstandingBalanceLabelKey = getCCOutstandingBalanceLabelKey,
                        onViewDueClicked = onViewDueClicked
                    )
                }

                is LoansProductItem -> {
                    LoanCard(
                        productDetail = productItem,
                        getCCOutstandingBalanceLabelKey = getCCOutstandingBalanceLabelKey,
                        onclick = setToggled
                    )
                }
                is MpfProductItem -> {
                    MPFDetailCard(productDetail = productItem, onclick = setToggled)
                }
                else -> {}
            }
        }
        // Shade overlay that fades cards away from the current page
        Box(modifier = Modifier.fillMaxSize().background(color))
    }
}


/**
 * Back face shown while a card is flipped. It shows the title and account number with a copy icon,
 * and the item's revealed label/value pairs at the bottom. It has a control to flip back, whose
 * form depends on revealHideUiType.
 */
@Composable
fun ToggledCard(
    modifier: Modifier = Modifier,
    productDetail: ToggleableProductItem,
    revealHideUiType: RevealHideUiType = RevealHideUiType.ICON,
    onClipClicked: (ClipData) -> Unit,
    onclick: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .testTag(an_2.a(42513))
            .background(ThemeColor.Semantic.CardSurface.composeColor())
    ) {
        // SpaceBetween pushes the title block to the top and the details row to the bottom of the
        // full-height column. No end padding is set here.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 14.dp, top = 20.dp, bottom = 11.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column {
                Text(
                    text = LocalStrings.current.getString(productDetail.numberLabel, null),
                    modifier = Modifier.testTag(an_2.a(42514)),
                    color = ThemeColor.Semantic.TextSecondary.composeColor(),
                    style = Typography.Body
                )
                Spacer(modifier = Modifier.height(3.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = productDetail.accountNumber,
                        modifier = Modifier.testTag(an_2.a(42515)),
                        color = ThemeColor.Semantic.TextOnCard.composeColor(),
                        style = Typography.BodyEmphasis
                    )
                    Icon(
                        painter = painterResource(id = ProtonIcons.CopyBlue.id),
                        contentDescription = an_2.a(42516),
                        modifier = Modifier
                            .padding(start = 5.dp)
                            .clickable {
                                // ClipData is built from a fixed label and the account number.
                                // Copying and the confirmation are left to onClipClicked, which
                                // CardsSection wires to the clipboard and the view model.
                                val data = ClipData.newPlainText(an_2.a(20909), productDetail.accountNumber)
                                onClipClicked.invoke(data)
                            },
                        tint = revealHideUiType.color.composeColor()
                    )
                }
                // ICON_TEXT puts the text toggle under the number, and ICON puts the eye-slash
                // button in the corner instead. Any other value shows neither, so the card can
                // only be flipped back by a page change.
                if (revealHideUiType == RevealHideUiType.ICON_TEXT) {
                    Spacer(modifier = Modifier.height(10.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        TapToRevealOrHideView(function = onclick, isRevealed = false)
                    }
                }
            }
            Column {
                // A null result shows an empty bottom block. Each pair's first value is a string
                // key looked up for the label, and the second is shown as given. Pairs are laid
                // out left to right with 20dp between them.
                val details = productDetail.detailRows
                if (details != null) {
                    Row {
                        for (pair in details) {
                            Column(modifier = Modifier.padding(end = 20.dp)) {
                                Text(
                                    text = LocalStrings.current.getString(pair.first, null),
                                    modifier = Modifier.padding(bottom = 5.dp),
                                    color = ThemeColor.Semantic.TextSecondary.composeColor(),
                                    style = Typography.Body
                                )
                                Text(
                                    text = pair.second,
                                    color = ThemeColor.Semantic.TextOnCard.composeColor(),
                                    style = Typography.BodyEmphasis
                                )
                            }
                        }
                    }
                }
            }
        }
        if (revealHideUiType == RevealHideUiType.ICON) {
            // The modifier order draws a 24dp round button 11dp in from the corner, with its
            // border and fill inside the clip. The clickable comes after the inner 4dp padding, so
            // the tap target is the 16dp area around the icon.
            Icon(
                painter = painterResource(id = ProtonIcons.EyeSlash.id),
                contentDescription = an_2.a(42518),
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(11.dp)
                    .size(24.dp, 24.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .testTag(an_2.a(42517))
                    .border(1.dp, ThemeColor.Semantic.BorderAccent.composeColor())
                    .background(ThemeColor.Semantic.TextOnCard.composeColor())
                    .padding(4.dp)
                    .clickable(onClick = onclick),
                tint = ThemeColor.Semantic.IconOnSurface.composeColor()
            )
        }
    }
}
