/*
 * Defines an Apollo GraphQL query that takes no variables and returns one optional
 * personalized-insight object. The client serializes the operation through b(), identifying it by
 * the operation id and name held in the companion. When a response arrives, the mapper from f()
 * reads the single object field into Data, building each insight with PersonalizedInsightsReader.
 * Data's marshaller writes the same field back, so reading and writing share one field definition.
 * Each insight keeps its typename and a Fragments holder that wraps the shared
 * PersonalizedInsightsDetails fragment.
 */
package com.sc.feature_invest.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.fragment.PersonalizedInsightsDetails
import crypto.StringDecryptor
import invest.marshal.InsightsDetailsMarshaller
import java.io.IOException
import okio.ByteString
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

class PersonalizedInsightsQuery : Query<PersonalizedInsightsQuery.Data, PersonalizedInsightsQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<PersonalizedInsightsQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<PersonalizedInsightsQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<PersonalizedInsightsQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<PersonalizedInsightsQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)


    // Operation id built from the minified query document
    override fun queryDocument() = operationId

    // Serializes this operation with the given scalar adapters
    @Throws(IOException::class)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    // This query takes no variables
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * Returns the data unchanged; null stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = PersonalizedInsightsDataMapper()

    override fun name(): OperationName = operationName

    // Query document
    override fun operationId(): String = StringDecryptor.decrypt(20832)

    class PersonalizedInsightsDataMapper : ResponseFieldMapper<Data> {
        // Builds Data from the response reader; only the first entry of Data.fields is read, so
        // that array's order is what this mapper depends on.
        override fun map(responseReader: ResponseReader): Data {
            // The reader is handed a lambda that builds the nested object, so
            // PersonalizedInsightsReader is invoked only when the field holds an object.
            val __personalizedInsight = responseReader.readObject<PersonalizedInsight>(Data.fields[0]) { reader -> PersonalizedInsightsReader(reader) }
            return Data(
                    personalizedInsight = __personalizedInsight
            )
        }
    }

    class Data(
            val personalizedInsight: PersonalizedInsight?
    ) : Operation.Data {

        /**
         * Writes the insight under the same field definition the mapper reads, so a Data
         * round-trips through marshalling and reading.
         */
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // A null insight writes a null value for the field rather than skipping it.
                writer.writeObject(fields[0], personalizedInsight?.let { insight -> InsightsDetailsMarshaller(insight) })
            }
        }

        override fun equals(other: Any?): Boolean = other is Data && personalizedInsight == other.personalizedInsight

        /**
         * Kotlin's hashCode on a null reference yields 0, so Data with no insight hashes to 0.
         */
        override fun hashCode(): Int = personalizedInsight.hashCode()

        override fun toString(): String = StringDecryptor.decrypt(32138) + personalizedInsight + StringDecryptor.decrypt(32139)

        companion object {
            // The single field is declared with Apollo's optional flag set to true, matching the
            // nullable personalizedInsight property.
            val fields = arrayOf(
                    ResponseField.forObject(StringDecryptor.decrypt(32136), StringDecryptor.decrypt(32137), mapOf(), true, listOf())
            )
        }
    }

    class PersonalizedInsight(
            val typename: String,
            val fragments: Fragments
    ) {
        override fun equals(other: Any?): Boolean = other is PersonalizedInsight && typename == other.typename && fragments == other.fragments

        /**
         * Combines both parts with the usual multiplier of 31, so equal typename and fragments
         * always give equal hashes, consistent with equals.
         */
        override fun hashCode(): Int = typename.hashCode() * 31 + fragments.hashCode()

        override fun toString(): String = StringDecryptor.decrypt(32131) + typename + StringDecryptor.decrypt(32132) + fragments + StringDecryptor.decrypt(32133)

        class Fragments(
                val personalizedInsightsDetails: PersonalizedInsightsDetails
        ) {
            override fun equals(other: Any?): Boolean = other is Fragments && personalizedInsightsDetails == other.personalizedInsightsDetails

            override fun hashCode(): Int = personalizedInsightsDetails.hashCode()

            override fun toString(): String = StringDecryptor.decrypt(14655) + personalizedInsightsDetails + StringDecryptor.decrypt(14656)

            companion object {
                // Unlike the outer object field, this fragment field is declared non-optional,
                // matching the non-null personalizedInsightsDetails property.
                val fields = arrayOf(
                        ResponseField.forFragment(StringDecryptor.decrypt(14653), StringDecryptor.decrypt(14654), listOf())
                )
            }
        }

        companion object {
            val fields = arrayOf(
                    ResponseField.forString(StringDecryptor.decrypt(32130), StringDecryptor.decrypt(32130), null, false, null),
                    ResponseField.forString(StringDecryptor.decrypt(32130), StringDecryptor.decrypt(32130), null, false, null)
            )
        }
    }

    class PersonalizedInsightsOperationName : OperationName {
        override fun name(): String = StringDecryptor.decrypt(32129)
    }

    companion object {
        /**
         * Computed once when the class is loaded and returned by a() on every call, so all
         * instances share one id.
         */
        val operationId = QueryDocumentMinifier.minify(StringDecryptor.decrypt(20830))
        val operationName = PersonalizedInsightsOperationName()
    }
}
