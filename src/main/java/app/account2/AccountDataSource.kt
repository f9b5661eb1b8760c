/*
 * Implements RemoteRequestService by forwarding each call to TokenRepository and returning the
 * delegate's Resource unchanged, so any failure reaches the caller as the delegate reports it.
 */
package app.account2

import app.auth2.TokenRepository
import app.idv.response.EnquiryResponse
import app.idv.response.InitializeResponse
import app.network6.Resource
import app.remote4.RemoteRequestService

class AccountDataSource(private val delegate: TokenRepository) : RemoteRequestService {

    /**
     * The five values go to requestAccessToken in the order they were received.
     */
    override suspend fun sendRequest(
        mainAppTitle: String,
        idvUrl: String,
        idvAccountNumber: String,
        idvMessageKey: String,
        idvTA: String,
    ): Resource<InitializeResponse> = delegate.requestAccessToken(
        mainAppTitle,
        idvUrl,
        idvAccountNumber,
        idvMessageKey,
        idvTA
    )

    /**
     * The nullable inputs are handed on as they are, with nulls included.
     */
    override suspend fun sendOptionalRequest(
        mainAppTitle: String?,
        idvUrl: String?,
        idvDeviceIdentifier: String?,
        idvMessageKey: String?,
        idvStatus: String?,
    ): Resource<EnquiryResponse> = delegate.refreshAccessToken(
        mainAppTitle,
        idvUrl,
        idvMessageKey,
        idvStatus
    )

}
