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
import com.appsflyer.internal.h_2
import com.sc.core_network.apollo.type.WalletRegistrationRequest
import crypto.StringLookup
import app.graphql.writers.WalletRegistrationResponse
import app.apollo.marshal.TransactionMarshaller
import okio.ByteString
import java.io.IOException
import kotlin.jvm.Transient

class RegisterSamsungAndGooglePayWalletMutation(
    request: WalletRegistrationRequest
) : o7.j_2<RegisterSamsungAndGooglePayWalletMutation.Data, RegisterSamsungAndGooglePayWalletMutation.Data, o7.k_2.b_2> {

    val request = request

    @Transient
    val variables: o7.k_2.b_2 = object : o7.k_2.b_2() {
        override fun c(): Map<String, Any> {
            // A fresh map is built on each call, so changes a caller makes to it never reach the
            // mutation.
            val result: MutableMap<String, Any> =
                mutableMapOf()
            result[StringLookup.lookup(8133)] = this@RegisterSamsungAndGooglePayWalletMutation.request
            return result
        }

        override fun b(): q7.e_2 {
            return RegisterWalletVariablesMarshaller(this@RegisterSamsungAndGooglePayWalletMutation)
        }
    }

    override fun a(): String {
        return OPERATION_ID
    }

    @Throws(IOException::class)
    override fun b(firstFlag: Boolean, secondFlag: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return q7.g_2.a(this, scalarTypeAdapters, firstFlag, secondFlag)
    }

    override fun d(): o7.k_2.b_2 {
        return variables
    }

    override fun e(data: Data?): Data? {
        return data
    }

    override fun f(): q7.j_2<Data> {
        return RegisterWalletMapper()
    }

    override fun c(): String {
        return StringLookup.lookup(38136)
    }

    override fun name(): o7.l_2 {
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
    ) : o7.k_2.a_2 {
        companion object {
            /**
             * The false argument marks this field required, matching the non-null
             * registerSamsungAndGooglePayWallet that RegisterWalletMapper enforces with !!.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField(
                    ResponseField.Type.OBJECT,
                    StringLookup.lookup(8165),
                    StringLookup.lookup(8166),
                    // The last inner value is reused as the outer key
                    StringLookup.lookup(8164).let {
                        h_2.a(
                            it,
                            mapOf(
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

        override fun marshaller(): q7.k_2 {
            return object : q7.k_2 {
                override fun a(writer: q7.p_2) {
                    // The payload is always present, so a TransactionMarshaller is built
                    // unconditionally, unlike the nullable case in PolicyMatchQuery.
                    writer.c(responseFields[0], TransactionMarshaller(registerSamsungAndGooglePayWallet))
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
                    ResponseField.b_2.i(it, it, false),
                    ResponseField.b_2.i(it, it, false)
                )
            }
        }

        data class WalletFragments(
            val wallet: WalletRegistrationResponse
        ) {
            companion object {
                val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField(
                        ResponseField.Type.FRAGMENT,
                        StringLookup.lookup(16958),
                        StringLookup.lookup(16959),
                        emptyMap(),
                        false,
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
        val OPERATION_ID: String = q7.h_2.a(StringLookup.lookup(38134))
        val operationName: o7.l_2 = object : o7.l_2 {
            override fun name(): String {
                return StringLookup.lookup(8172)
            }
        }
    }



}
