/*
 * Renders the details of an MPF account from an ApiResult as a loading view, an in-screen error,
 * or a scrolling list of fund cards followed by a numbered disclosure list. A load is requested
 * through onLoadDetail, and its outcome comes back only through productDetails; this composable
 * keeps no load state of its own. In the success case the funds are split into two groups by type,
 * and each group gets a heading and one MpfExpandableCardItem per fund. Every card pairs
 * MPFAccountHeader, with its balance label and amount, with ExpandedMPFCardItemContent, which
 * lists units, price and position date.
 */
package com.sc.feature_wealth.ui.productDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sc.core_config.LocalStringResolver
import com.sc.core_model.entities.AccountEntity
import com.sc.core_model.entities.MPFFundEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.Product
import com.sc.ui.proton.balanceindicator.ProtonBalanceIndicator
import com.sc.ui.proton.theme.FontSize
import com.sc.ui_components.error.InScreenError
import com.sc.ui_components.item.CurrencyAmount
import com.sc.ui_components.item.ExpandableInvestmentCard
import com.sc.ui_components.item.NullText
import com.sc.ui_components.loadingScreen.LoadingScreen
import com.sc.ui_components.numberedList.NumberedListText
import crypto.StringDecryptor
import app.i18n.translateInScope
import palette.AppColors
import app.network.response.ApiResult
import app.theme3.Typography
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

@Composable
fun MPFProductDetailsScreen(
    selectedAccount: Product?,
    productDetails: ApiResult<AccountEntity>?,
    onLoadDetail: () -> Unit,
) {
    // Keyed on selectedAccount, so onLoadDetail runs on first composition and again whenever a
    // different account is passed in. Recompositions caused only by a new productDetails value do
    // not start another load.
    LaunchedEffect(selectedAccount) {
        onLoadDetail()
    }

    // A null productDetails, or any result type not matched below, falls to the else branch and
    // draws nothing.
    when (productDetails) {
        is ApiResult.SuccessResult -> {
            Column(
                modifier = Modifier
                    .padding(start = 15.dp, end = 15.dp, bottom = 10.dp)
                    .verticalScroll(rememberScrollState())
            ) {

                // Funds are grouped by comparing type against two decrypted keys, so a fund whose
                // type matches neither key never appears on screen. If data or mpfFunds is null,
                // both groups are null and only the disclosure section renders.
                val fundsOfFirstType = productDetails.data?.mpfFunds?.filter { it?.type == StringDecryptor.decrypt((26874)) }
                val fundsOfSecondType = productDetails.data?.mpfFunds?.filter { it?.type == StringDecryptor.decrypt((26875)) }

                // The heading is shown only when the group has at least one element, so an absent
                // or empty group leaves no title behind.
                if (!fundsOfFirstType.isNullOrEmpty()) {
                    Text(
                        LocalStringResolver.current.getString(StringDecryptor.decrypt(26876), null),
                        modifier = Modifier
                            .padding(top = 22.dp, bottom = 12.dp)
                            .testTag(StringDecryptor.decrypt(26877)),
                        style = Typography.body,
                    )
                }

                // The let skips null elements inside the group, so they render no card and take no
                // space.
                fundsOfFirstType?.forEach {
                    it?.let {
                        MpfExpandableCardItem(mpfFund = it)
                    }
                }

                // The second group follows the same rules as the first and is always placed below
                // it.
                if (!fundsOfSecondType.isNullOrEmpty()) {
                    Text(
                        LocalStringResolver.current.getString(StringDecryptor.decrypt(26878), null),
                        modifier = Modifier
                            .padding(top = 22.dp, bottom = 12.dp)
                            .testTag(StringDecryptor.decrypt(26879)),
                        style = Typography.body,
                    )
                }

                fundsOfSecondType?.forEach {
                    it?.let {
                        MpfExpandableCardItem(mpfFund = it)
                    }
                }

                // The disclosure heading and list are rendered unconditionally, even when both
                // fund groups are empty.
                Text(
                    LocalStringResolver.current.getString(StringDecryptor.decrypt(26880), null),
                    modifier = Modifier.padding(top = 32.dp, bottom = 12.dp),
                    style = Typography.body,
                )

                val disclosureText = LocalStringResolver.current.getString(StringDecryptor.decrypt(26881), null)
                val separator = StringDecryptor.decrypt(26882)
                // Each piece of the split becomes one numbered item, and the replace then restores
                // the separator inside an item wherever the second decrypted token appears. For
                // example, text shaped as "A<sep>B<token>C" yields two items, "A" and "B<sep>C".
                val orderOfCareSource = disclosureText.split(separator)
                NumberedListText(items = orderOfCareSource.map { item ->
                    item.replace(StringDecryptor.decrypt(26883), separator)
                })

                // Leaves 32dp of empty space after the list at the end of the scrolled content.
                Spacer(modifier = Modifier.size(32.dp))
            }
        }
        is ApiResult.LoadingResult -> {
            // The loading placeholder scales to fill the available width.
            LoadingScreen(
                modifier = Modifier.padding(top = 5.dp),
                contentScale = ContentScale.FillWidth
            )
        }
        is ApiResult.ErrorResult -> {
            // Filling the height and centring horizontally places the error message in the middle
            // of the screen width, 20dp below the top.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 15.dp, top = 20.dp, end = 15.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                InScreenError(
                    modifier = Modifier.wrapContentSize(),
                    message = LocalStringResolver.current.getString(StringDecryptor.decrypt(26884), null),
                    textColor = AppColors.ColorToken.Accent.color()
                )
            }
        }
        else -> {
            // NO-OP
        }
    }
}

@Composable
fun MPFAccountHeader(displayBalanceLabel: String, amount: MoneyEntity) {
    // SpaceBetween pushes the translated label to the start edge and the currency amount to the
    // end edge, and both are centred vertically in the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = translateInScope(displayBalanceLabel),
            style = Typography.body,
            color = AppColors.ColorToken.HeaderText.color()
        )
        CurrencyAmount(
            currency = amount.currencyCode,
            amount = amount.amount,
        )
    }
}

@Composable
private fun MpfExpandableCardItem(mpfFund: MPFFundEntity) {
    // The flag is remembered per card, so each fund keeps its own expanded state across
    // recompositions and starts collapsed. The card receives this same state object, and the
    // header lambda writes back the isExpanded value it is given.
    val isExpandedState = remember { mutableStateOf(false) }

    ExpandableInvestmentCard(
        modifier = Modifier.testTag(StringDecryptor.decrypt((26885))),
        backgroundColor = Color.White,
        expandState = isExpandedState,
        arrowVerticalAlignment = Alignment.Top,
        shouldShowArrow = true,
        header = { isExpanded ->
            isExpandedState.value = isExpanded
            // The title shows a second line only while the card is expanded
            val maxLines = if (isExpanded) 2 else 1
            mpfFund.displayName?.let {
                // When displayName is null, no title text is drawn. The header content with the
                // balance still renders.
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 12.dp),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLines,
                    style = Typography.title
                )
            }
        },
        content = {
            ExpandedMPFCardItemContent(mpf = mpfFund)
        },
        staticContent = {
            MPFAccountHeader(
                displayBalanceLabel = mpfFund.displayBalanceLabel,
                amount = mpfFund.displayBalance
            )
        },
    )

    // Puts a 10dp gap below each card, which separates consecutive fund cards.
    Spacer(modifier = Modifier.size(10.dp))
}

@Composable
fun ExpandedMPFCardItemContent(
    mpf: MPFFundEntity
) {
    // The formatter uses US symbols and always shows exactly four decimals, dropping extra digits
    // instead of rounding them. For example, 1234.56789 becomes "1,234.5678" and 2.5 becomes
    // "2.5000". Grouping separators come from the default number instance.
    val formatter = NumberFormat.getNumberInstance(Locale.US).apply {
        maximumFractionDigits = 4
        minimumFractionDigits = 4
        roundingMode = RoundingMode.DOWN
    }

    val horizontalArrangement =  Arrangement.SpaceBetween

    Column(modifier = Modifier.padding(bottom = 2.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp),
            horizontalArrangement = horizontalArrangement,
        ) {
            Text(
                LocalStringResolver.current.getString(StringDecryptor.decrypt(26867), null),
                color = AppColors.ColorToken.BodyText.color(),
                style = Typography.body
            )
            // When numberOfUnits is null, NullText takes the place of the
            // value, and the label still shows on the left.
            mpf.numberOfUnits?.let {
                Text(it, color = AppColors.ColorToken.BodyText.color(), style = Typography.body)
            } ?: NullText()
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                LocalStringResolver.current.getString(StringDecryptor.decrypt(26868), null),
                color = AppColors.ColorToken.BodyText.color(),
                style = Typography.body
            )
            mpf.price?.let {
                // weight(1f) lets the price take all the row width left after the label, and
                // TextAlign.End keeps it flush right. The price amount goes through the
                // four-decimal formatter, while the currency code is passed separately.
                ProtonBalanceIndicator(
                    amount = formatter.format(it.decimalAmount).toString(),
                    currencyCode = it.currencyCode,
                    amountSize = FontSize.S,
                    currencySize = FontSize.S,
                    color = AppColors.ColorToken.BodyText,
                    textAlign = TextAlign.End,
                    style = Typography.body,
                    modifier = Modifier.weight(1f),
                )
            } ?: NullText()
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp),
            horizontalArrangement = horizontalArrangement,
        ) {
            Text(
                LocalStringResolver.current.getString(StringDecryptor.decrypt(26869), null),
                color = AppColors.ColorToken.BodyText.color(),
                style = Typography.body
            )
            // The position date is shown in the form that formatDateBasedOnLocale produces. A null
            // date falls back to the same placeholder content as the other rows.
            mpf.positionDate?.let {
                Text(
                    it.formatDateBasedOnLocale(),
                    color = AppColors.ColorToken.BodyText.color(),
                    style = Typography.body
                )
            } ?: NullText()
        }
    }
}
