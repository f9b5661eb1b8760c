/*
 * Implements the token repository's IDV calls over GraphQL. Each method builds a generated GraphQL
 * operation from its arguments and passes it to the shared handler's performCall with a mapper,
 * returning a Resource that wraps the domain response the mapper builds. The enquiry mapper also
 * reads the process-wide IdvCache, so its tokens are whatever that cache holds when the mapper
 * runs.
 */
package com.sc.idv.data.graphql.data_sources

import idv.core.IdvCache
import com.sc.idv.domain.SessionDataKey
import com.sc.idv.network.client.graphql.GraphqlResponseHandler
import com.welnozo.idv.EnquiryQuery
import com.welnozo.idv.InitializeMutation
import app.remote4.RemoteRequestService
import app.idv.response.EnquiryResponse
import app.idv.response.InitializeResponse
import app.network6.Resource
import com.apollographql.apollo.api.Input

internal class IDVDataSourceImpl(private val graphqlClient: GraphqlResponseHandler) :
    RemoteRequestService {

    override suspend fun sendRequest(
        uwxRef: String,
        metaInfo: String,
        flowName: String,
        identificationId: String,
        mobileNumber: String
    ): Resource<InitializeResponse> {
        // The arguments are positional in the mutation's own order, which puts mobileNumber before
        // identificationId and flowName, unlike this method's parameter list.
        val mutation = InitializeMutation(uwxRef,
            metaInfo,
            mobileNumber,
            identificationId,
            flowName
        )
        // The mapper copies only the three references from the idvInitialize field into
        // InitializeResponse.
        return graphqlClient.performCall(graphqlClient.client.mutate(mutation).clone()) {
            InitializeResponse(
                uwxReference = it.idvInitialize.uwxReference,
                drabelioReference = it.idvInitialize.drabelioReference,
                clientCfg = it.idvInitialize.clientCfg
            )
        }
    }

    override suspend fun sendOptionalRequest(
        uwxRef: String,
        transID: String?,
        mobileNo: String?,
        notificationID: String?,
        mobileNumber: String?
    ): Resource<EnquiryResponse> {
        // Only uwxRef goes in unchanged; each of the three nullable inputs passes through h_2.a
        // first.
        val enquiryQuery = EnquiryQuery(uwxRef,
            Input.optional(transID),
            Input.optional(notificationID),
            Input.optional(mobileNumber)
        )
        // Unlike initialize, the call goes straight to performCall without the clone() step. A missing
        // or non-String cache entry gives a null token rather than an exception.
        return graphqlClient.performCall(graphqlClient.client.query(enquiryQuery)) {
            // Tokens are taken from the session cache, not from the enquiry result
            EnquiryResponse(
                idv = it.appEnquiry.idv, uwxReference = it.appEnquiry.uwxReference,
            accessToken = IdvCache.getInstance()
                .cache[SessionDataKey.ACCESS_TOKEN] as? String?,
                refreshToken = IdvCache.getInstance()
                    .cache[SessionDataKey.REFRESH_TOKEN] as? String?,preCheck = it.appEnquiry.preCheck)

        }
    }
}
