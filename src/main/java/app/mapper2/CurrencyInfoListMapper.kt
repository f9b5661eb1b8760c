/*
 * Turns a portfolio's investment-currency section into an Outcome holding a list, and hands each
 * entry to CurrencyInfoMapper.
 */
package app.mapper2

import app.network.response.Outcome
import app.session3.Converter2
import com.sc.core_model.entities.CurrencyInfoEntity
import com.sc.core_model.entities.NGError
import com.sc.core_network.apollo.fragment.WealthPortfolioFields.InvestmentCurrency

object CurrencyInfoListMapper :
    Converter2<Outcome<List<CurrencyInfoEntity>>, InvestmentCurrency?> {
    override fun convert(input: InvestmentCurrency?): Outcome<List<CurrencyInfoEntity>> {
        return toEntity(input)
    }

    fun toEntity(h: InvestmentCurrency?): Outcome<List<CurrencyInfoEntity>> {
        h?.run {
            // A present breakdown always decides the result: null or empty entries give Empty, and
            // anything else gives Success. Benchmark is checked only when breakdown is null.
            breakdown?.run {
                if (entries.isNullOrEmpty()) {
                    Outcome.Empty
                } else {
                    Outcome.Success(entries.map {
                        CurrencyInfoMapper.toEntity(it.fragments)
                    })
                }
            }?.let {
                return it
            }

            benchmark?.run {
                fragments.optionalFields.run {
                    Outcome.Failure(NGError(name,title))
                }
            }?.let {
                return it
            }
        }
        // Reached when the input is null or has neither breakdown nor benchmark.
        return Outcome.Empty
    }
}
