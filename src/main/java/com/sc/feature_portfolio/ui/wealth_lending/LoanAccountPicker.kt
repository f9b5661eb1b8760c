/*
 * Shows a selectable list of loan accounts held in WealthLendingSummaryViewModel, under a
 * translated heading. Each card shows the currency, a shared translated label, a 1-based position,
 * the interest rate and the outstanding balance. Tapping a card requests navigation to the loan
 * detail with a route made from those parts. It then stores the tapped account as the selected
 * one, dismisses the optional bottom sheet and sets the summary state to Refreshing.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.sc.core_config.LocalTranslations
import com.sc.ui.proton.balanceindicator.ProtonBalanceIndicator as BalanceIndicator
import com.sc.ui_components.dialog.BottomSheetSelectionFragment

import eqwhbtf.an_2

import org.koin.androidx.compose.koinViewModel

import app.theme.ThemeColor.ThemeAttrColor

/**
 * The view model defaults to one resolved through Koin. popupViewBottom may be null, in which case
 * a tap still navigates and updates state, but nothing is dismissed.
 */
@Composable
fun LoanAccountPicker(
    viewModel: WealthLendingSummaryViewModel = koinViewModel(),
    popupViewBottom: BottomSheetSelectionFragment? = null,
) {
    // Only the top corners are rounded, so the list's upper edge has a 20dp curve and the bottom
    // stays square.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(ThemeAttrColor.GlobalBackgroundColorAttr.composeColor()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val selectAccountLabel = LocalTranslations.current.translate(an_2.a(19753), null)
        Text(
            text = selectAccountLabel,
            modifier = Modifier.padding(vertical = 15.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle1,
        )
        // When loanAccounts holds null, only the heading and the final 20dp spacer are drawn. An
        // empty list gives the same result.
        if (viewModel.loanAccounts.value != null) {
            viewModel.loanAccounts.value!!.forEachIndexed { index, loanAccount ->
                val accountName = LocalTranslations.current.translate(an_2.a(19754), null)
                Column(
                    modifier = Modifier
                        .clickable {
                            // The route joins the currency, the label and the 1-based position
                            // with one separator. For example, the third account (index 2) ends in
                            // "3".
                            val separator = an_2.a(16989)
                            val navigationRoute =
                                loanAccount.currencyType + separator + accountName + separator + (index + 1)
                            // Navigation is requested before the selected account is stored and
                            // before the state change below.
                            viewModel.navigationActions.value.goToLoanDetail(navigationRoute)

                            // Writing the tapped account lets other readers of loanAccount see the
                            // selection. Refreshing is set last, after the sheet closes.
                            viewModel.loanAccount.value = loanAccount
                            popupViewBottom?.dismiss()
                            viewModel.summaryState.value = SummaryState.Refreshing
                        }
                        .padding(horizontal = 15.dp)
                        .clip(RoundedCornerShape(7))
                        .testTag(an_2.a(19755))
                        .background(ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor()),
                ) {
                    Spacer(modifier = Modifier.height(10.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The title uses its own separator, which is distinct from the one in the
                        // route, though it joins the same parts.
                        val titleSeparator = an_2.a(19756)
                        Text(
                            text = loanAccount.currencyType + titleSeparator + accountName + titleSeparator + (index + 1),
                            style = MaterialTheme.typography.body2,
                        )
                        Text(
                            text = buildAnnotatedString {
                                withStyle(SpanStyle(color = ThemeAttrColor.SecondaryTextColorAttr.composeColor())) {
                                    // The translated label and its suffix take the secondary text
                                    // color. The rate appended after them keeps the caption's
                                    // default color.
                                    append(LocalTranslations.current.translate(an_2.a(19757), null) + an_2.a(19758))
                                }
                                append(loanAccount.interestRate.percentageString)
                            },
                            style = MaterialTheme.typography.caption,
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = LocalTranslations.current.translate(an_2.a(19759), null),
                            color = ThemeAttrColor.SecondaryTextColorAttr.composeColor(),
                            style = MaterialTheme.typography.caption,
                        )
                        // The outstanding amount and its currency code are read from
                        // outstandingAmt's current value each time this card composes.
                        BalanceIndicator(
                            loanAccount.outstandingAmt.value.amount,
                            loanAccount.outstandingAmt.value.currencyCode,
                        )
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                }
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}
