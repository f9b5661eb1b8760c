/*
 * Describes a second Apollo query shaped like the customer profile query, but its single top-level
 * result is nullable. f() hands parsing to IcmProfileIdDataMapper, which reads an optional
 * CredentialsData through CredentialsDataReader, and the marshaller writes the same field back.
 * All field names and labels come from StringLookup.
 */
package com.sc.feature_authentication.apollo

import apollo.mutation.CredentialsMarshaller
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import crypto.StringLookup
import o7.k_2
import o7.l_2
import o7.m_2
import okio.ByteString
import apollo.reader.g_2
import apollo.reader.h_2
import apollo.reader.j_2
import apollo.reader.p_2
import java.io.IOException

class IcmProfileIdQuery : m_2 {
    override fun a(): String {
        return OPERATION_ID
    }

    @Throws(IOException::class)
    override fun b(autoPersistQueries: Boolean, withQueryDocument: Boolean,
                   scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return g_2.a(this, scalarTypeAdapters, autoPersistQueries, withQueryDocument)
    }

    override fun d(): k_2.b_2 = k_2.a_5

    /**
     * Returns null for null input and throws ClassCastException for any value that is not a Data.
     */
    override fun e(data: k_2.a_2?): Any? = data as Data?

    override fun f(): j_2<Data> {
        return IcmProfileIdDataMapper()
    }

    override fun name(): l_2 {
        return OPERATION_NAME
    }

    override fun c(): String {
        return StringLookup.lookup(36130)
    }

    data class Data(
        val credentials: CredentialsData?
    ) : k_2.a_2 {
        override fun marshaller(): q7.k_2 {
            return object : q7.k_2 {
                override fun a(writer: p_2) {
                    // When credentials is null, null is written in place of a marshaller, which
                    // mirrors the optional read in IcmProfileIdDataMapper.
                    writer.c(RESPONSE_FIELDS[0], credentials?.let { CredentialsMarshaller(it) })
                }
            }
        }

        override fun toString(): String {
            return StringLookup.lookup(46400) + credentials + StringLookup.lookup(46401)
        }

        companion object {
            /**
             * The optional flag is true here, unlike in the customer profile query, so a missing
             * credentials object is accepted and leaves the property null.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(
                    ResponseField.Type.OBJECT,
                    StringLookup.lookup(46398),
                    StringLookup.lookup(46399),
                    emptyMap(),
                    true,
                    emptyList()
                )
            )
        }
    }

    data class CredentialsData(
        val typeName: String,
        val profileId: String?
    ) {
        override fun toString(): String {
            return StringLookup.lookup(46391) + typeName + StringLookup.lookup(46392) + profileId +
                    StringLookup.lookup(46393)
        }

        companion object {
            /**
             * The last argument is true only for index 1, the field read into the nullable
             * profileId, and CredentialsDataReader depends on this index order.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.b_2.i(StringLookup.lookup(46389), StringLookup.lookup(46389), false),
                ResponseField.b_2.i(StringLookup.lookup(46390), StringLookup.lookup(46390), true))
        }
    }

    companion object {
        val OPERATION_ID: String = h_2.a(StringLookup.lookup(36128))

        val OPERATION_NAME: l_2 = object : l_2 {
            override fun name(): String {
                return StringLookup.lookup(46467)
            }
        }
    }
}
