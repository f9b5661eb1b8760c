/*
 * Declares the InvestRepository implementation, built from a BaseGraphQLApi constructor argument.
 */
package app.investment

import com.sc.core_network.util.BaseGraphQLApi

class InvestRepositoryImpl constructor(
    baseGraphQLApi: BaseGraphQLApi,
) : InvestRepository
