/*
 * Implements GraphQlApi on top of a BaseGraphQLApi passed to its constructor.
 */
package app.network.di

import app.repository.GraphQlApi
import com.sc.core_network.util.BaseGraphQLApi

class GraphQlApiProvider(
    baseGraphQLApi: BaseGraphQLApi,
) : GraphQlApi
