/*
 * Shows a popup of debit card products taken from the view model's holdings state, with a spinner
 * until there are products. The screen sorts the loaded products by their parsed balance, from
 * largest to smallest, and shows one DebitCardItem for each product. Each item prepares its name
 * and translated balance label for DebitCardItemLayout. On a click, the item passes back two
 * strings, and the screen adds the item's position before calling itemClickButton.
 */
package com.sc.feature_portfolio.multi_currency.debit_card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sc.ui_components.LocalTranslator
import com.sc.ui_components.popupscreen.PopupHeader
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import androidx.compose.ui.graphics.Color
import eqwhbtf.an_2
import account.multicurrency.MultiCurrencyDebitCardData
import typography.AppTypography

@Composable
fun MultiCurrencyDebitCardScreen(
    model: MultiCurrencyDebitCardViewModel,
    titleHeader: String,
    contentTitle: String,
    itemClickButton: (symbol: String, resource: String, viewIndex: Int) -> Unit,
    closeButton: () -> Unit
) {
    // Collecting the flow as state makes the screen recompose whenever the view model emits a new
    // DebitCardState.
    val state by model.holdingsState.collectAsState()

    Column (
        modifier = Modifier
            .fillMaxSize()
            .background(Color.DarkGray)) {
        // The header is drawn in every state, so the close action can be reached while loading.
        PopupHeader(
            title = titleHeader,
            onCloseClick = { closeButton() },
            backgroundColor = Color.DarkGray
        )
        when (state){
            is DebitCardState.Loaded ->{
                // The explicit cast is needed because state is a delegated property, and Kotlin
                // cannot smart-cast that after the is check.
                val products = (state as DebitCardState.Loaded).products
                if(products.isNotEmpty()){
                    // Largest balance first
                    val sortedProducts = products.sortedByDescending {
                        it.amountWithoutCurrencyCodeAndSigns.replace(an_2.a(37374), an_2.a(37375), false).toDouble()
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxHeight(1f)
                            .fillMaxWidth()
                            .background(Color.White)
                            .padding(10.dp)
                    ) {
                        Text(
                            text = contentTitle,
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.DarkGray,
                            textAlign = TextAlign.Left,
                            style = AppTypography.title
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        // The index passed to itemClickButton is the position in sortedProducts,
                        // not in the state's list. For balances 5, 20 and 10, the item with 10
                        // gets index 1.
                        LazyColumn(
                            content = {
                                itemsIndexed(sortedProducts) { index, item ->
                                    DebitCardItem(
                                        item
                                    ) { balanceString:String, resource:String ->
                                        itemClickButton.invoke(balanceString, resource, index)
                                    }
                                }

                            }
                        )
                    }
                }else{
                    // A Loaded state with no products shows the same spinner as a non-Loaded
                    // state, so an empty list never shows the title.
                    TrustmarkSpinner()
                }
            }
            else -> {
                TrustmarkSpinner()
            }
        }
    }


}

@Composable
fun DebitCardItem(
    product: MultiCurrencyDebitCardData,
    itemClickButton: (String, String) -> Unit,
) {
    Column {
        var productName = product.displayName
        // Falls back to productName only when displayName is empty. A blank but non-empty displayName is
        // kept.
        if (productName.isEmpty()) {
            productName = product.productName
        }
        // Long names are cut to 23 characters and get a suffix
        if (productName.length > 23) {
            // For a 30-character name, the first 23 characters are kept and trailing spaces are
            // trimmed before the suffix is added, so the prefix can end up shorter than 23.
            productName = productName.substring(0, 23).trim() + an_2.a(12299)
        }
        val accountNumberLabel = product.displayAccountNumber
        val accountNumber = product.accountNumber
        val translate = LocalTranslator.current
        // Null entries are dropped and each value goes through toInt(). On a duplicate key the
        // later entry wins, and a null list gives null args.
        val balanceLabelArgs = product.displayBalanceTitleArgs?.filterNotNull()?.associate {
            it.key to it.value.toInt()
        }
        val balanceLabel = translate.translate(product.displayBalanceTitle, balanceLabelArgs)
        val currencyCodeValue = product.currencyCode
        val currencyCodeValueBalanceAmount = product.amountWithoutCurrencyCodeAndSigns
        val urlTemplate = product.urlTemplate

        DebitCardItemLayout(
            name = productName,
            displayAccountNumber = accountNumberLabel,
            accountNumber = accountNumber,
            balanceLabel = balanceLabel,
            currency = currencyCodeValue,
            amount = currencyCodeValueBalanceAmount,
            deeplink = urlTemplate,
            itemClickButton = { balanceString: String, resource: String ->
                itemClickButton(balanceString, resource)
            }
        )
        Spacer(modifier = Modifier.height(5.dp))
    }
}
