/*
 * Renders the loan-account detail screen from the account that the summary view model exposes as
 * LiveData, and draws nothing until that value is non-null. A toolbar whose back action pops the
 * view model's navigation stack sits above a padded column of labelled rows: outstanding amount,
 * available balance, overdraft limit, an optional exchange-rate row, interest rate and interest
 * paid. Each label is looked up through LocalStringProvider, and each row gets its own test tag.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.systemBarsPadding
import com.sc.core_config.LocalStringProvider
import com.sc.ui.proton.balanceindicator.ProtonBalanceIndicator
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.ToolBar
import eqwhbtf.an_2
import theme.ColorTokens

@Composable
internal fun LoanAssetsDetailView(
    pageTitle: String,
    viewModel: WealthLendingSummaryViewModel,
) {

    // observeAsState yields null until the LiveData emits, and any later emission recomposes the
    // whole screen with the new account.
    val loanAccount by viewModel.loanAccount.observeAsState()

    // When the account is null, the function emits no UI at all, not even the toolbar, so the
    // screen stays blank until data arrives.
    loanAccount?.let { account ->
        ProvideWindowInsets {
            // systemBarsPadding depends on the enclosing ProvideWindowInsets to supply inset
            // values, so this column must stay inside it.
            Column(
                modifier = Modifier
                    .systemBarsPadding()
                    .testTag(an_2.a(22023))
            ) {
                // The back action reads navigationActions.value at click time rather than at
                // composition, so it uses whatever navigation handle is current when the user
                // taps.
                ToolBar(
                    title = pageTitle,
                    backgroundColor = ColorTokens.Background.Secondary,
                    onBackClick = {
                        viewModel.navigationActions.value.popBackStack()
                    },
                    navigationIcon = {
                        ProtonIcon(ProtonIcons.ChevronLeft, Modifier)
                    }
                )

                // Every row below shares this column's full width, secondary background and 15dp
                // side padding. The 15dp spacers between rows keep the vertical gap the same as
                // the side padding.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(1.0f)
                        .background(ColorTokens.Background.Secondary.color())
                        .padding(horizontal = 15.dp)
                ) {

                    AssetDetailItem(
                        modifier = Modifier.testTag(an_2.a(22025)),
                        title = LocalStringProvider.current.getString(an_2.a(22024), null),
                        amount = account.outstandingAmt
                    )

                    Spacer(Modifier.height(15.dp))

                    AssetDetailItem(
                        modifier = Modifier.testTag(an_2.a(22027)),
                        title = LocalStringProvider.current.getString(an_2.a(22026), null),
                        amount = account.availableBalanceVal
                    )

                    Spacer(Modifier.height(15.dp))

                    AssetDetailItem(
                        modifier = Modifier.testTag(an_2.a(22029)),
                        title = LocalStringProvider.current.getString(an_2.a(22028), null),
                        amount = account.overdraftLimitVal
                    )

                    // The exchange rate row is only shown when the loan currency differs from the base currency
                    if (account.currencyType != account.outstandingAmt.valueBase?.currencyCode) {

                        // This spacer sits inside the condition so that a hidden exchange-rate row
                        // leaves no extra gap.
                        Spacer(Modifier.height(15.dp))

                        // Example: with currencyType "SGD" and a base currency code of "USD", the
                        // codes differ and this row is shown. A null base code also differs from a
                        // non-null currencyType, so the row appears then too.
                        AssetDetailItem(
                            modifier = Modifier.testTag(an_2.a(22031)),
                            title = LocalStringProvider.current.getString(an_2.a(22030), null)
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(1.0f),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                val currencyCode = account.outstandingAmt.valueBase?.currencyCode
                                // With a null base code, the left indicator is skipped and the row
                                // shows only the arrow icon and the rate.
                                if (currencyCode != null) {
                                    ProtonBalanceIndicator(an_2.a(27945), currencyCode)
                                }
                                ProtonIcon(
                                    ProtonIcons.ArrowsLeftRight,
                                    Modifier
                                        .padding(horizontal = 3.dp)
                                        .testTag(an_2.a(27946)),
                                    size = 15.dp
                                )
                                // The rate is shown through toString with no formatting, next to
                                // the currency code of outstandingAmt.value.
                                ProtonBalanceIndicator(
                                    account.fxRate.toString(),
                                    account.outstandingAmt.value.currencyCode,
                                    modifier = Modifier.testTag(an_2.a(27948))
                                )
                            }
                        }
                    }

                    Spacer(Modifier.height(15.dp))

                    // The interest rate row shows a ready-made percentage string, unlike the
                    // amount rows above it.
                    AssetDetailItem(
                        modifier = Modifier.testTag(an_2.a(22033)),
                        title = LocalStringProvider.current.getString(an_2.a(22032), null),
                        value = account.interestRate.percentageString
                    )

                    Spacer(Modifier.height(15.dp))

                    AssetDetailItem(
                        modifier = Modifier.testTag(an_2.a(22035)),
                        title = LocalStringProvider.current.getString(an_2.a(22034), null),
                        amount = account.interestPaid
                    )

                    // This trailing spacer leaves a gap below the last row inside the background.
                    Spacer(Modifier.height(15.dp))
                }
            }
        }
    }
}
