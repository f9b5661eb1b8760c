/*
 * Shows a product's details tab: it asks the caller to load details for the selected account and
 * currency, then shows a loading indicator, an error screen or the loaded detail sections.
 * detailsTabScreen chooses what to draw from the ApiResult. accountDetailsList puts every section,
 * then an optional notes block, into one lazy list. detailSection draws each section's non-empty
 * items inside a bordered card, and detailItem sends each item to a row composable according to
 * its runtime type. All rows in a section share one label column width so their values line up.
 * User actions go up through callbacks, except copying, which also writes the clipboard and shows
 * a toast here.
 */
package com.sc.feature_portfolio.product_details.ui

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sc.core_model.entities.AccountEntity
import com.sc.core_model.entities.CopyStringItem
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.DateItem
import com.sc.core_model.entities.DoubleItem
import com.sc.core_model.entities.InfoMoneyItem
import com.sc.core_model.entities.Item
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.MoneyItem
import com.sc.core_model.entities.Product
import com.sc.core_model.entities.QuickLinkEntity
import com.sc.core_model.entities.QuickLinkMoneyItem
import com.sc.core_model.entities.StringItem
import com.sc.feature_portfolio.common.ui.ErrorScreen
import com.sc.feature_portfolio.config.DetailInfoIconPosition
import com.sc.ui.proton.balanceindicator.ProtonBalanceIndicator as BalanceIndicator
import com.sc.ui.proton.balanceindicator.ProtonBalanceIndicatorType
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.FontSize
import com.sc.ui_components.LocalTranslator
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogConfig
import com.sc.ui_components.loadingScreen.LoadingScreen
import com.sc.ui_components.textview.LinkText
import com.sc.ui_components.toast.ToastType
import com.sc.ui_utils.extensions.testTagAndContentDescription
import app.portfolio.state.CvvState
import eqwhbtf.an_2
import app.icons2.ProtonIconLookup
import outline.concat
import app.network.response.ApiResult
import app.theme.ThemeColor as ThemeColorLookup
import toast.ToastFactory
import typography.badgeLarge
import typography.bodyMedium
import typography.bodySmall
import typography.bodyStrong
import typography.caption
import typography.pageTitle
import java.math.BigDecimal

/**
 * Entry point of the tab. The productDetails result decides what is drawn, and a null result or
 * any other result type draws nothing.
 */
@Composable
@Suppress("FunctionNaming")
fun detailsTabScreen(
    selectedAccount: Product?,
    productDetails: ApiResult<AccountEntity>?,
    selectedCurrency: String?,
    onLoadDetail: (String) -> Unit,
    onInfoIconClick: (ProtonBottomSheetDialogConfig) -> Unit,
    showCardCvvIconClick: () -> Unit,
    cardCVVDetails: CvvState,
    notes: Triple<String, String, String>,
    showMoneyLockIncreaseButton: Boolean = true,
    onCopyClick: (() -> Unit)? = {},
    onMoneyLockClick: (Boolean, InfoMoneyItem) -> Unit
) {
    // Keyed on account and currency, so the load request runs again only when one of them changes,
    // not on every recomposition. A null currency falls back to a fixed default code.
    LaunchedEffect(selectedAccount, selectedCurrency) {
        onLoadDetail(selectedCurrency ?: an_2.a(39281))
    }

    when (productDetails) {
        is ApiResult.LoadingResult -> {
            // While loading, only the indicator is drawn, pushed 20dp down from the top.
            LoadingScreen(
                modifier = Modifier.padding(top = 20.dp)
            )
        }
        is ApiResult.SuccessResult -> {
            // Only a success result carries data. That data and every callback are passed on
            // unchanged.
            accountDetailsList(selectedAccount, productDetails.data, onInfoIconClick,
                showCardCvvIconClick, cardCVVDetails, notes, showMoneyLockIncreaseButton, onCopyClick,
                onMoneyLockClick)
        }
        is ApiResult.ErrorResult -> {
            // Any error result shows the shared error screen with a fixed message key, whatever
            // the error contents are.
            ErrorScreen(an_2.a(28597))
        }
        else -> {}
    }
}

/**
 * Builds one lazily composed list with a lazy item per section, followed by the notes block. When
 * the detail is null nothing is drawn at all, not even an empty list, so the notes also stay
 * hidden.
 */
@Composable
@Suppress("FunctionNaming")
fun accountDetailsList(
    selectedAccount: Product?,
    accountDetail: AccountEntity?,
    onInfoIconClick: (ProtonBottomSheetDialogConfig) -> Unit,
    showCardCvvIconClick: () -> Unit,
    cardCVVDetails: CvvState,
    notes: Triple<String, String, String>,
    showMoneyLockIncreaseButton: Boolean = true,
    onCopyClick: (() -> Unit)? = {},
    onMoneyLockClick: (Boolean, InfoMoneyItem) -> Unit
) {

    // Remembered scroll state, so the list keeps its position across recompositions of this
    // composable.
    val listState = rememberLazyListState()

    accountDetail?.let { detail ->
        LazyColumn (
            modifier = Modifier
                .fillMaxSize()
                .testTagAndContentDescription(an_2.a(28590)),
            state = listState
        ) {
            // Each section becomes one lazy item, and its list position is passed on so the first
            // section gets a smaller top padding. A null copy callback is replaced by a no-op
            // because detailSection needs a non-null one. A null section list leaves only the
            // notes.
            detail.detailSection?.let { sections ->
                itemsIndexed(sections) { index, section ->
                    detailSection(
                        selectedAccount,
                        section.name,
                        section.fields,
                        section.quickLink,
                        onInfoIconClick,
                        showCardCvvIconClick,
                        cardCVVDetails,
                        index,
                        showMoneyLockIncreaseButton,
                        onCopyClick ?: {},
                        onMoneyLockClick
                    )
                }
            }
            // The first element of the triple serves as the notes heading, and notes are drawn
            // only when it is non-empty. The second element is checked inside notesSection, and
            // the third is always drawn there.
            if (notes.first.isNotEmpty()) {
                item {
                    notesSection(notes)
                }
            }
        }
    }
}

/**
 * Draws a translated section title above a rounded, bordered card that holds the section's rows,
 * with dividers between them.
 */
@Composable
@Suppress("FunctionNaming")
fun detailSection(
    selectedAccount: Product?,
    title: String,
    detailItems: List<Item>,
    quickLink: QuickLinkEntity?,
    onInfoIconClick: (ProtonBottomSheetDialogConfig) -> Unit,
    showCardCvvIconClick: () -> Unit,
    cardCVVDetails: CvvState,
    index: Int = 0,
    showMoneyLockIncreaseButton: Boolean = true,
    onCopyClick: () -> Unit,
    onMoneyLockClick: (Boolean, InfoMoneyItem) -> Unit
) {
    // The first section gets 12dp of top padding and later ones get 22dp. For example, index 0
    // gives 12dp and index 3 gives 22dp. Bottom padding is always 10dp.
    val verticalPadding = if (index == 0) 12f else 22f
    val horizontalPadding = 15f
    // One specific section title narrows the label column from 134dp to 97dp. This width goes to
    // every row in the section, so labels and values line up within it.
    val labelTextWidth = if (title == an_2.a(28589)) 97f else 134f
    Column (
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = horizontalPadding.dp,
                top = verticalPadding.dp,
                end = horizontalPadding.dp,
                bottom = 10.dp
            ),
    ) {
        Row {
            Text(
                text = LocalTranslator.current.translate(title, null),
                modifier = Modifier.padding(bottom = 12.dp),
                style = pageTitle
            )
            // The quick link is accepted but nothing is drawn for it
            if (quickLink != null) {
            }
        }
        // The clip comes before border and background so both follow the 6dp rounded corners. The
        // padding comes last so the rows sit inside the border.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(6.dp))
                .border(1.dp, ThemeColorLookup.Light.Border.color())
                .background(ThemeColorLookup.Light.Surface.color())
                .padding(horizontal = horizontalPadding.dp, vertical = 5.dp)
        ) {
            // Items with an empty displayValue are dropped before drawing, so they neither render
            // nor get a divider.
            val notEmptyItems = detailItems.filter { item -> item.displayValue.isNotEmpty() }
            // This index counts the filtered items and hides the section index parameter inside
            // the loop.
            notEmptyItems.forEachIndexed { index, item ->
                detailItem(
                    selectedAccount = selectedAccount,
                    item = item,
                    onInfoIconClick = onInfoIconClick,
                    showCardCvvIconClick = showCardCvvIconClick,
                    cardCVVDetails = cardCVVDetails,
                    labelTextWidth = labelTextWidth,
                    showMoneyLockIncreaseButton = showMoneyLockIncreaseButton,
                    onCopyClick = onCopyClick,
                    onMoneyLockClick = onMoneyLockClick
                )
                // Dividers go only between rows. With 3 items, dividers follow indexes 0 and 1 but
                // not 2. A single item gets none, and no items leaves an empty card.
                if (index < notEmptyItems.size - 1) {
                    Divider(
                        color = ThemeColorLookup.Light.GreyLighter.color(),
                        thickness = 1.dp
                    )
                }
            }
        }
    }
}

/**
 * Picks a row composable from the item's runtime type. Any Item type not listed here renders
 * nothing, although its displayValue was non-empty.
 */
@Composable
@Suppress("FunctionNaming")
fun detailItem(
    selectedAccount: Product?,
    item: Item,
    onInfoIconClick: (ProtonBottomSheetDialogConfig) -> Unit,
    showCardCvvIconClick: () -> Unit,
    cardCVVDetails: CvvState,
    labelTextWidth: Float = 134f,
    showMoneyLockIncreaseButton: Boolean = true,
    onCopyClick: () -> Unit,
    onMoneyLockClick: (Boolean, InfoMoneyItem) -> Unit
) {
    when (item) {
        is StringItem -> {
            stringDetailItem(item, labelTextWidth, onInfoIconClick)
        }
        is MoneyItem -> {
            moneyDetailItem(item, labelTextWidth)
        }
        is QuickLinkMoneyItem -> {
            // A QuickLinkMoneyItem is rebuilt as a MoneyItem from its name, status, link and value
            // so that it shares the plain money row. Its link does not become anything tappable
            // here.
            moneyDetailItem(MoneyItem(item.name, item.status, item.link, item.value), labelTextWidth)
        }
        is DateItem -> {
            dateDetailItem(item, labelTextWidth)
        }
        is CopyStringItem -> {
            copyStringDetailItem(item, labelTextWidth, onCopyClick)
        }
        is InfoMoneyItem -> {
            // An InfoMoneyItem with one specific name is drawn as a money-lock row, with its lock
            // icon and optional increase action. All other InfoMoneyItems use the generic info
            // row.
            if (item.name == an_2.a(28581)) {
                moneyLockItem(item, labelTextWidth, showMoneyLockIncreaseButton, onMoneyLockClick, onInfoIconClick)
            } else {
                infoMoneyDetailItem(selectedAccount, item, onInfoIconClick, labelTextWidth)
            }
        }
        is DoubleItem -> {
            // A DoubleItem shows the card expiry value and the CVV side by side in one row.
            expiryDateCvvItem(item, showCardCvvIconClick, cardCVVDetails, labelTextWidth)
        }
        else -> {}
    }
}

/**
 * A row with a fixed-width label and a value, plus an optional info icon pushed to the far end by
 * SpaceBetween.
 */
@Composable
@Suppress("FunctionNaming")
fun stringDetailItem(
    item: StringItem,
    labelTextWidth: Float = 134f,
    onInfoIconClick: (ProtonBottomSheetDialogConfig) -> Unit
) {
    val itemSpacing = 15f
    Row(
        modifier = Modifier.padding(horizontal = 2.dp, vertical = itemSpacing.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = LocalTranslator.current.translate(item.name, null),
            modifier = Modifier.width(labelTextWidth.dp),
            color = ThemeColorLookup.Light.GreyLight.color(),
            style = pageTitle
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // For one specific item name, the translated value is split on a fixed separator and
            // each piece is drawn on its own 20dp-high line. For example, a value containing two
            // separators gives three lines.
            if (item.name == an_2.a(28630)) {
                Column(modifier = Modifier.fillMaxHeight()) {
                    LocalTranslator.current.translate(item.value, null).split(an_2.a(28631)).forEach {
                        Text(
                            text = it,
                            modifier = Modifier
                                .padding(start = itemSpacing.dp)
                                .height(20.dp),
                            style = bodyMedium
                        )
                    }
                }
            } else {
                Text(
                    text = LocalTranslator.current.translate(item.value, null),
                    modifier = Modifier.padding(start = itemSpacing.dp),
                    style = bodyMedium
                )
            }
            // The icon appears only when the item names one and the lookup turns that name into a
            // drawable id. Otherwise the row has no icon.
            item.icon?.let { icon ->
                ProtonIconLookup.getIconIdByName(icon)?.let {
                    // A missing infoText falls back to a fixed key. Translation happens during
                    // composition, so the click handler only sends text that is already
                    // translated.
                    val description = item.infoText ?: an_2.a(28632)
                    val descriptionText = LocalTranslator.current.translate(description, null)
                    Icon(
                        modifier = Modifier
                            .padding(start = 5.dp, end = 5.dp)
                            .clickable {
                                // A tap asks the caller to open a one-button, icon-style bottom
                                // sheet with the description. Dismissing it does nothing here.
                                onInfoIconClick(
                                    ProtonBottomSheetDialogConfig(
                                        message = descriptionText,
                                        onDismiss = {},
                                        buttonCount = 1,
                                        isIconType = true
                                    )
                                )
                            }
                            .testTagAndContentDescription(an_2.a(28633)),
                        painter = painterResource(it),
                        tint = ThemeColorLookup.Light.Blue.color(),
                        contentDescription = an_2.a(28634)
                    )
                }
            }
        }
    }
}

/**
 * A money row: the label, then a balance indicator styled by credit or debit type, with an
 * optional secondary amount below it.
 */
@Composable
@Suppress("FunctionNaming")
fun moneyDetailItem(
    item: MoneyItem,
    labelTextWidth: Float = 134f
){
    val itemSpacing = 15f
    // For a negative decimalAmount, the first character of the formatted amount is removed and a
    // fixed prefix is joined in front of the currency code. Zero and positive values pass through
    // unchanged. For example, decimalAmount -12.50 with amount text of one leading character plus
    // "12.50" shows "12.50" next to the prefixed code.
    val (currencyText, amountText) = if (item.value.decimalAmount < BigDecimal.ZERO) {
        Pair(concat(an_2.a(28614), item.value.currencyCode), item.value.amount.substring(1))
    } else {
        Pair(item.value.currencyCode, item.value.amount)
    }
    Row(
        modifier = Modifier.padding(horizontal = 2.dp, vertical = itemSpacing.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = LocalTranslator.current.translate(item.name, null),
            modifier = Modifier.width(labelTextWidth.dp),
            color = ThemeColorLookup.Light.GreyLight.color(),
            style = pageTitle
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = itemSpacing.dp)
        ) {
            Column {
                BalanceIndicator(
                    amountText,
                    currencyText,
                    type = when (item.value.type) {
                        // Credit maps to the CREDIT indicator style. Debit and any other or
                        // missing type share DEFAULT.
                        CreditDebit.Credit -> ProtonBalanceIndicatorType.CREDIT
                        CreditDebit.Debit -> ProtonBalanceIndicatorType.DEFAULT
                        else -> ProtonBalanceIndicatorType.DEFAULT
                    },
                    size = FontSize.L,
                    style = bodySmall,
                )
                // The optional secondary amount is drawn in parentheses-style text under the main
                // balance, in the same column.
                item.secondaryValue?.let {
                    balanceWithParenthesis(it)
                }
            }
        }
    }
}

/**
 * Builds one annotated string from a fixed opening piece, the currency code joined to a fixed
 * separator, the amount and a fixed closing piece.
 */
@Composable
@Suppress("FunctionNaming")
fun balanceWithParenthesis(value: MoneyEntity) {
    // Adds a 2dp gap between this text and the balance indicator above it.
    Spacer(modifier = Modifier.height(2.dp))
    val formattedBalance = buildAnnotatedString {
        append(an_2.a(28566))
        append(value.currencyCode + an_2.a(28567))
        // Only the amount takes the bold weight of bodyStrong. The other pieces keep bodyMedium
        // from the Text style.
        withStyle(SpanStyle(fontWeight = bodyStrong.fontWeight)) {
            append(value.amount)
        }
        append(an_2.a(28568))
    }
    Text(
        text = formattedBalance,
        color = ThemeColorLookup.Light.SecondaryText.color(),
        style = bodyMedium,
    )
}

/**
 * An info money row: the label, a colored balance, an info icon that opens a dialog, and a
 * translated caption from additionalText when it is present.
 */
@Composable
@Suppress("FunctionNaming", "LongMethod")
fun infoMoneyDetailItem(
    selectedAccount: Product?,
    item: InfoMoneyItem,
    onInfoIconClick: (ProtonBottomSheetDialogConfig) -> Unit,
    labelTextWidth: Float = 134f
) {
    val itemSpacing = 15f
    // Declared with var because the overpaid branch replaces the default balance color with green.
    var balanceColor: ThemeColorLookup = ThemeColorLookup.Base.BalanceDefault

    // Three cases. An overpaid value turns green, gets a prefixed currency and loses its first
    // character only when that character matches a fixed one. A negative value gets a prefixed
    // currency and always loses its first character. Anything else passes through unchanged.
    // Overpaid is checked first, so it wins even if decimalAmount is negative.
    val (currency, amount) = if (item.value.isOverpaid()) {
        balanceColor = ThemeColorLookup.Light.Green
        val currency: String = concat(an_2.a(28609), item.value.currencyCode)
        var amount = item.value.amount
        // Because this removal depends on the leading character, an overpaid amount that does not
        // start with it is shown in full.
        if (amount.startsWith(an_2.a(28610))) {
            amount = amount.substring(1)
        }
        Pair(currency, amount)
    } else {
        if (item.value.decimalAmount < BigDecimal.ZERO) {
            val currency: String = concat(an_2.a(28611), item.value.currencyCode)
            val amount: String = item.value.amount.substring(1)
            Pair(currency, amount)
        } else {
            val currency: String = item.value.currencyCode
            val amount: String = item.value.amount
            Pair(currency, amount)
        }
    }

    val infoIconPosition = DetailInfoIconPosition.END_OF_LINE
    // The label is translated once and reused both for the row text and for the dialog title.
    val labelText = LocalTranslator.current.translate(item.name, null)

    // The icon is built once as a composable lambda and called where it is placed. It draws
    // nothing when item.icon does not resolve to a drawable.
    val iconCreator: @Composable () -> Unit = {
        ProtonIconLookup.getIconIdByName(item.icon)?.let {
            Icon(
                modifier = Modifier
                    .padding(start = 5.dp, end = 5.dp)
                    .clickable {
                        // Opens an info-mode dialog with the translated label as its title and
                        // additionalText as its content. A null additionalText gives empty
                        // content.
                        onInfoIconClick(
                            ProtonBottomSheetDialogConfig(
                                titleProvider = { labelText },
                                messageProvider = { item.additionalText.orEmpty() },
                                mode = DialogMode.Info,
                            )
                        )
                    }
                    .testTagAndContentDescription(an_2.a(11523)),
                painter = painterResource(it),
                tint = ThemeColorLookup.Light.Blue.color(),
                contentDescription = an_2.a(11524)
            )
        }
    }

    Row(
        modifier = Modifier.padding(horizontal = 2.dp, vertical = itemSpacing.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Row(
                    modifier = Modifier.width(labelTextWidth.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A weight with fill set to false lets a long label shrink and wrap inside the
                    // fixed label width without stretching a short one.
                    Text(
                        text = labelText,
                        modifier = Modifier.weight(1f, fill = false),
                        color = ThemeColorLookup.Light.GreyLight.color(),
                        style = pageTitle
                    )
                    if (infoIconPosition == DetailInfoIconPosition.RIGHT_OF_LABEL) {
                        iconCreator()
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A weight of 1 gives the balance column all the remaining width, which keeps
                    // the icon at the right edge of the row.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = itemSpacing.dp)
                    ) {
                        BalanceIndicator(
                            amount,
                            currency,
                            color = balanceColor,
                            style = bodySmall,
                            modifier = Modifier
                        )
                        item.secondaryValue?.let {
                            balanceWithParenthesis(it)
                        }
                    }
                    iconCreator()
                }
            }
            // When additionalText is present, it also appears as a translated caption below the
            // whole label-and-balance line.
            item.additionalText?.let {
                Text(
                    text = LocalTranslator.current.translate(it, null),
                    modifier = Modifier.padding(top = 4.dp),
                    color = ThemeColorLookup.Light.SecondaryText.color(),
                    style = caption
                )
            }
        }
    }
}


/**
 * A money-lock row: the label with a question-style info icon, the locked balance with a lock
 * icon, and an optional increase action at the end.
 */
@Composable
@Suppress("FunctionNaming", "LongMethod")
fun moneyLockItem(
    item: InfoMoneyItem,
    labelTextWidth: Float = 134f,
    showMoneyLockIncreaseButton: Boolean = true,
    onMoneyLockClick: (Boolean, InfoMoneyItem) -> Unit,
    onInfoIconClick: (ProtonBottomSheetDialogConfig) -> Unit
){
    val itemSpacing = 15f
    // Applies the same sign handling as moneyDetailItem. A negative amount loses its first
    // character and the currency code gets a fixed prefix.
    val (currency, amount) = if (item.value.decimalAmount < BigDecimal.ZERO) {
        Pair(concat(an_2.a(28619), item.value.currencyCode), item.value.amount.substring(1))
    } else {
        Pair(item.value.currencyCode, item.value.amount)
    }
    Row(
        modifier = Modifier.padding(horizontal = 2.dp, vertical = itemSpacing.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier.width(labelTextWidth.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = LocalTranslator.current.translate(item.name, null),
                color = ThemeColorLookup.Light.GreyLight.color(),
                style = pageTitle
            )
            // The dialog's positive button calls onMoneyLockClick with true, while the increase
            // text below calls it with false. The boolean tells the caller which entry point the
            // user took. The dialog title is item.name as given.
            ProtonIconLookup.getIconIdByName(item.icon)?.let {
                Icon(
                    modifier = Modifier
                        .padding(start = 10.dp, end = 5.dp)
                        .clickable {
                            onInfoIconClick(
                                ProtonBottomSheetDialogConfig(
                                    icon = ProtonIcons.Question,
                                    titleProvider = { item.name },
                                    messageProvider = { item.additionalText.orEmpty() },
                                    mode = DialogMode.Info,
                                    onShow = {},
                                    onHide = {},
                                    onPrimaryButtonClick = { onMoneyLockClick(true, item) },
                                    onSecondaryButtonClick = {}
                                )
                            )
                        }
                        .testTagAndContentDescription(an_2.a(28621)),
                    painter = painterResource(it),
                    tint = ThemeColorLookup.Light.Blue.color(),
                    contentDescription = an_2.a(28622)
                )
            }
        }
        // A fixed 15dp gap separates the label column from the balance.
        Spacer(modifier = Modifier.width(itemSpacing.dp))
        // A weight of 1 lets the balance take the leftover width, which pushes the increase text
        // to the end of the row. showLockIcon adds the lock mark to this balance only.
        BalanceIndicator(
            amount,
            currency,
            type = when (item.value.type) {
                CreditDebit.Credit -> ProtonBalanceIndicatorType.CREDIT
                CreditDebit.Debit -> ProtonBalanceIndicatorType.DEFAULT
                else -> ProtonBalanceIndicatorType.DEFAULT
            },
            size = FontSize.L,
            style = bodySmall,
            showLockIcon = true,
            modifier = Modifier.weight(1f)
        )
        // The increase action is drawn only when the flag is true, which is the default through
        // every caller in this file.
        if (showMoneyLockIncreaseButton) {
            Spacer(modifier = Modifier.width(5.dp))
            // fillMaxHeight with wrapContentHeight centers the text vertically while making the
            // full row height tappable.
            Text(
                text = LocalTranslator.current.translate(an_2.a(28623), null),
                modifier = Modifier
                    .fillMaxHeight()
                    .wrapContentHeight(Alignment.CenterVertically)
                    .clickable {
                        onMoneyLockClick(false, item)
                    },
                color = ThemeColorLookup.Light.Blue.color(),
                style = bodyMedium
            )
        }
    }
}

/**
 * A date row that shows displayValue exactly as given, without running it through the translator.
 */
@Composable
@Suppress("FunctionNaming")
fun dateDetailItem(
    item: DateItem,
    labelTextWidth: Float = 134f
) {
    val itemSpacing = 15f
    Row(
        modifier = Modifier.padding(horizontal = 2.dp, vertical = itemSpacing.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = LocalTranslator.current.translate(item.name, null),
            modifier = Modifier.width(labelTextWidth.dp),
            color = ThemeColorLookup.Light.GreyLight.color(),
            style = pageTitle
        )
        Text(
            text = item.displayValue,
            modifier = Modifier
                .padding(start = itemSpacing.dp)
                .fillMaxWidth(),
            style = bodyMedium
        )
    }
}

/**
 * A row whose icon copies item.value to the system clipboard, notifies the caller and shows a copy
 * toast.
 */
@Composable
@Suppress("FunctionNaming")
fun copyStringDetailItem(
    item: CopyStringItem,
    labelTextWidth: Float = 134f,
    onCopyClick: () -> Unit
) {
    val itemSpacing = 15f
    Row(
        modifier = Modifier.padding(horizontal = 2.dp, vertical = itemSpacing.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The context and both translated strings are read during composition, because composition
        // locals cannot be read inside the click lambda.
        val context = LocalContext.current
        // A system service is looked up by name and cast to ClipboardManager. The lookup runs on
        // every composition of this row.
        val clipboard = context.getSystemService(an_2.a(28569)) as ClipboardManager
        val toastMessage = LocalTranslator.current.translate(an_2.a(28571), null)
        val copyTitle = LocalTranslator.current.translate(item.name, null)

        Text(
            text = copyTitle,
            modifier = Modifier.width(labelTextWidth.dp),
            color = ThemeColorLookup.Light.GreyLight.color(),
            style = pageTitle
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = item.value,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = itemSpacing.dp),
                style = bodyMedium
            )
            // The copy icon appears only when the item names an icon that resolves. Without one
            // there is no way to copy from this row.
            item.icon?.let { icon ->
                ProtonIconLookup.getIconIdByName(icon)?.let {
                    Icon(
                        modifier = Modifier
                            .padding(start = 5.dp, end = 5.dp)
                            .clickable {
                                // The caller is notified first. Then a plain-text clip labelled
                                // with the translated name is set, and finally a copy-type toast
                                // with the translated message is shown.
                                onCopyClick()
                                val clip = ClipData.newPlainText(copyTitle, item.value)
                                clipboard.setPrimaryClip(clip)
                                ToastFactory.create(context, toastMessage, ToastType.Copy).show()
                            },
                        painter = painterResource(it),
                        contentDescription = an_2.a(28572),
                        tint = ThemeColorLookup.Light.Blue.color()
                    )
                }
            }
        }
    }
}

/**
 * Draws the notes block: the heading, an optional subtitle and a rich-text body. It assumes the
 * caller has already checked that the heading is non-empty.
 */
@Composable
@Suppress("FunctionNaming")
fun notesSection(notes: Triple<String, String, String>) {
    val horizontalPadding = 15.dp
    Column(
        modifier = Modifier.padding(start = horizontalPadding, top = 32.dp, end = horizontalPadding, bottom = 40.dp)
    ) {
        Text(
            text = notes.first,
            modifier = Modifier
                .padding(bottom = 12.dp)
                .testTag(an_2.a(28627)),
            style = badgeLarge
        )
        // The subtitle is skipped when the second element is empty, so the body then follows the
        // heading directly.
        if (notes.second.isNotEmpty()) {
            Text(
                text = notes.second,
                modifier = Modifier.testTag(an_2.a(28628)),
                style = bodyMedium.copy(color = ThemeColorLookup.Light.NotesText.color())
            )
        }
        // The third element is always passed to LinkText, even when empty. The first line starts
        // at 0sp and wrapped lines are indented 15sp.
        LinkText(
            notes.third,
            Modifier.testTag(an_2.a(28629)),
            bodyStrong.copy(
                color = ThemeColorLookup.Light.NotesText.color(),
                textIndent = TextIndent(firstLine = 0.sp, restLine = 15.sp)
            )
        )
    }
}

/**
 * An expiry-and-CVV row: the label and expiry on the left, and a CVV label, CVV text and a toggle
 * icon on the right.
 */
@Composable
@Suppress("FunctionNaming", "LongMethod")
fun expiryDateCvvItem(
    item: DoubleItem,
    showCardCvvIconClick: () -> Unit,
    cardCVVDetails: CvvState,
    labelTextWidth: Float = 134f,
) {
    val itemSpacing = 15f
    // Remembered holders that start with a fixed icon name and fixed text. Both are set again from
    // cardCVVDetails on every composition below, so they always follow the current state.
    val cvvIcon = remember { mutableStateOf(an_2.a(28601)) }
    val cvvText = remember { mutableStateOf(an_2.a(28602)) }

    // The CVV is shown only once it was loaded and made visible
    if (cardCVVDetails is CvvState.CvvSuccess && cardCVVDetails.isCvvVisible) {
        cvvIcon.value = an_2.a(28603)
        cvvText.value = cardCVVDetails.cvv
    } else {
        cvvIcon.value = an_2.a(28601)
        // In any other state, the text comes from the secret sub item's value, or from a fixed
        // default when the sub item or its secret is absent.
        cvvText.value = item.subItem?.secretItem?.value ?: an_2.a(28602)
    }

    Row(
        modifier = Modifier.padding(horizontal = 2.dp, vertical = itemSpacing.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight of 1 gives the label and expiry the leftover width, while the CVV group on the
        // right only wraps its content.
        Row(modifier = Modifier.weight(1f)) {
            Text(
                text = LocalTranslator.current.translate(item.name, null),
                modifier = Modifier.width(labelTextWidth.dp),
                color = ThemeColorLookup.Light.GreyLight.color(),
                style = pageTitle
            )
            Text(
                text = item.displayValue,
                modifier = Modifier.padding(start = itemSpacing.dp),
                style = bodyMedium
            )
        }
        Row(modifier = Modifier.wrapContentWidth()) {
            // The CVV label is the secret sub item's name when one is present, otherwise a fixed
            // key, and it is translated in both cases.
            Text(
                text = LocalTranslator.current.translate(
                    item.subItem?.secretItem?.name ?: an_2.a(28604),
                    null
                ),
                modifier = Modifier
                    .padding(start = 35.dp)
                    .wrapContentWidth(),
                color = ThemeColorLookup.Light.GreyLight.color(),
                style = pageTitle
            )
            Text(
                text = cvvText.value,
                modifier = Modifier
                    .padding(start = 20.dp, end = itemSpacing.dp)
                    .wrapContentWidth(),
                style = bodyMedium
            )
            // The icon name follows the CVV state. A tap only calls showCardCvvIconClick, and the
            // row changes only when the caller passes in a new CvvState.
            ProtonIconLookup.getIconIdByName(cvvIcon.value)?.let {
                Icon(
                    modifier = Modifier
                        .padding(start = 5.dp, end = 5.dp)
                        .clickable {
                            showCardCvvIconClick()
                        },
                    painter = painterResource(it),
                    contentDescription = an_2.a(28605),
                    tint = ThemeColorLookup.Light.Blue.color()
                )
            }
        }
    }
}
