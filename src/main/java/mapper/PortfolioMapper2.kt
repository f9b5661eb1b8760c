/*
 * Converts one portfolio from the local portfolios query into a PortfolioEntity. Each account
 * section is checked for an error fragment first. Error sections are built here with only a title,
 * section type and error, while the rest go to a fresh PortfolioSectionMapper sharing this
 * mapper's resolver. Total assets, insurances, quick links and flags are each optional and stay
 * null when the input lacks them.
 */
package mapper

import app.network.response.Outcome
import app.session3.Converter2
import com.sc.core_model.entities.FlagItem
import com.sc.core_model.entities.NGError
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.ProductAccountSection
import com.sc.core_model.entities.QuickLinkEntity
import com.sc.core_network.apollo.type.ProductSection
import com.sc.feature_portfolio.apollo.GetLocalPortfoliosQuery
import crypto3.ApiFiledEncryptParam

class PortfolioMapper2(
    val resolver: ApiFiledEncryptParam?
) : Converter2<PortfolioEntity, GetLocalPortfoliosQuery.Portfolio> {
    /**
     * Quick links drop any null entry and any entry without quickLinkFields, so the resulting list
     * may be shorter than the input.
     */
    override fun convert(input: GetLocalPortfoliosQuery.Portfolio): PortfolioEntity {
        return PortfolioEntity(
            portfolioId = input.portfolioId,
            displayName = input.displayName,
            currency = input.currency,
            totalAssets = input.totalAssets?.fragments?.assetsResponse?.data?.let { data ->
                data.assetsFields?.let { Outcome.Success(TotalAssetsMapper.convert(it)) }
                    ?: data.errorFields?.let {
                        // Asset fields win over error fields, so a Failure is built only when
                        // assetsFields is null and errorFields is present. If both are missing,
                        // totalAssets is null.
                        Outcome.Failure(
                            NGError(
                                code = it.code,
                                name = it.name
                            )
                        )
                    }
            },
            sections = input.accountSections.map {
                val errorFragment = it.fragments.accountSectionErrorFragment
                // A section that came back with an error keeps only its title, type and error
                if (errorFragment != null) {
                    // sectionError is null when the error fragment has no ngErrorFragment detail,
                    // so a section can be marked as failed without carrying an error.
                    val sectionError = errorFragment.errorDetail?.fragments?.ngErrorFragment?.let { error ->
                        NGError(
                            code = error.name,
                            name = error.title
                        )
                    }
                    ProductAccountSection(
                        errorFragment.title.orEmpty(),
                        when (errorFragment.section) {
                            ProductSection.ACCOUNTS -> com.sc.core_model.entities.ProductSection.ACCOUNTS
                            ProductSection.CARDS -> com.sc.core_model.entities.ProductSection.CARDS
                            ProductSection.LOANS -> com.sc.core_model.entities.ProductSection.LOANS
                            ProductSection.MPFS -> com.sc.core_model.entities.ProductSection.MPFS
                            // Section types this client does not map give a null section instead
                            // of stopping the conversion.
                            ProductSection.INVESTMENTS -> com.sc.core_model.entities.ProductSection.INVESTMENTS
                            else -> null
                        },
                        null,
                        emptyList(),
                        null,
                        sectionError
                    )
                } else {
                    // A new PortfolioSectionMapper is created for each section. Sections keep the
                    // input order, and the finished list is copied into a mutable list.
                    PortfolioSectionMapper(resolver).mapSection(it)
                }
            }.toMutableList(),
            insurances = input.insurances?.let { InsurancesMapper.convert(it.fragments.insuranceFields) },

            quickLinks = input.quickLinks?.mapNotNull { quickLink ->
                quickLink?.fragments?.quickLinkFields?.let { fragment ->
                    QuickLinkEntity(
                        id = fragment.id,
                        icon = fragment.icon,
                        title = fragment.title
                    )
                }
            },

            flags = input.portfolioFlags?.map {
                // Unlike quick links, which mapNotNull filters, a null flag entry stays in the
                // list as null, so flags can hold null items.
                it?.let {
                    FlagItem(
                        id = it.flagValue,
                        isEnable = it.enabled
                    )
                }
            }
        )
    }
}
