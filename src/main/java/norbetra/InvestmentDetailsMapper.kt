/*
 * Maps an investment-details query item, which may itself be null, into an Outcome of
 * InvestmentDetailsEntity, passing the product to InvestmentProductMapper and the holdings to
 * HoldingDetailMapper.
 */
package norbetra

import com.sc.core_model.entities.InvestmentDetailsEntity
import com.sc.core_model.entities.NGError
import com.sc.feature_wealth.apollo.InvestmentDetailsQuery
import app.network.response.Outcome
import app.session3.Converter2

object InvestmentDetailsMapper : Converter2<Outcome<InvestmentDetailsEntity>, InvestmentDetailsQuery.ProductsItem> {
    override fun convert(source: InvestmentDetailsQuery.ProductsItem) = toInvestmentDetailsEntity(source)

    fun toInvestmentDetailsEntity(d: InvestmentDetailsQuery.ProductsItem?): Outcome<InvestmentDetailsEntity> {
        // A null item, or one without productDetails, falls through to the error checks, and
        // product details take precedence over productFragment.
        return if (d?.fragments?.productDetails != null) {
            with(d.fragments.productDetails) {
                Outcome.Success(
                    data = InvestmentDetailsEntity(
                        productId = id,
                        product = product?.let { investmentProduct ->
                            InvestmentProductMapper.toInvestmentProduct(investmentProduct)
                        },
                        holdings = this.holdings?.map { holding ->
                            HoldingDetailMapper.toHoldingEntity(holding.fragments.holdingDetail)
                        },
                    )
                )
            }
        } else if (d?.fragments?.productFragment != null) {
            // productFragment carries an error fragment whose name and title fill the NGError.
            Outcome.Failure(
                error = d.fragments.productFragment.error.fragment.let { errorFields ->
                    NGError(
                        errorCode = errorFields.name,
                        errorMsgKey = errorFields.title
                    )
                }
            )
        } else {
            // When neither fragment is present, including when the item is null, the result is a
            // Failure with empty fields rather than Outcome.Empty.
            Outcome.Failure(
                error = NGError(
                    errorCode = "",
                    errorMsgKey = ""
                )
            )
        }
    }
}

fun InvestmentDetailsQuery.ProductsItem.toInvestmentDetailsEntity() =
    InvestmentDetailsMapper.toInvestmentDetailsEntity(this)
