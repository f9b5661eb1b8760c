/*
 * Submits a caller-built anonymous registration body and converts the reply into an
 * AnonymousRegistrationState. registerAnonymousDevice sends the map through
 * RemoteRecordSource.submitRequest and inspects only the first record of a successful reply. One
 * field decides the branch: one expected value gives ApiSuccess, a second gives an Exception built
 * from the record, and anything else gives a generic unknown error. Transport failures are mapped
 * from CSLException detail or from the exception message.
 */
package com.sc.binding.domain

import app.remote2.RemoteRecordSource
import com.sc.binding.constants.BindingErrors
import com.sc.binding.entity.AnonymousRegistrationResponse
import com.sc.binding.entity.AnonymousRegistrationState
import com.sc.binding.entity.BindingErrorEntity
import com.sc.binding.network.model.CSLException
import crypto.StringLookup
import model.Resource

class AnonymousRegistrationUseCase(
    @JvmField val api: RemoteRecordSource
) {

    suspend fun registerAnonymousDevice(body: Map<String, Any?>): AnonymousRegistrationState {

        // The body is forwarded as given; this class adds no fields or signature to it.
        when (val resource = api.submitRequest(body) as Resource<List<Map<String, Any?>>>?) {
            is Resource.Success -> {

                // Checked first because first() below throws on an empty list.
                if (resource.data.isEmpty())
                    return AnonymousRegistrationState.Exception(
                        exception = BindingErrorEntity(
                            code = StringLookup.decrypt(14512),
                            detail = BindingErrors.ANONYMOUS_REGISTRATION_EMPTY.errorDescription
                        )
                    )

                val item = resource.data.first()

                if (item[StringLookup.decrypt(14513)] == StringLookup.decrypt(14514)) {

                    // toString on a missing or null field gives the text "null", so absent values
                    // reach the response as that string rather than as null. ttlSec is likewise
                    // kept as text.
                    val response = AnonymousRegistrationResponse(
                        id = item[StringLookup.decrypt(14515)].toString(),
                        mac = item[StringLookup.decrypt(14516)].toString(),
                        challenge = item[StringLookup.decrypt(14517)].toString(),
                        country = item[StringLookup.decrypt(14518)].toString(),
                        operation = item[StringLookup.decrypt(14519)].toString(),
                        statusCode = item[StringLookup.decrypt(14513)].toString(),
                        publicKey = item[StringLookup.decrypt(14520)].toString(),
                        deviceId = item[StringLookup.decrypt(14521)].toString()
                    )

                    return AnonymousRegistrationState.ApiSuccess(
                        anonymousRegistrationEntity = response
                    )

                } else if (item[StringLookup.decrypt(14513)] == StringLookup.decrypt(14522)) {

                    // Reached when the deciding field equals the second expected value. The
                    // record's own fields fill errorCode, errorMessage and errorCategory, with the
                    // deciding field itself as errorMessage.
                    return AnonymousRegistrationState.Exception(
                        exception = BindingErrorEntity(
                            id = item[StringLookup.decrypt(14515)].toString(),
                            statusCode = item[StringLookup.decrypt(14513)].toString(),
                            detail = item[StringLookup.decrypt(14523)].toString()
                        )
                    )
                }

                // Any other value of the deciding field, or its absence, ends here.
                return AnonymousRegistrationState.Exception(
                    exception = BindingErrorEntity(
                        code = StringLookup.decrypt(14524),
                        detail = BindingErrors.ANONYMOUS_REGISTRATION_UNKNOWN.errorDescription
                    )
                )

            }

            is Resource.Error -> {

                val err = resource.exception

                return when (err) {

                    is CSLException -> {
                        // With a null detail every entity field falls back to one lookup string;
                        // errorCode takes id while errorValue takes code.
                        val errorDetail = err.detail
                        AnonymousRegistrationState.Exception(
                            exception = BindingErrorEntity(
                                id = errorDetail?.id ?: StringLookup.decrypt(14526),
                                statusCode = errorDetail?.status ?: StringLookup.decrypt(14526),
                                code = errorDetail?.code ?: StringLookup.decrypt(14526),
                                title = errorDetail?.title ?: StringLookup.decrypt(14526),
                                detail = errorDetail?.detail ?: StringLookup.decrypt(14526)
                            )
                        )
                    }

                    else -> {

                        // Other exceptions report their message, or ANONYMOUS_REGISTRATION_GENERIC
                        // when the message is null.
                        AnonymousRegistrationState.Exception(
                            exception = BindingErrorEntity(
                                code = StringLookup.decrypt(14527),
                                detail = err.message
                                    ?: BindingErrors.ANONYMOUS_REGISTRATION_GENERIC.errorDescription
                            )
                        )
                    }
                }
            }

            else -> {
                // Covers Resource results that are neither Success nor Error.
                return AnonymousRegistrationState.Exception(
                    exception = BindingErrorEntity(
                        code = StringLookup.decrypt(14528),
                        detail = BindingErrors.ANONYMOUS_REGISTRATION_UNKNOWN.errorDescription
                    )
                )
            }
        }
    }
}
