/*
 * Maps one portfolio position to an AssetInstrumentEntity. The symbol is copied as is, shares and
 * market value become optional MoneyEntity values, and the detail fragment goes to
 * AssetInstrumentDetailMapper. AssetAccountMapper calls this once per position.
 */
package mapper

import app.session3.Converter2
import com.sc.core_model.entities.AssetInstrumentEntity
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.feature_portfolio.apollo.PortfolioQuery

object AssetInstrumentMapper : Converter2<AssetInstrumentEntity, PortfolioQuery.Position> {
    override fun convert(source: PortfolioQuery.Position): AssetInstrumentEntity = toEntity(source)

    fun toEntity(e: PortfolioQuery.Position): AssetInstrumentEntity {
        return AssetInstrumentEntity(
            e.symbol,
            e.shares?.fragments?.fragment?.let {
                MoneyEntity(it.currency.toString(), it.amount, it.indicator.toCreditDebit())
            },
            e.marketValue?.fragments?.fragment?.let {
                MoneyEntity(it.currency.toString(), it.amount, it.indicator.toCreditDebit())
            },
            AssetInstrumentDetailMapper.toEntity(e.fragments)
        )
    }
}

// Debit and credit map directly; a missing or other indicator falls back to Default.
private fun CreditDebitIndicator?.toCreditDebit(): CreditDebit = when (this) {
    CreditDebitIndicator.DEBIT -> CreditDebit.Debit
    CreditDebitIndicator.CREDIT -> CreditDebit.Credit
    else -> CreditDebit.Default
}
