/*
 * Describes a second Apollo query shaped like the customer profile query, but its single top-level
 * result is nullable. responseFieldMapper() hands parsing to IcmProfileIdDataMapper, which reads an optional
 * CredentialsData through CredentialsDataReader, and the marshaller writes the same field back.
 * All field names and labels come from StringLookup.
 */
package com.sc.feature_authentication.apollo

import apollo.mutation.CredentialsMarshaller
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import crypto.StringLookup
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException

class IcmProfileIdQuery : Query<IcmProfileIdQuery.Data, IcmProfileIdQuery.Data, Operation.Variables> {
    override fun queryDocument(): String {
        return OPERATION_ID
    }

    @Throws(IOException::class)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
                   scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * Returns the data unchanged (null stays null).
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return IcmProfileIdDataMapper()
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun operationId(): String {
        return StringLookup.lookup(36130)
    }

    data class Data(
        val credentials: CredentialsData?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // When credentials is null, null is written in place of a marshaller, which
                    // mirrors the optional read in IcmProfileIdDataMapper.
                    writer.writeObject(RESPONSE_FIELDS[0], credentials?.let { CredentialsMarshaller(it) })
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
                ResponseField.forObject(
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
                ResponseField.forString(StringLookup.lookup(46389), StringLookup.lookup(46389), null, false, null),
                ResponseField.forString(StringLookup.lookup(46390), StringLookup.lookup(46390), null, true, null))
        }
    }

    companion object {
        val OPERATION_ID: String = QueryDocumentMinifier.minify(StringLookup.lookup(36128))

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return StringLookup.lookup(46467)
            }
        }
    }
}
