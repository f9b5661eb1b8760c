/*
 * Defines a read-only query that takes no inputs and returns one optional policy-after-consent
 * object. The class supplies its request text, a hashed identifier and a name. Its f() hands out
 * PoliciesAfterConsentMapper to turn a response reader into Data. Data, ConsentPolicy, PolicyNode
 * and PolicyNodeFragments each keep a static responseFields array that the mapper and the
 * marshaller index by position, so the order of those arrays must stay in step with the reading
 * and writing code.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.fragment.Insurance
import com.sc.core_network.apollo.type.ConsentAcceptanceStatus
import crypto.StringLookup
import app.apollo.marshal.ConsentMarshaller
import okio.ByteString
import java.io.IOException
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class PolicyMatchQuery : Query<PolicyMatchQuery.Data, PolicyMatchQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<PolicyMatchQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<PolicyMatchQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<PolicyMatchQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<PolicyMatchQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)


    // This query takes no variables
    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    /**
     * Passes the parsed Data through unchanged, so callers receive exactly what the mapper built,
     * including null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * A new mapper is returned on each call, and it holds no fields, so nothing carries over
     * between parses.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return PoliciesAfterConsentMapper()
    }

    @Throws(IOException::class)
    override fun composeRequestBody(firstFlag: Boolean, secondFlag: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, firstFlag, secondFlag, scalarTypeAdapters)
    }


    data class Data (
        val getPoliciesAfterConsent: ConsentPolicy?
    ) : Operation.Data {
        companion object {
            /**
             * The true argument marks the field optional, which matches getPoliciesAfterConsent
             * being nullable. Index 0 is the slot that PoliciesAfterConsentMapper reads and the
             * marshaller below writes.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forObject(StringLookup.lookup(46232), StringLookup.lookup(46233), mapOf(
                            StringLookup.lookup(46230) to StringLookup.lookup(46231)
                        ), true, emptyList())
            )
        }

        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // When getPoliciesAfterConsent is null the writer receives null, so no
                    // ConsentMarshaller is built for an absent policy.
                    writer.writeObject(responseFields[0], getPoliciesAfterConsent?.let {  ConsentMarshaller(it) })
                }
            }
        }
    }

    data class ConsentPolicy (
        val label: String,
        val consentStatus: ConsentAcceptanceStatus?,
        val policyNode: PolicyNode?
    ) {
        companion object {
            /**
             * The boolean flags follow the property order and nullability: false for label, true
             * for consentStatus and policyNode.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                StringLookup.lookup(46215).let { ResponseField.forString(it, it, null, false, null) },
                StringLookup.lookup(46216).let { ResponseField.forEnum(it, it, null, true, null) },
                StringLookup.lookup(46217).let { ResponseField.forObject(it, it, null, true, null) }
            )
        }
    }

    data class PolicyNode (
        val label: String,
        val fragments: PolicyNodeFragments
    ) {
        companion object {
            val responseFields: Array<ResponseField> = StringLookup.lookup(46209).let {
                arrayOf(
                    ResponseField.forString(it, it, null, false, null),
                    ResponseField.forString(it, it, null, false, null)
                )
            }
        }

        data class PolicyNodeFragments (val insurance: Insurance) {
            companion object {
                val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(StringLookup.lookup(6117), StringLookup.lookup(6118), emptyList())
                )
            }
        }
    }

    override fun operationId(): String {
        return StringLookup.lookup(38225)
    }

    override fun queryDocument(): String {
        return OPERATION_ID
    }

    override fun name(): OperationName {
        return operationName
    }

    companion object {
        /**
         * Computed once when the companion is initialised, so a() returns the same identifier for
         * every instance.
         */
        val OPERATION_ID: String = QueryDocumentMinifier.minify(StringLookup.lookup(38223))
        val operationName: OperationName = object : OperationName {
            override fun name(): String {
                return StringLookup.lookup(46496)
            }
        }
    }

}
