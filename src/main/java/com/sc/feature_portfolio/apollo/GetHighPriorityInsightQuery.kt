/*
 * Describes the high-priority insight query: Data wraps an optional HighPriorityInsight, and both
 * types carry ResponseField tables that reading and writing index into. Parsing starts at f(),
 * whose mapper fills Data from Data.FIELDS[0], and Data.marshaller() writes it back, wrapping a
 * present insight in AssetWriter. The companion builds QUERY_DOCUMENT and OPERATION_NAME once for
 * a(), name() and b(), and equality compares every property.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.type.InsightType
import eqwhbtf.an_2
import java.io.IOException
import app.apollo.marshal.AssetWriter
import okio.ByteString
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class GetHighPriorityInsightQuery : Query<GetHighPriorityInsightQuery.Data, GetHighPriorityInsightQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetHighPriorityInsightQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetHighPriorityInsightQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GetHighPriorityInsightQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GetHighPriorityInsightQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    class Data(
        val highPriorityInsight: HighPriorityInsight?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // A missing insight is passed as null rather than as an AssetWriter wrapping
                    // nothing.
                    writer.writeObject(FIELDS[0], highPriorityInsight?.let { AssetWriter(it) })
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Data) {
                return false
            }
            if (highPriorityInsight != other.highPriorityInsight) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // A null insight hashes to 0, so two empty Data values agree with equals, which also
            // treats them as equal.
            return highPriorityInsight?.hashCode() ?: 0
        }

        override fun toString(): String {
            return an_2.a(6408) + highPriorityInsight + an_2.a(6409)
        }

        companion object {
            /**
             * A single object field marked optional (true), matching the nullable
             * highPriorityInsight; its position 0 is what both marshaller() and
             * HighPriorityInsightDataMapper look up.
             */
            val FIELDS = arrayOf(ResponseField.forObject(
                an_2.a(6406),
                an_2.a(6407),
                emptyMap(),
                true,
                emptyList()
            ))
        }
    }

    class HighPriorityInsight(
        val insightId: String,
        val insightType: InsightType,
        val title: String,
        val body: String,
        val subtitle: String?,
        val ctaLabel: String
    ) {
        override fun hashCode(): Int {
            // 31-based combination over all properties, a missing subtitle counts as 0
            var result = insightId.hashCode() * 31
            result = (insightType.hashCode() + result) * 31
            result = (result + title.hashCode()) * 31
            result = (result + body.hashCode()) * 31
            result = (result + (subtitle?.hashCode() ?: 0)) * 31
            // Worked example: if every hash is 1 and subtitle is null, result runs 31, 992, 30783,
            // 954304, 29583424 and the return is 29583425; larger values wrap around Int without
            // error.
            return ctaLabel.hashCode() + result
        }

        override fun toString(): String {
            val builder = StringBuilder()
            builder.append(an_2.a(6395))
            builder.append(insightId)
            builder.append(an_2.a(6396))
            builder.append(insightType)
            builder.append(an_2.a(6397))
            builder.append(title)
            builder.append(an_2.a(6398))
            builder.append(body)
            builder.append(an_2.a(6399))
            builder.append(subtitle)
            builder.append(an_2.a(6400))
            builder.append(ctaLabel)
            builder.append(an_2.a(6401))
            return builder.toString()
        }

        /**
         * Compares the six properties in declaration order and stops at the first difference;
         * these are the same properties hashCode combines, so equal objects hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is HighPriorityInsight) {
                return false
            }
            if (insightId != other.insightId) {
                return false
            }
            if (insightType != other.insightType) {
                return false
            }
            if (title != other.title) {
                return false
            }
            if (body != other.body) {
                return false
            }
            if (subtitle != other.subtitle) {
                return false
            }
            if (ctaLabel != other.ctaLabel) {
                return false
            }
            return true
        }

        /**
         * Only the subtitle entry passes true, matching the one nullable property, and only the
         * insightType entry uses d instead of i; positions follow constructor order.
         */
        companion object {
            // each field uses the same text as response name and field name
            val FIELDS: Array<ResponseField> = arrayOf(
                an_2.a(6388).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(6389).let { ResponseField.forEnum(it, it, null, false, null) },
                an_2.a(6390).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(6391).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(6392).let { ResponseField.forString(it, it, null, true, null) },
                an_2.a(6393).let { ResponseField.forString(it, it, null, false, null) }
            )
        }
    }

    override fun operationId(): String {
        return an_2.a(38641)
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Passes this query, the scalar adapters and both flags straight to q7.g_2.a; any IOException
     * from there reaches the caller unchanged.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument
        ,
            scalarTypeAdapters)
    }

    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return HighPriorityInsightDataMapper()
    }

    /**
     * The parsed Data is returned unchanged, which is why the first two type parameters are both
     * Data.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Both values are created once, when the companion is initialised, and shared by every query
     * instance.
     */
    companion object GetHighPriorityInsightQueryCompanion {
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            an_2.a(38639)
        )
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return an_2.a(6423)
            }
        }
    }
}
