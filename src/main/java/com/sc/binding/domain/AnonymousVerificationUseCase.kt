/*
 * Submits a caller-built anonymous verification body through RemoteRecordSource.submitRequest and
 * converts the reply into an AnonymousVerificationState. Unlike registration, a non-empty success
 * is taken as success without checking any status value. The first record is read straight into an
 * AnonymousVerificationResponse stamped with the local time. Failures become Exception entities
 * built from CSLException detail or a fixed generic description.
 */
package com.sc.binding.domain

import app.remote2.RemoteRecordSource
import com.sc.binding.constants.BindingErrors
import com.sc.binding.entity.AnonymousVerificationResponse
import com.sc.binding.entity.AnonymousVerificationState
import com.sc.binding.entity.BindingErrorEntity
import com.sc.binding.network.model.CSLException
import crypto.StringLookup
import java.time.Instant
import model.Resource

class AnonymousVerificationUseCase(
    @JvmField val api: RemoteRecordSource
) {

    suspend fun verifyAnonymousDevice(body: Map<String, Any?>): AnonymousVerificationState {

        when (val resource = api.submitRequest(body) as Resource<List<Map<String, Any?>>>?) {
            is Resource.Success -> {

                // Guards first() below, which throws on an empty list.
                if (resource.data.isEmpty())
                    return AnonymousVerificationState.Exception(
                        exception = BindingErrorEntity(
                            code = StringLookup.decrypt(17941),
                            detail = BindingErrors.ANONYMOUS_VERIFICATION_EMPTY.errorDescription
                        )
                    )

                // Only the first record is read; any others are ignored.
                val item = resource.data.first()

                // Most fields go through toString, so a missing one becomes the text "null".
                // expiresInSeconds is cast instead, which requires an Int value and otherwise
                // throws out of this method. lastUpdatedTimestamp is the device clock in epoch
                // milliseconds as a decimal string, so 5000 ms becomes "5000".
                val response = AnonymousVerificationResponse(
                    id = item[StringLookup.decrypt(17942)].toString(),
                    expiresIn = (item[StringLookup.decrypt(17943)] as Int),
                    deviceId = item[StringLookup.decrypt(17945)].toString(),
                    accessToken = item[StringLookup.decrypt(17946)].toString(),
                    refreshToken = item[StringLookup.decrypt(17947)].toString(),
                    refreshTime = Instant.now().toEpochMilli().toString()
                )

                return AnonymousVerificationState.ApiSuccess(
                    result = response
                )
            }

            is Resource.Error -> {

                val err = resource.exception

                return when (err) {

                    is CSLException -> {
                        // A null detail sends the fallback string into all five fields; errorCode
                        // comes from id and errorValue from code.
                        val errorDetail = err.detail
                        AnonymousVerificationState.Exception(
                            exception = BindingErrorEntity(
                                id = errorDetail?.id ?: StringLookup.decrypt(17949),
                                statusCode = errorDetail?.status ?: StringLookup.decrypt(17949),
                                code = errorDetail?.code ?: StringLookup.decrypt(17949),
                                title = errorDetail?.title ?: StringLookup.decrypt(17949),
                                detail = errorDetail?.detail ?: StringLookup.decrypt(17949)
                            )
                        )
                    }

                    else -> {

                        // The exception's own message is not used here; every non-CSL failure gets
                        // the fixed ANONYMOUS_VERIFICATION_GENERIC description.
                        AnonymousVerificationState.Exception(
                            exception = BindingErrorEntity(
                                code = StringLookup.decrypt(17950),
                                detail = BindingErrors.ANONYMOUS_VERIFICATION_GENERIC.errorDescription
                            )
                        )
                    }
                }
            }

            else -> {
                // Covers Resource results that are neither Success nor Error.
                return AnonymousVerificationState.Exception(
                    exception = BindingErrorEntity(
                        code = StringLookup.decrypt(17951),
                        detail = BindingErrors.ANONYMOUS_VERIFICATION_UNKNOWN.errorDescription
                    )
                )
            }
        }
    }
}
