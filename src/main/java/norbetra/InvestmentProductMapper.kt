/*
 * Maps an investment-details product to the InvestmentEntity that InvestmentDetailsEntity carries
 * as its product: id, name, category and display balance, with the last update date and the
 * unrealised gain or loss of its investment part when sent. The product has no account number,
 * balance label, alerts or roles, so those stay empty.
 */
package norbetra

import com.sc.core_model.entities.BalanceStatusEntity
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.InvestmentEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_network.apollo.fragment.InvestmentProductDetails
import com.sc.core_network.apollo.type.CreditDebitIndicator
import app.mapper2.GrowthMapper
import app.session3.Converter2

object InvestmentProductMapper : Converter2<InvestmentEntity, InvestmentProductDetails.Product2> {
    override fun convert(source: InvestmentProductDetails.Product2): InvestmentEntity = toInvestmentProduct(source)

    fun toInvestmentProduct(e: InvestmentProductDetails.Product2): InvestmentEntity {
        val balance = e.displayBalance.fragments.displayBalanceFields
        return InvestmentEntity(
            id = e.id,
            displayAccountNumber = "",
            displayBalanceLabel = "",
            displayName = e.name,
            displayBalance = MoneyEntity(
                currencyCode = balance.currency.toString(),
                decimalAmount = balance.amount,
                type = when (balance.indicator) {
                    CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                    CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                    else -> CreditDebit.Default
                },
            ),
            type = e.category,
            typeName = e.category,
            displayBalanceStatus = BalanceStatusEntity.Normal,
            alerts = emptyList(),
            lastUpdateDate = e.asInvestment?.lastUpdateDate?.fragments?.lastUpdateDateFields?.let { date ->
                DateEntity(date.value as Number, date.note)
            },
            roles = emptyList(),
            unrealizedGainOrLoss = e.asInvestment?.unrealizedGainOrLoss?.fragments?.growthFields?.let { growth ->
                GrowthMapper.toEntity(growth)
            }
        )
    }
}
