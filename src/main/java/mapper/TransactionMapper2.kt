/*
 * Builds a TransactionEntity from one product-details result. Most descriptive fields are copied
 * straight across, while the money, value and error fragments are converted into core entities.
 * The product type comes from the constructor rather than from the query result, so one mapper
 * instance serves every product of a single type. convert only delegates to map.
 */
package mapper

import app.session3.Converter2
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.ProductType
import com.sc.core_model.entities.QuickLinkEntity
import com.sc.core_model.entities.TransactionEntity
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.feature_portfolio.apollo.ProductDetailsQuery

/**
 * productType must be the exact name of a ProductType constant, because map passes it to valueOf,
 * which throws IllegalArgumentException for any other string; the check runs on each map call, not
 * at construction.
 */
class TransactionMapper2(private val productType: String):
    Converter2<TransactionEntity, ProductDetailsQuery.Product2> {

    fun map(product: ProductDetailsQuery.Product2): TransactionEntity {
        // The highlight amount is required and is converted up front; unlike changeIndicator
        // below, an indicator that is neither DEBIT nor CREDIT becomes CreditDebit.Default here.
        val highlight = with(product.highlight.fragments.amount) {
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
        return TransactionEntity(
            id = product.id,
            symbol = product.symbol,
            figi = product.figi,
            ipoyear = product.ipoYear,
            currency = product.currency,
            listingtype = product.listingType,
            region = product.region,
            cik = product.cik,
            lastPrice = product.quote?.fragments?.amount?.let {
                // lastPrice stays null whenever the quote, its fragments or its amount is absent;
                // otherwise it is converted with the same indicator rules as the highlight.
                MoneyEntity(
                    decimalAmount = it.amount,
                    currencyCode = it.currency.toString(),
                    type = when (it.indicator) {
                        CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                        CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                        else -> CreditDebit.Default
                    }
                )
            },
            highlight = highlight,
            isActive = product.active,
            summary = with(product.summary.fragments.longValue) {
                // The summary value is cast to Number, so the fragment's value has to hold a
                // numeric type.
                DateEntity(
                    value = value as Number,
                    note = note
                )
            },
            name = product.name,
            shortName = product.shortName,
            exchangeLabel = product.exchange,
            sectorName = product.sector,
            industryName = product.industry,
            country = product.country,
            website = product.website,
            description = product.description,
            address = product.address,
            ceo = product.ceo,
            state = product.state,
            zip = product.zip,
            ftEmployees = product.employees,
            phone = product.phone,
            fax = product.fax,
            cusip = product.cusip,
            // Anything that is not an explicit credit counts as a debit here
            changeIndicator = when (product.highlight.fragments.amount.indicator) {
                // For example, a highlight with indicator DEBIT and one with an unrecognised value
                // both give Debit here, while the highlight MoneyEntity itself keeps Default for
                // the unrecognised case.
                CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                else -> CreditDebit.Debit
            },
            productType = ProductType.valueOf(productType),
            lei = product.lei,
            sedol = product.sedol,
            header = product.header?.fragments?.errorFields?.let {
                // header is built only when the error fields fragment is present and is null
                // otherwise.
                QuickLinkEntity(
                    message = it.message,
                    type = it.type,
                    code = it.code
                )
            },
            listing = product.listing,
            price = product.price?.fragments?.longValue?.let {
                DateEntity(
                    value = it.value as Number,
                    note = it.note
                )
            }
        )
    }

    override fun convert(from: ProductDetailsQuery.Product2): TransactionEntity = map(from)
}
