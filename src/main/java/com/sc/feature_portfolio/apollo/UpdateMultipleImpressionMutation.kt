/*
 * Defines a GraphQL mutation that sends a list of customer offer feedback inputs and reads back
 * one result object with an id and an optional description and reason. Variables go out in two
 * forms, streamed through an InputFieldMarshaller or as a map. Both forms put feedbacks first and
 * add clientMutationId only when it is defined. RequestBodyComposer builds the request body from
 * the operation itself. The response mapper builds Data through its companion invoke, which reads
 * fields by index from the FIELDS arrays of Data and UpdateMultipleImpression. The query text,
 * operation id and name all come from StringLookup.
 */
package com.sc.feature_portfolio.apollo

import app.apollo.marshal.ValuationTotalsMarshaller
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.type.CustomerOfferFeedbackInput
import crypto.StringLookup
import java.io.IOException
import java.util.Collections
import okio.ByteString
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

class UpdateMultipleImpressionMutation (
    feedbackList: ArrayList<CustomerOfferFeedbackInput>
) : Mutation<UpdateMultipleImpressionMutation.Data, UpdateMultipleImpressionMutation.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<UpdateMultipleImpressionMutation.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<UpdateMultipleImpressionMutation.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<UpdateMultipleImpressionMutation.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<UpdateMultipleImpressionMutation.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    /**
     * This is the caller's ArrayList itself, not a copy, so items the caller adds later are also
     * sent and change equals and hashCode.
     */
    val feedbacks: List<CustomerOfferFeedbackInput> = feedbackList

    // Always starts out absent, so the id is never sent.
    val clientMutationId: Input<String> = Input.absent()

    // Variables sent with the mutation; the client mutation id only when it is set.
    @Transient
    private val variables = object : Operation.Variables() {
        // Writes feedbacks as one list field, each item through its own marshaller in list order;
        // an empty list still writes the field, with no items.
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    writer.writeList("feedbacks") { listItemWriter ->
                        for (item in feedbacks) {
                            listItemWriter.writeObject(item.marshaller())
                        }
                    }
                    if (clientMutationId.defined) {
                        writer.writeString("clientMutationId", clientMutationId.value)
                    }
                }
            }
        }

        // A LinkedHashMap keeps insertion order, so feedbacks comes before clientMutationId just
        // as in the marshaller; the map holds the raw feedbacks list, not marshalled items.
        override fun valueMap(): Map<String, Any?> {
            val linkedHashMap: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
            linkedHashMap["feedbacks"] = feedbacks
            if (clientMutationId.defined) {
                linkedHashMap["clientMutationId"] = clientMutationId.value
            }
            return Collections.unmodifiableMap<String, Any?>(linkedHashMap)
        }
    }


    override fun operationId(): String {
        return StringLookup.get(38168)
    }

    /**
     * Passes the operation itself, the adapters and both formatting flags to RequestBodyComposer;
     * note that the argument order differs from this method's own parameter order.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(prettify: Boolean, compact: Boolean, adapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, prettify, compact, adapters)
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Returns the data unchanged, with no adaptation step.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Each call creates a new mapper that delegates to the companion invoke of Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return UpdateMultipleImpressionMutation.Data(responseReader)
            }
        }
    }

    override fun name(): OperationName {
        return operationName
    }


    /**
     * OPERATION_ID, the document, is minified once in the companion, so every call returns the
     * same string.
     */
    override fun queryDocument(): String {
       return OPERATION_ID
    }

    /**
     * Compares the same two fields that hashCode combines, so equal mutations always share a hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UpdateMultipleImpressionMutation) {
            return false
        }
        val that: UpdateMultipleImpressionMutation = other
        if (feedbacks != that.feedbacks) {
            return false
        }
        if (clientMutationId != that.clientMutationId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Example: a feedbacks hash of 2 and a clientMutationId hash of 5 give 2*31+5 = 67.
        var h = feedbacks.hashCode() * 31
        h = h + clientMutationId.hashCode()
        return h
    }

    override fun toString(): String {
        return (StringLookup.get(38169)
                + feedbacks + StringLookup.get(38170) + clientMutationId + StringLookup.get(38171))
    }

    /**
     * Wraps the one non-null result; its marshaller writes the result back under FIELDS[0], the
     * same descriptor invoke reads from.
     */
    class Data(
        val updateMultipleImpression: UpdateMultipleImpression
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeObject(FIELDS[0], ValuationTotalsMarshaller(updateMultipleImpression))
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
            val that: Data = other
            if (updateMultipleImpression != that.updateMultipleImpression) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return updateMultipleImpression.hashCode()
        }

        override fun toString(): String {
            return (StringLookup.get(47950)
                    + updateMultipleImpression
                    + StringLookup.get(47951))
        }

        companion object {
            /**
             * Holds a single object descriptor, and both marshal and invoke use index 0. Its
             * argument map is built from nested maps of StringLookup strings.
             */
            val FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.forObject(
                    StringLookup.get(47948),
                    StringLookup.get(47949),
                    mapOf(
                        Pair(
                            StringLookup.get(47946),
                            mapOf<String, String>(
                                Pair<String, String>(StringLookup.get(47942),
                                    StringLookup.get(47943)), Pair<String, String>(
                                    StringLookup.get(47944),
                                    StringLookup.get(47945))
                            )
                        ), Pair(StringLookup.get(47947),
                            mapOf<String, String>(Pair<String, String>(
                                StringLookup.get(47942),
                                StringLookup.get(47943)), Pair<String, String>(
                                StringLookup.get(47944),
                                StringLookup.get(47947))))
                    ),
                    false, emptyList()
                )
            )

            // Reads the single mutation result object; it must be present.
            operator fun invoke(responseReader: ResponseReader): Data {
                // The inner lambda reads id, description and reason by index. id is forced with
                // !!, so a missing id throws NullPointerException, while description and reason
                // may be null. The outer !! throws if the whole object is null.
                val updateMultipleImpression = responseReader.readObject(FIELDS[0]) { reader: ResponseReader ->
                    UpdateMultipleImpression(
                        reader.readString(UpdateMultipleImpression.FIELDS[0])!!,
                        reader.readString(UpdateMultipleImpression.FIELDS[1]),
                        reader.readString(UpdateMultipleImpression.FIELDS[2])
                    )
                }!!
                return Data(updateMultipleImpression)
            }
        }
    }

    /**
     * Holds one result row, with id required and description and reason nullable.
     */
    class UpdateMultipleImpression(
        val id: String,
        val description: String?,
        val reason: String?,
    ) {

        override fun toString(): String {
            return (StringLookup.get(47936) + id + StringLookup.get(47937) + description
                    + StringLookup.get(47938) + reason + StringLookup.get(47939))
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is UpdateMultipleImpression) {
                return false
            }
            val that: UpdateMultipleImpression = other
            if (id != that.id) {
                return false
            }
            if (description != that.description) {
                return false
            }
            if (reason != that.reason) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Null fields add 0. Example: an id hash of 1, a null description and a reason hash of
            // 2 give (1*31+0)*31+2 = 963.
            var h = id.hashCode() * 31
            h = (h + (description?.hashCode() ?: 0)) * 31
            h = h + (reason?.hashCode() ?: 0)
            return h
        }

        companion object {

            /**
             * The order is id, description, reason, matching the indexes invoke reads. The last
             * argument is false only for id, which lines up with id being the one value read with
             * !!.
             */
            val FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.forString(StringLookup.get(47933), StringLookup.get(47933), null, false, null),
                ResponseField.forString(StringLookup.get(47934), StringLookup.get(47934), null, true, null),
                ResponseField.forString(StringLookup.get(47935), StringLookup.get(47935), null, true, null)
            )
        }
    }

    companion object {

        /**
         * This is computed once when the companion initialises, from a stored document passed
         * through DocumentMinifier.
         */
        val OPERATION_ID: String = QueryDocumentMinifier.minify(
            StringLookup.get(38166))

        /**
         * A single shared instance that name() returns on every call.
         */
        val operationName: OperationName = object : OperationName {
            override fun name(): String {
                return StringLookup.get(47974)
            }
        }
    }
}
