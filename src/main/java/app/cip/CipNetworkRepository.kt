/*
 * Declares a CipDataSource implementation whose BaseGraphQLApi constructor argument is not kept as
 * a property.
 */
package app.cip

import com.sc.core_network.util.BaseGraphQLApi

class CipNetworkRepository(networkDataSource: BaseGraphQLApi) : CipDataSource
