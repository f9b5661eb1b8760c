/*
 * Sends the query through the GraphQL client as a TrackEventsMutation and returns the trackEvents
 * field picked from its response.
 */
package com.sc.feature_insights.data.csl

import com.sc.core_network.util.BaseGraphQLApi
import app.graphql.TrackEventsMutation
import app.repository2.ValueRepository

class EventReportApi(private val client: BaseGraphQLApi) : ValueRepository {
    override suspend fun fetchValue(query: String) =
        client.mutate(TrackEventsMutation(query)) {
            (it as TrackEventsMutation.Data).trackEvents
        }
}
