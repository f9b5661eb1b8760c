/*
 * Builds an AssetAccountEntity from a portfolio query result. The holder amount becomes a
 * MoneyEntity and the returns fragment becomes a DateEntity. Each position is passed to
 * AssetInstrumentMapper, which in turn calls AssetInstrumentDetailMapper.
 */
package mapper

import app.session3.Converter2
import com.sc.core_model.entities.AssetAccountEntity
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.feature_portfolio.apollo.PortfolioQuery

object AssetAccountMapper : Converter2<AssetAccountEntity, PortfolioQuery.Portfolio> {
    override fun convert(source: PortfolioQuery.Portfolio): AssetAccountEntity = toEntity(source)

    fun toEntity(e: PortfolioQuery.Portfolio): AssetAccountEntity {
        return AssetAccountEntity(
            e.currency,
            e.holder.fragments.fragment.let {
                MoneyEntity(it.currency.toString(), it.amount, it.indicator.toCreditDebit())
            },
            e.returns.fragments.fragment.let { DateEntity(it.value as Number, it.note) },
            e.positions.map { AssetInstrumentMapper.toEntity(it) }
        )
    }
}

// Debit and credit map directly; a missing or other indicator falls back to Default.
private fun CreditDebitIndicator?.toCreditDebit(): CreditDebit = when (this) {
    CreditDebitIndicator.DEBIT -> CreditDebit.Debit
    CreditDebitIndicator.CREDIT -> CreditDebit.Credit
    else -> CreditDebit.Default
}
