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

class PolicyMatchQuery : o7.m_2<PolicyMatchQuery.Data, PolicyMatchQuery.Data, o7.k_2.b_2> {

    // This query takes no variables
    override fun d(): o7.k_2.b_2 {
        return o7.k_2.a_5
    }

    /**
     * Passes the parsed Data through unchanged, so callers receive exactly what the mapper built,
     * including null.
     */
    override fun e(data: Data?): Data? = data

    /**
     * A new mapper is returned on each call, and it holds no fields, so nothing carries over
     * between parses.
     */
    override fun f(): q7.j_2<Data> {
        return PoliciesAfterConsentMapper()
    }

    @Throws(IOException::class)
    override fun b(firstFlag: Boolean, secondFlag: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return q7.g_2.a(this, scalarTypeAdapters, firstFlag, secondFlag)
    }


    data class Data (
        val getPoliciesAfterConsent: ConsentPolicy?
    ) : o7.k_2.a_2 {
        companion object {
            /**
             * The true argument marks the field optional, which matches getPoliciesAfterConsent
             * being nullable. Index 0 is the slot that PoliciesAfterConsentMapper reads and the
             * marshaller below writes.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField(ResponseField.Type.OBJECT,
                    StringLookup.lookup(46232), StringLookup.lookup(46233), mapOf(
                            StringLookup.lookup(46230) to StringLookup.lookup(46231)
                        ), true, emptyList())
            )
        }

        override fun marshaller(): q7.k_2 {
            return object : q7.k_2 {
                override fun a(writer: q7.p_2) {
                    // When getPoliciesAfterConsent is null the writer receives null, so no
                    // ConsentMarshaller is built for an absent policy.
                    writer.c(responseFields[0], getPoliciesAfterConsent?.let {  ConsentMarshaller(it) })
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
                StringLookup.lookup(46215).let { ResponseField.b_2.i(it, it, false) },
                StringLookup.lookup(46216).let { ResponseField.b_2.d(it, it, true) },
                StringLookup.lookup(46217).let { ResponseField.b_2.h(it, it, true) }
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
                    ResponseField.b_2.i(it, it, false),
                    ResponseField.b_2.i(it, it, false)
                )
            }
        }

        data class PolicyNodeFragments (val insurance: Insurance) {
            companion object {
                val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField(ResponseField.Type.FRAGMENT,
                        StringLookup.lookup(6117), StringLookup.lookup(6118), emptyMap(), false, emptyList())
                )
            }
        }
    }

    override fun c(): String {
        return StringLookup.lookup(38225)
    }

    override fun a(): String {
        return OPERATION_ID
    }

    override fun name(): o7.l_2 {
        return operationName
    }

    companion object {
        /**
         * Computed once when the companion is initialised, so a() returns the same identifier for
         * every instance.
         */
        val OPERATION_ID: String = q7.h_2.a(StringLookup.lookup(38223))
        val operationName: o7.l_2 = object : o7.l_2 {
            override fun name(): String {
                return StringLookup.lookup(46496)
            }
        }
    }

}
