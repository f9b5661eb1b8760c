/*
 * Converts a portfolio response into the domain portfolio entity. Each product that carries an
 * account fragment is turned into an investment through InvestmentMapper. The two total values are
 * translated into money entities, and the note text is reformatted as a date for the current
 * locale. The locale is read from LocaleConfig.current every time, so the same input can give
 * different notes under different locales.
 */
package app.mapper2

import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.WealthPortfolioEntity
import com.sc.core_network.apollo.fragment.WealthPortfolioFields
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.core_starter.i18n.Language
import com.sc.core_utils.LocaleConfig
import java.text.SimpleDateFormat
import java.util.Locale
import app.session3.Converter2

internal object WealthPortfolioMapper :
    Converter2<WealthPortfolioEntity, WealthPortfolioFields> {
    override fun convert(fields: WealthPortfolioFields): WealthPortfolioEntity {
        return fields.run {
            // Products without an account fragment are dropped, so the products list can be
            // shorter than totalRecords, which is passed on as offset.
            val acc = products.mapNotNull {
                it.fragments.accountFragment?.account
            }
            WealthPortfolioEntity(
                id = id,
                names = names,
                products = acc.map(InvestmentMapper::convert),
                offset = totalRecords,
                active = active,
                totalPortfolioValue = totalPortfolioValue.fragments.moneyFields.let {
                    // Same money mapping as in InvestmentMapper: indicators other than DEBIT or
                    // CREDIT become Default.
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
                totalPortfolioValueWithOutCash = totalPortfolioValueWithOutCash.fragments.moneyFields.let {
                    // The total without cash uses the identical currency and indicator mapping.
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
                unrealizedGainOrLoss = unrealizedGainOrLoss?.fragments?.growthFields?.toEntity(),
                // Reformats the yyyy-MM-dd date for the current locale; the original text is kept if it can't be parsed
                note = note.let { date ->
                    val pattern = if (LocaleConfig.current.locale.language == Language.ZH_CN.toString().lowercase(Locale.ROOT)) {
                        "yyyy\u5e74M\u6708d\u65e5"
                    } else {
                        "d MMM yyyy"
                    }
                    // The first pattern is used only when the locale language equals the
                    // lowercased ZH_CN language string; every other language gets the day,
                    // abbreviated month and year pattern.
                    try {
                        // New formatters are built on each call, so no formatter state is shared
                        // between conversions, and month names follow the current locale.
                        val input = SimpleDateFormat("yyyy-MM-dd", LocaleConfig.current.locale)
                        val output = SimpleDateFormat(pattern, LocaleConfig.current.locale)
                        // If parse returns null, the note becomes null rather than keeping the
                        // original text.
                        input.parse(date)?.let { output.format(it) }
                    } catch (e: Exception) {
                        // Any exception, such as a text that is not in the yyyy-MM-dd form, leaves
                        // the note exactly as received.
                        date
                    }
                },
                assetClassesInfoList = assetClassesInfo?.toEntity(),
                currencyInfoList = investmentCurrency.toEntity(),
                limit = limit
            )
        }
    }
}
