/*
 * Turns a dashboard section into a portfolio selector entity. The section name becomes the label,
 * its amount fragment becomes a MoneyEntity, and each entry is handed to WealthPortfolioMapper.
 * The object works both as a direct mapper through map and as a Converter2 through convert, which
 * only delegates to map.
 */
package mapper

import app.mapper2.WealthPortfolioMapper
import app.session3.Converter2
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.InvestmentPortfolioSelectorEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_network.apollo.fragment.DashboardData
import com.sc.core_network.apollo.type.CreditDebitIndicator

object InvestmentPortfolioSelectorMapper :
    Converter2<InvestmentPortfolioSelectorEntity, DashboardData.Section> {
    fun map(section: DashboardData.Section): InvestmentPortfolioSelectorEntity {
        return InvestmentPortfolioSelectorEntity(
            selectorLabel = section.name,
            selectorValue = with(section.metadata.fragments.amount) {
                MoneyEntity(
                    currency.toString(),
                    amount,
                    when (indicator) {
                        // DEBIT and CREDIT map one to one, and any other indicator value falls
                        // back to CreditDebit.Default.
                        CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                        CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                        else -> CreditDebit.Default
                    }
                )
            },
            portfolios = section.entries.map {
                // Entries keep their order, so the portfolio list lines up index for index with
                // section.entries.
                WealthPortfolioMapper.toWealthPortfolioEntity(it.fragments.wealthPortfolioFields)
            }
        )
    }

    override fun convert(from: DashboardData.Section): InvestmentPortfolioSelectorEntity = map(from)
}
