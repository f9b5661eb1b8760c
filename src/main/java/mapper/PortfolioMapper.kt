/*
 * Maps an investments query portfolio into a PortfolioEntity. Its total-assets response becomes an
 * Outcome, and each account section becomes either an error section or a regular account built by
 * InvestmentAccountMapper. convert delegates to map.
 */
package mapper

import app.network.response.Outcome
import app.session3.Converter2
import com.sc.core_model.entities.InvestmentAccountSection
import com.sc.core_model.entities.NGError
import com.sc.core_model.entities.PortfolioEntity
import com.sc.feature_portfolio.apollo.GetInvestmentsQuery

object PortfolioMapper : Converter2<PortfolioEntity, GetInvestmentsQuery.Portfolio> {
    fun map(portfolio: GetInvestmentsQuery.Portfolio): PortfolioEntity {
        return PortfolioEntity(
            typeName = portfolio.typename,
            id = portfolio.portfolioId,
            name = portfolio.name,
            totalAssets = portfolio.totalAssets?.fragments?.assetsResponse?.let {
                // Success wins when both totals and error fields are set; when neither is set, or
                // when the assets response itself is absent, totalAssets is null.
                if (it.data.totalAssets != null) {
                    Outcome.Success(TotalAssetsMapper.convert(it.data.totalAssets!!))
                } else if (it.data.ngErrorFields != null) {
                    Outcome.Failure(NGError(name = it.data.ngErrorFields!!.name, title = it.data.ngErrorFields!!.title))
                }  else null
            },
            accountSections = portfolio.accountSections.map {
                // A section that carries the error fragment becomes an InvestmentAccountSection
                // with its label and error, and every other section goes to
                // InvestmentAccountMapper, keeping the original order.
                it.fragments.accountSectionErrorFragment?.let { item ->
                    InvestmentAccountSection(
                        label = item.label,
                        ngError = item.errorDetail.fragments.installmentFields.let {
                            NGError(
                                name = it.name,
                                title = it.title
                            )
                        }
                    )
                } ?: InvestmentAccountMapper.mapInvestmentAccount(it)
            }.toList()
        )
    }

    override fun convert(from: GetInvestmentsQuery.Portfolio): PortfolioEntity = map(from)
}
