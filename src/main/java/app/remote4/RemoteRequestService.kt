/*
 * Declares suspending remote calls: one sends a request with all fields required, the other an
 * enquiry keyed by an encrypted token with nullable fields, each result wrapped in Resource.
 */
package app.remote4

import app.idv.response.EnquiryResponse
import app.idv.response.InitializeResponse
import app.network6.Resource

interface RemoteRequestService {
    suspend fun sendRequest(
        agreementId: String,
        PropType: String,
        mobileNumber: String,
        mobileOTP: String,
        requestType: String
    ): Resource<InitializeResponse>

    suspend fun sendOptionalRequest(
        encryptedToken: String,
        mobileOTP: String?,
        mobileNumber: String?,
        agreementId: String?,
        requestType: String?
    ): Resource<EnquiryResponse>
}
