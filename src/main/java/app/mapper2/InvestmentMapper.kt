/*
 * Turns a network account record into the domain investment entity. Plain fields are copied across
 * as they are, while nested fragments and network enums are translated into domain types. Product
 * roles go through the companion extension toProductEligibleRoles, and growth goes through a
 * toEntity extension. The object keeps no state, and WealthPortfolioMapper calls convert once for
 * each portfolio product.
 */
package app.mapper2

import com.sc.core_model.entities.BalanceStatusEntity
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.Indicator
import com.sc.core_model.entities.InvestmentEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.PercentageEntity
import com.sc.core_network.apollo.fragment.AccountFragment
import com.sc.core_network.apollo.type.BalanceStatus
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.core_network.apollo.type.IndicatorType
import com.sc.core_network.apollo.type.ProductEligibleRoles
import app.session3.Converter2

internal object InvestmentMapper : Converter2<InvestmentEntity, AccountFragment.Account2> {
    override fun convert(e: AccountFragment.Account2): InvestmentEntity {
        return e.run {
            InvestmentEntity(
                accountId = accountId,
                displayName = displayName,
                accountNumber = accountNumber,
                description = description,
                balance = balance.fragments.moneyFields.let {
                    // The currency is stored as its string form, and any indicator other than
                    // DEBIT or CREDIT becomes CreditDebit.Default.
                    MoneyEntity(
                        it.currency.toString(),
                        it.amount,
                        when (it.creditDebitIndicator) {
                            CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                            CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                            else -> CreditDebit.Default
                        }
                    )
                },
                overdraftType = overdraftType,
                typename = typename,
                balanceStatus = when (balanceStatus) {
                    BalanceStatus.NORMAL -> BalanceStatusEntity.Normal
                    BalanceStatus.WARNING -> BalanceStatusEntity.Warning
                    // An unrecognised server status shows as Normal, never as Warning; with no
                    // else branch, this when must cover every BalanceStatus constant to compile.
                    BalanceStatus.UNKNOWN__ -> BalanceStatusEntity.Normal
                },
                linkedAccounts = linkedAccounts,
                maturityDate = merchant?.let {
                    // The maturity date is read from the merchant field; a null merchant gives a
                    // null maturityDate.
                    val dateFields = it.fragments.dateFields
                    // The cast throws ClassCastException if the date value is not a Number.
                    DateEntity(dateFields.value as Number, dateFields.format)
                },
                subtitle = subtitle,
                productRoles = productEligibleRoles.map {
                    // Each raw role string is parsed separately, so unrecognised roles become
                    // DEFAULT entries rather than being dropped.
                    ProductEligibleRoles.toProductEligibleRoles(it.rawValue)
                },
                growth = growth?.let { it.fragments.growthFields.toEntity() },
                iban = iban,
                quickLink = quickLink,
                returns = promotion?.promotionFragment?.percentageFields?.let {
                    PercentageEntity(
                        it.value,
                        when (it.indicator) {
                            IndicatorType.POSITIVE -> Indicator.POSITIVE
                            IndicatorType.NEGATIVE -> Indicator.NEGATIVE
                            // UNDEFINED keeps its own value, while any other indicator falls to
                            // NONE.
                            IndicatorType.UNDEFINED -> Indicator.UNDEFINED
                            else -> Indicator.NONE
                        }
                    )
                }
            )
        }
    }
}
