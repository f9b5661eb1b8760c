/*
 * Requests anonymous keys for a channel and turns the outcome into an AnonymousKeysState.
 * getAnonymousKeys signs the nonce, wraps channel id, nonce and digest in nested request objects,
 * flattens them to a map and sends it through RemoteRecordSource.queryRecords. The first returned
 * record becomes ApiSuccess only when one of its fields carries an expected value. Empty,
 * unmatched, failed and other results all become Exception with a BindingErrorEntity.
 */
package com.sc.binding.domain

import app.remote2.RemoteRecordSource
import com.sc.binding.constants.BindingErrors
import com.sc.binding.entity.AnonymousKeysRequest
import com.sc.binding.entity.AnonymousKeysRequestData
import com.sc.binding.entity.AnonymousKeysRequestEntity
import com.sc.binding.entity.AnonymousKeysResponseEntity
import com.sc.binding.entity.AnonymousKeysState
import com.sc.binding.entity.BindingErrorEntity
import com.sc.binding.network.model.CSLException
import com.sc.binding.utils.EncryptionHelper
import crypto.StringLookup
import model.Resource

class AnonymousKeysUseCase(
    @JvmField val api: RemoteRecordSource
) {

    suspend fun getAnonymousKeys(
        channelKey: String?,
        nonce: String,
        channelId: String
    ): AnonymousKeysState {

        // If channelKey is null, or hmac or toHexString returns null, the chain stops and the
        // StringLookup fallback is used as the digest. For example, channelKey = null skips both
        // calls, and the request is still built and sent.
        val hexDigest = channelKey
            ?.let { EncryptionHelper.hmac(nonce, it) }
            ?.let { EncryptionHelper.toHexString(it) }
            ?: StringLookup.decrypt(26540)

        val request = AnonymousKeysRequest(
            country = channelId,
            deviceId = nonce,
            deviceIdMac = hexDigest
        )
        val requestData = AnonymousKeysRequestData(
            attributes = request
        )
        val requestEntity = AnonymousKeysRequestEntity(
            data = requestData
        )
        // queryRecords receives the flattened map, not the entity.
        val body = requestEntity.toAnonymousKeysRequestMap()
        when (val resource = api.queryRecords(body)) {
            is Resource.Success -> {

                // An empty success list is reported as ANONYMOUS_KEYS_EMPTY before first() is
                // reached, since first() throws on an empty list.
                if (resource.data.isEmpty()) {
                    return AnonymousKeysState.Exception(
                        exception = BindingErrorEntity(
                            code = StringLookup.decrypt(26542),
                            detail = BindingErrors.ANONYMOUS_KEYS_EMPTY.errorDescription
                        )
                    )
                }

                // Only the first record is read; any further records are ignored.
                val item = resource.data.first()

                // The same field tested here is copied into errorMessage on success. Any other
                // value, including a missing field, falls through to ANONYMOUS_KEYS_UNKNOWN.
                if (item[StringLookup.decrypt(26543)] == StringLookup.decrypt(26544)) {
                    // Each of the five response fields that is absent or null falls back to the
                    // same lookup string instead of holding null.
                    return AnonymousKeysState.ApiSuccess(
                        anonymousKeysEntity = AnonymousKeysResponseEntity(
                            id = item[StringLookup.decrypt(26545)]?.toString() ?: StringLookup.decrypt(26540),
                            statusCode = item[StringLookup.decrypt(26543)]?.toString() ?: StringLookup.decrypt(26540),
                            deviceId = item[StringLookup.decrypt(26546)]?.toString() ?: StringLookup.decrypt(26540),
                            base64Challenge = item[StringLookup.decrypt(26547)]?.toString() ?: StringLookup.decrypt(26540),
                            type = item[StringLookup.decrypt(26548)]?.toString() ?: StringLookup.decrypt(26540)
                        )
                    )
                }

                return AnonymousKeysState.Exception(
                    exception = BindingErrorEntity(
                        code = StringLookup.decrypt(26549),
                        detail = BindingErrors.ANONYMOUS_KEYS_UNKNOWN.errorDescription
                    )
                )
            }

            is Resource.Error -> {

                val err = resource.exception

                return when (err) {

                    is CSLException -> {
                        // A CSLException with a null detail yields an entity whose five fields all
                        // hold the fallback string; here id is taken from id and code from
                        // code.
                        val errorDetail = err.detail
                        AnonymousKeysState.Exception(
                            exception = BindingErrorEntity(
                                id = errorDetail?.id ?: StringLookup.decrypt(26540),
                                statusCode = errorDetail?.status ?: StringLookup.decrypt(26540),
                                code = errorDetail?.code ?: StringLookup.decrypt(26540),
                                title = errorDetail?.title ?: StringLookup.decrypt(26540),
                                detail = errorDetail?.detail ?: StringLookup.decrypt(26540)
                            )
                        )
                    }

                    else -> {

                        // Any other exception keeps its own message as the category, using
                        // ANONYMOUS_KEYS_GENERIC only when that message is null.
                        AnonymousKeysState.Exception(
                            exception = BindingErrorEntity(
                                code = StringLookup.decrypt(26551),
                                detail = err.message
                                    ?: BindingErrors.ANONYMOUS_KEYS_GENERIC.errorDescription
                            )
                        )
                    }
                }
            }

            else -> {
                // Resource results other than Success and Error are reported as
                // ANONYMOUS_KEYS_UNKNOWN.
                return AnonymousKeysState.Exception(
                    exception = BindingErrorEntity(
                        code = StringLookup.decrypt(26552),
                        detail = BindingErrors.ANONYMOUS_KEYS_UNKNOWN.errorDescription
                    )
                )
            }
        }
    }
}
