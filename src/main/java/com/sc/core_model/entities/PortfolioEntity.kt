/*
 * Holds one portfolio's sections of products along with optional loaded outcomes, and flattens the
 * sections' product lists to pick out subsets of products.
 */
package com.sc.core_model.entities

import app.network.response.Outcome

data class PortfolioEntity(
    val typeName: String,
    val id: String,
    val name: String,
    var totalAssets: Outcome<TotalAssetsEntity?>? = null,
    var sections: List<AccountSection>,
    val insurancesResponse: Outcome<InsurancesEntity?>? = null,
    val quickLinks: List<QuickLinkEntity>? = null,
    val portfolioFlag: List<FlagItem>? = null,
) {

    /**
     * Flattens every section, keeping only products whose roles include the nickname-edit role, in
     * section order.
     */
    fun getAllAccountsEligibleForNicknameUpdate() = sections.flatMap { it.products.filter { product -> product.roles.contains(ProductEligibleRoles.ELIGIBLE_FOR_EDIT_NICK_NAME) } }

    fun getAllProducts() = sections.flatMap { it.products }
    /**
     * Keeps only CasaAccountEntity products that are flagged as time deposits; all other product
     * types are dropped.
     */
    fun getTimeDepositAccountProducts() = getAllProducts().filter { product -> product is CasaAccountEntity && product.isTimeDepositAccount }


}
