/*
 * Builds BriviLorDetailsResponseEntity from the invest power details query. Overview values go
 * to OverviewValueMapper and currency rows to CurrencyDetailsMapper, while overdraft entries are
 * built inline. It never returns null: a null input still produces an entity with a zero,
 * empty-currency sttAvailable and null lists.
 */
package app.invest.mapping

import app.session3.Converter2
import com.sc.core_model.entities.InvestOverviewDetail
import com.sc.core_model.entities.BriviLorDetailsResponseEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.OverdraftAccounts
import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery
import java.math.BigDecimal

internal class BriviLorDetailsMapper :
    Converter2<BriviLorDetailsResponseEntity, GetBriviLorDetailsQuery.BriviLorDetails?> {
    override fun convert(input: GetBriviLorDetailsQuery.BriviLorDetails?): BriviLorDetailsResponseEntity {
        return toBriviLorDetails(input)
    }

    companion object {
        fun toBriviLorDetails(details: GetBriviLorDetailsQuery.BriviLorDetails?): BriviLorDetailsResponseEntity {
            return with(details) {
                // outstandingLoanAmount falls back to currency "" and BigDecimal(0) when any step to
                // powerAccount is null, so the entity always carries a money value.
                BriviLorDetailsResponseEntity(
                    currentOverdraftAccount = details?.name,
                    outstandingLoanAmount = MoneyEntity(
                        currencyCode = details?.owner?.fragments?.powerAccount?.currency?.name ?: "",
                        decimalAmount = details?.owner?.fragments?.powerAccount?.amount ?: BigDecimal(0)
                    ),
                    overview = details?.transactions?.mapNotNull { transaction ->
                        transaction?.let { item ->
                            with(item.fragments.overviewDetail) {
                                // A null transaction is left out; the overview list keeps the
                                // order of the others.
                                InvestOverviewDetail(
                                    key = title,
                                    value = OverviewValueMapper.toOverviewValue(value)
                                )
                            }
                        }
                    },

                    currencyDetails = details?.accounts?.mapNotNull {
                        // Null accounts or fragments are left out of the list.
                        CurrencyDetailsMapper.toCurrencyDetails(it?.fragments?.fragment)
                    },
                    overdraftAccounts = details?.holdings?.mapNotNull {
                        // Copies three fields unchanged; a null holding or fragment is left out of
                        // the list.
                        it?.fragments?.powerDetail?.let { overDraftItem ->
                            OverdraftAccounts(
                                accountNumber = overDraftItem.accountNumber,
                                overdraftNumber = overDraftItem.overdraftNumber,
                                currencyCode = overDraftItem.currencyCode
                            )
                        }
                    }
                )
            }
        }
    }

}
