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
import o7.k_2
import o7.l_2
import o7.m_2
import okio.ByteString
import apollo.reader.g_2
import apollo.reader.h_2
import apollo.reader.j_2
import apollo.reader.p_2

class PersonalizedInsightsQuery : m_2<PersonalizedInsightsQuery.Data, PersonalizedInsightsQuery.Data, k_2.b_2> {

    // Operation id built from the minified query document
    override fun a() = operationId

    // Serializes this operation with the given scalar adapters
    @Throws(IOException::class)
    override fun b(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            g_2.a(this, scalarTypeAdapters, autoPersistQueries, withQueryDocument)

    // This query takes no variables
    override fun d(): k_2.b_2 = k_2.a_5

    /**
     * Narrows the generic response data to Data; null stays null, and a non-null value of any
     * other type throws ClassCastException.
     */
    override fun e(data: k_2.a_2?): Any? = data as Data?

    override fun f(): j_2<Data> = PersonalizedInsightsDataMapper()

    override fun name(): l_2 = operationName

    // Query document
    override fun c(): String = StringDecryptor.decrypt(20832)

    class PersonalizedInsightsDataMapper : j_2<Data> {
        // Builds Data from the response reader; only the first entry of Data.fields is read, so
        // that array's order is what this mapper depends on.
        override fun a(responseReader: q7.l_2): Data {
            // The reader is handed a lambda that builds the nested object, so
            // PersonalizedInsightsReader is invoked only when the field holds an object.
            val __personalizedInsight = responseReader.d<PersonalizedInsight>(Data.fields[0]) { reader -> PersonalizedInsightsReader(reader) }
            return Data(
                    personalizedInsight = __personalizedInsight
            )
        }
    }

    class Data(
            val personalizedInsight: PersonalizedInsight?
    ) : k_2.a_2 {

        /**
         * Writes the insight under the same field definition the mapper reads, so a Data
         * round-trips through marshalling and reading.
         */
        override fun marshaller(): q7.k_2 = object : q7.k_2 {
            override fun a(writer: p_2) {
                // A null insight writes a null value for the field rather than skipping it.
                writer.c(fields[0], personalizedInsight?.let { insight -> InsightsDetailsMarshaller(insight) })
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
                    ResponseField(ResponseField.Type.OBJECT, StringDecryptor.decrypt(32136), StringDecryptor.decrypt(32137), mapOf(), true, listOf())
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
                        ResponseField(ResponseField.Type.FRAGMENT, StringDecryptor.decrypt(14653), StringDecryptor.decrypt(14654), mapOf(), false, listOf())
                )
            }
        }

        companion object {
            val fields = arrayOf(
                    ResponseField.b_2.i(StringDecryptor.decrypt(32130), StringDecryptor.decrypt(32130), false),
                    ResponseField.b_2.i(StringDecryptor.decrypt(32130), StringDecryptor.decrypt(32130), false)
            )
        }
    }

    class PersonalizedInsightsOperationName : l_2 {
        override fun name(): String = StringDecryptor.decrypt(32129)
    }

    companion object {
        /**
         * Computed once when the class is loaded and returned by a() on every call, so all
         * instances share one id.
         */
        val operationId = h_2.a(StringDecryptor.decrypt(20830))
        val operationName = PersonalizedInsightsOperationName()
    }
}
