/*
 * Builds a LoanAccountEntity from a wealth-lending loan detail. The three balance fragments go
 * through MoneyValueMapper, the interest rate becomes a PercentageEntity and the interest paid
 * becomes a MoneyEntity. loanId and amount are copied unchanged.
 */
package mapper

import app.session3.Converter2
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.Indicator
import com.sc.core_model.entities.LoanAccountEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.PercentageEntity
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.core_network.apollo.type.IndicatorType
import com.sc.feature_portfolio.apollo.GetWealthLendingLoanDetailsQuery

object LoanAccountMapper :
    Converter2<LoanAccountEntity, GetWealthLendingLoanDetailsQuery.WealthLendingLoanDetail> {
    /**
     * Every wrapped fragment is read without null checks, so the response must contain each of
     * them.
     */
    fun map(response: GetWealthLendingLoanDetailsQuery.WealthLendingLoanDetail): LoanAccountEntity {
        return LoanAccountEntity(
            loanId = response.loanId,
            outstandingAmount = MoneyValueMapper.toEntity(response.outstandingAmt.fragments.moneyValueFields),
            availableBalance = MoneyValueMapper.toEntity(response.availableBalanceVal.fragments.moneyValueFields),
            overDraftLimit = MoneyValueMapper.toEntity(response.overdraftLimitVal.fragments.moneyValueFields),
            loanAmount = response.amount,
            interestRate = with(response.interestRate.fragments.money2) {
                PercentageEntity(
                    value = amount,
                    indicator = when (indicatorType) {
                        IndicatorType.POSITIVE -> Indicator.POSITIVE
                        IndicatorType.NEGATIVE -> Indicator.NEGATIVE
                        IndicatorType.UNDEFINED -> Indicator.UNDEFINED
                        else -> Indicator.NONE
                    }
                )
            },
            interestPaid = with(response.interestPaid.fragments.amount) {
                // Interest paid follows the same credit and debit rules as the other mappers:
                // DEBIT and CREDIT map directly, and anything else becomes CreditDebit.Default.
                MoneyEntity(
                    decimalAmount = amount,
                    currencyCode = currency.toString(),
                    type = when (indicator) {
                        CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                        CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                        else -> CreditDebit.Default
                    }
                )
            }
        )
    }

    override fun convert(response: GetWealthLendingLoanDetailsQuery.WealthLendingLoanDetail): LoanAccountEntity {
        TODO("Not yet implemented")
    }
}
