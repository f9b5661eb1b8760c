/*
 * Wraps a wallet registration request as a mutation with one variable and one required result
 * object. The request is exposed as a plain map from variables.c() and through
 * RegisterWalletVariablesMarshaller from variables.b(). f() supplies RegisterWalletMapper to build
 * Data from the response, and Data.marshaller() writes it back with TransactionMarshaller.
 * Equality, hashing and the text form all rest on the request alone.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.type.WalletRegistrationRequest
import crypto.StringLookup
import app.graphql.writers.WalletRegistrationResponse
import app.apollo.marshal.TransactionMarshaller
import okio.ByteString
import java.io.IOException
import kotlin.jvm.Transient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class RegisterSamsungAndGooglePayWalletMutation(
    request: WalletRegistrationRequest
) : Mutation<RegisterSamsungAndGooglePayWalletMutation.Data, RegisterSamsungAndGooglePayWalletMutation.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<RegisterSamsungAndGooglePayWalletMutation.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<RegisterSamsungAndGooglePayWalletMutation.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<RegisterSamsungAndGooglePayWalletMutation.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<RegisterSamsungAndGooglePayWalletMutation.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)


    val request = request

    @Transient
    val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            // A fresh map is built on each call, so changes a caller makes to it never reach the
            // mutation.
            val result: MutableMap<String, Any> =
                mutableMapOf()
            result[StringLookup.lookup(8133)] = this@RegisterSamsungAndGooglePayWalletMutation.request
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return RegisterWalletVariablesMarshaller(this@RegisterSamsungAndGooglePayWalletMutation)
        }
    }

    override fun queryDocument(): String {
        return OPERATION_ID
    }

    @Throws(IOException::class)
    override fun composeRequestBody(firstFlag: Boolean, secondFlag: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, firstFlag, secondFlag, scalarTypeAdapters)
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return RegisterWalletMapper()
    }

    override fun operationId(): String {
        return StringLookup.lookup(38136)
    }

    override fun name(): OperationName {
        return operationName
    }

    /**
     * Two mutations with equal requests compare equal regardless of identity, which keeps equals
     * consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegisterSamsungAndGooglePayWalletMutation) {
            return false
        }
        return request == other.request
    }

    override fun hashCode(): Int {
        return request.hashCode()
    }

    override fun toString(): String {
        // The request's own toString fills the middle, between two looked-up fragments.
        return StringLookup.lookup(38137).plus(request).plus(StringLookup.lookup(38138))
    }

    data class Data(
        val registerSamsungAndGooglePayWallet: RegisterWalletPayload
    ) : Operation.Data {
        companion object {
            /**
             * The false argument marks this field required, matching the non-null
             * registerSamsungAndGooglePayWallet that RegisterWalletMapper enforces with !!.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    StringLookup.lookup(8165),
                    StringLookup.lookup(8166),
                    // The last inner value is reused as the outer key
                    StringLookup.lookup(8164).let {
                        mapOf(
                            it to mapOf(
                                StringLookup.lookup(8161) to StringLookup.lookup(8162),
                                StringLookup.lookup(8163) to it
                            )
                        )
                    },
                    false,
                    emptyList()
                )
            )
        }

        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // The payload is always present, so a TransactionMarshaller is built
                    // unconditionally, unlike the nullable case in PolicyMatchQuery.
                    writer.writeObject(responseFields[0], TransactionMarshaller(registerSamsungAndGooglePayWallet))
                }
            }
        }
    }

    data class RegisterWalletPayload(
        val label: String,
        val fragments: WalletFragments
    ) {

        companion object {
            val responseFields: Array<ResponseField> = StringLookup.lookup(8155).let {
                arrayOf(
                    ResponseField.forString(it, it, null, false, null),
                    ResponseField.forString(it, it, null, false, null)
                )
            }
        }

        data class WalletFragments(
            val wallet: WalletRegistrationResponse
        ) {
            companion object {
                val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.lookup(16958),
                        StringLookup.lookup(16959),
                        emptyList()
                    )
                )
            }
        }


    }

    companion object {
        /**
         * Derived once from a looked-up string through q7.h_2.a, so every instance reports the
         * same identifier from a().
         */
        val OPERATION_ID: String = QueryDocumentMinifier.minify(StringLookup.lookup(38134))
        val operationName: OperationName = object : OperationName {
            override fun name(): String {
                return StringLookup.lookup(8172)
            }
        }
    }



}
