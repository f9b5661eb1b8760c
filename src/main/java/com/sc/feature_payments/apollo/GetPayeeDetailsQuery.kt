/*
 * Defines a GraphQL query that fetches one payee's details by payee id, together with the typed
 * result model and the mapping between the two. A caller builds the query from a payee id. The
 * nested OperationVariables then exposes that id, both as a map and through a writer. When a
 * response arrives, ResponseMapper walks the reader through the FIELDS arrays of Data,
 * PayeeDetails and PayeeRef in index order. This builds an immutable Data tree. Data can also be
 * marshalled back, using the same field descriptor, so reading and writing share one definition of
 * the response shape.
 */
package com.sc.feature_payments.apollo

import app.payments.writer.PaymentWriter
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import crypto.StringLookup.lookup
import okio.ByteString
import java.io.IOException
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * The query's identity is only its payee id, so two instances built for the same id behave as the
 * same operation in equality checks and hash-based collections.
 */
class GetPayeeDetailsQuery(
    val payeeId: String
) : Query<GetPayeeDetailsQuery.Data, GetPayeeDetailsQuery.Data, Operation.Variables> {
    /**
     * Kept out of Java serialization of the query. It is created once per instance and holds a
     * reference back to this query, so its values always reflect payeeId.
     */
    @Transient
    private val variables: Operation.Variables = OperationVariables(this)

    override fun variables(): Operation.Variables = variables

    /**
     * Returns the companion's DOCUMENT, which is minified once when the class is first loaded, so
     * repeated access costs nothing.
     */
    override fun queryDocument(): String = DOCUMENT

    /**
     * Resolved through lookup on every access; nothing is cached on the instance.
     */
    override fun operationId(): String = lookup(39235)
    /**
     * A new ResponseMapper is created on each access. The mapper holds no state, so instances are
     * interchangeable.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseMapper()
    /**
     * Always returns the single shared OPERATION_NAME object rather than a fresh one.
     */
    override fun name(): OperationName = OPERATION_NAME
    /**
     * Delegates to OperationRequestBodyComposer with the two flags, then the adapters. May throw
     * IOException from that call.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(includeRawData: Boolean, withDisplayName: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, includeRawData, withDisplayName, scalarTypeAdapters)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> =
        parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The parsed data is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Builds the text by concatenation around payeeId. The surrounding fragments come from lookup
     * and are not written out here.
     */
    override fun toString() = lookup(39236) +
            payeeId +
            lookup(39237)

    /**
     * Compares by reference first, then by type, and finally by payeeId alone, matching hashCode
     * so equal queries always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetPayeeDetailsQuery) return false
        if (payeeId != other.payeeId) return false
        return true
    }

    /**
     * Uses only payeeId, the same single property equals compares.
     */
    override fun hashCode(): Int {
        return payeeId.hashCode()
    }

    /**
     * Optional nested object inside PayeeDetails. Its typename is required, and all eight other
     * values may be null, as the mapper reads only typename with a non-null assertion.
     */
    class PayeeRef(
        val typename: String,
        val field1: String?,
        val field2: String?,
        val field3: String?,
        val field4: String?,
        val field5: String?,
        val field6: String?,
        val field7: String?,
        val field8: String?
    ) {
        /**
         * Concatenates every property between looked-up separators. A null property appears as the
         * text "null", because Kotlin string plus renders null that way.
         */
        override fun toString(): String {
            return lookup(14865) + typename + lookup(14866) + field1 + lookup(14867) +
                    field2 + lookup(14868) + field3 + lookup(14869) +
                    field4 + lookup(14870) + field5 + lookup(14871) +
                    field6 + lookup(14872) + field7 + lookup(14873) +
                    field8 + lookup(14874)
        }

        /**
         * Property-by-property equality covering typename and all eight fields. It stays
         * consistent with hashCode, which folds in the same nine values.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PayeeRef) return false
            if (typename != other.typename) return false
            if (field1 != other.field1) return false
            if (field2 != other.field2) return false
            if (field3 != other.field3) return false
            if (field4 != other.field4) return false
            if (field5 != other.field5) return false
            if (field6 != other.field6) return false
            if (field7 != other.field7) return false
            if (field8 != other.field8) return false
            return true
        }

        /**
         * Starts from typename's hash and folds in each field as 31 * result + hash, with null
         * counting as 0, and Int overflow wraps. For example, a typename hash of 1 with all fields
         * null gives 31^8 = 852891037441. That wraps to -1807454463.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + (field1?.hashCode() ?: 0)
            result = 31 * result + (field2?.hashCode() ?: 0)
            result = 31 * result + (field3?.hashCode() ?: 0)
            result = 31 * result + (field4?.hashCode() ?: 0)
            result = 31 * result + (field5?.hashCode() ?: 0)
            result = 31 * result + (field6?.hashCode() ?: 0)
            result = 31 * result + (field7?.hashCode() ?: 0)
            result = 31 * result + (field8?.hashCode() ?: 0)
            return result
        }

        companion object {
            /**
             * Nine descriptors, read by position: index 0 is typename and indices 1 to 8 are
             * field1 to field8. The boolean is false only for index 0, the one value the mapper
             * reads with a non-null assertion.
             */
            val FIELDS = arrayOf(
                ResponseField.forString(lookup(14856), lookup(14856), null, false, null),
                ResponseField.forString(lookup(14857), lookup(14857), null, true, null),
                ResponseField.forString(lookup(14858), lookup(14858), null, true, null),
                ResponseField.forString(lookup(14859), lookup(14859), null, true, null),
                ResponseField.forString(lookup(14860), lookup(14860), null, true, null),
                ResponseField.forString(lookup(14861), lookup(14861), null, true, null),
                ResponseField.forString(lookup(14862), lookup(14862), null, true, null),
                ResponseField.forString(lookup(14863), lookup(14863), null, true, null),
                ResponseField.forString(lookup(14864), lookup(14864), null, true, null)
            )
        }
    }

    /**
     * The main payee record. typename and field1 are required, field9 is a Boolean, and payeeRef
     * nests a PayeeRef. All other values are nullable strings.
     */
    class PayeeDetails(
        val typename: String,
        val field1: String,
        val field2: String?,
        val field3: String?,
        val field4: String?,
        val field5: String?,
        val field6: String?,
        val field7: String?,
        val field8: String?,
        val field9: Boolean?,
        val field10: String?,
        val field11: String?,
        val field12: String?,
        val field13: String?,
        val field14: String?,
        val field15: String?,
        val field16: String?,
        val field17: String?,
        val field18: String?,
        val field19: String?,
        val field20: String?,
        val field21: String?,
        val field22: String?,
        val field23: String?,
        val payeeRef: PayeeRef?,
        val field24: String?
    ) {
        /**
         * Concatenates all 26 properties between looked-up separators, in constructor order. A
         * nested payeeRef contributes its own toString output, and nulls print as "null".
         */
        override fun toString(): String {
            return lookup(14923) + typename + lookup(14924) + field1 + lookup(14925) +
                    field2 + lookup(14926) + field3 + lookup(14927) +
                    field4 + lookup(14928) + field5 + lookup(14929) +
                    field6 + lookup(14930) + field7 + lookup(14931) +
                    field8 + lookup(14932) +
                    field9 + lookup(14933) +
                    field10 + lookup(14934) + field11 + lookup(14935) +
                    field12 + lookup(14936) + field13 + lookup(14937) +
                    field14 + lookup(14938) + field15 + lookup(14939) +
                    field16 + lookup(14940) + field17 + lookup(14941) +
                    field18 + lookup(14942) + field19 + lookup(14943) +
                    field20 + lookup(14944) + field21 + lookup(14945) +
                    field22 + lookup(14946) + field23 + lookup(14947) +
                    payeeRef + lookup(14948) +
                    field24 + lookup(14949)
        }

        /**
         * Checks typename, field1 to field23, payeeRef and field24 in turn. payeeRef is compared
         * through PayeeRef.equals, so two separate but identical nested objects count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PayeeDetails) return false
            if (typename != other.typename) return false
            if (field1 != other.field1) return false
            if (field2 != other.field2) return false
            if (field3 != other.field3) return false
            if (field4 != other.field4) return false
            if (field5 != other.field5) return false
            if (field6 != other.field6) return false
            if (field7 != other.field7) return false
            if (field8 != other.field8) return false
            if (field9 != other.field9) return false
            if (field10 != other.field10) return false
            if (field11 != other.field11) return false
            if (field12 != other.field12) return false
            if (field13 != other.field13) return false
            if (field14 != other.field14) return false
            if (field15 != other.field15) return false
            if (field16 != other.field16) return false
            if (field17 != other.field17) return false
            if (field18 != other.field18) return false
            if (field19 != other.field19) return false
            if (field20 != other.field20) return false
            if (field21 != other.field21) return false
            if (field22 != other.field22) return false
            if (field23 != other.field23) return false
            if (payeeRef != other.payeeRef) return false
            if (field24 != other.field24) return false
            return true
        }

        /**
         * Same 31-multiplier fold as PayeeRef, over 26 values. field1 needs no null fallback
         * because it is non-null, and payeeRef contributes its own hashCode or 0.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + field1.hashCode()
            result = 31 * result + (field2?.hashCode() ?: 0)
            result = 31 * result + (field3?.hashCode() ?: 0)
            result = 31 * result + (field4?.hashCode() ?: 0)
            result = 31 * result + (field5?.hashCode() ?: 0)
            result = 31 * result + (field6?.hashCode() ?: 0)
            result = 31 * result + (field7?.hashCode() ?: 0)
            result = 31 * result + (field8?.hashCode() ?: 0)
            result = 31 * result + (field9?.hashCode() ?: 0)
            result = 31 * result + (field10?.hashCode() ?: 0)
            result = 31 * result + (field11?.hashCode() ?: 0)
            result = 31 * result + (field12?.hashCode() ?: 0)
            result = 31 * result + (field13?.hashCode() ?: 0)
            result = 31 * result + (field14?.hashCode() ?: 0)
            result = 31 * result + (field15?.hashCode() ?: 0)
            result = 31 * result + (field16?.hashCode() ?: 0)
            result = 31 * result + (field17?.hashCode() ?: 0)
            result = 31 * result + (field18?.hashCode() ?: 0)
            result = 31 * result + (field19?.hashCode() ?: 0)
            result = 31 * result + (field20?.hashCode() ?: 0)
            result = 31 * result + (field21?.hashCode() ?: 0)
            result = 31 * result + (field22?.hashCode() ?: 0)
            result = 31 * result + (field23?.hashCode() ?: 0)
            result = 31 * result + (payeeRef?.hashCode() ?: 0)
            result = 31 * result + (field24?.hashCode() ?: 0)
            return result
        }

        companion object {
            /**
             * Index order must match the mapper's reads. Indices 0 to 8 are typename and field1 to
             * field8, 9 is the Boolean field9, and 10 to 23 are field10 to field23. Index 24 is
             * payeeRef and index 25 is field24, so the last property sits one index past its name.
             * From index 20 onward, each entry passes two different lookups instead of the same
             * one twice. Inserting an entry here shifts every later read in ResponseMapper.
             */
            val FIELDS = arrayOf(
                ResponseField.forString(lookup(14891), lookup(14891), null, false, null),
                ResponseField.forString(lookup(14892), lookup(14892), null, false, null),
                ResponseField.forString(lookup(14893), lookup(14893), null, true, null),
                ResponseField.forString(lookup(14894), lookup(14894), null, true, null),
                ResponseField.forString(lookup(14895), lookup(14895), null, true, null),
                ResponseField.forString(lookup(14896), lookup(14896), null, true, null),
                ResponseField.forString(lookup(14897), lookup(14897), null, true, null),
                ResponseField.forString(lookup(14898), lookup(14898), null, true, null),
                ResponseField.forString(lookup(14899), lookup(14899), null, true, null),
                ResponseField.forBoolean(lookup(14900), lookup(14900), null, true, null),
                ResponseField.forString(lookup(14901), lookup(14901), null, true, null),
                ResponseField.forString(lookup(14902), lookup(14902), null, true, null),
                ResponseField.forString(lookup(14903), lookup(14903), null, true, null),
                ResponseField.forString(lookup(14904), lookup(14904), null, true, null),
                ResponseField.forString(lookup(14905), lookup(14905), null, true, null),
                ResponseField.forString(lookup(14906), lookup(14906), null, true, null),
                ResponseField.forString(lookup(14907), lookup(14907), null, true, null),
                ResponseField.forString(lookup(14908), lookup(14908), null, true, null),
                ResponseField.forString(lookup(14909), lookup(14909), null, true, null),
                ResponseField.forString(lookup(14910), lookup(14910), null, true, null),
                ResponseField.forString(lookup(14911), lookup(14912), null, true, null),
                ResponseField.forString(lookup(14913), lookup(14914), null, true, null),
                ResponseField.forString(lookup(14915), lookup(14916), null, true, null),
                ResponseField.forString(lookup(14917), lookup(14918), null, true, null),
                ResponseField.forObject(lookup(14919), lookup(14920), null, true, null),
                ResponseField.forString(lookup(14921), lookup(14922), null, true, null)
            )
        }
    }

    /**
     * Root of the response. It holds exactly one PayeeDetails, which is never null, because the
     * mapper asserts its presence.
     */
    class Data(
        val payeeDetails: PayeeDetails
    ) : Operation.Data {
        /**
         * Writes payeeDetails through PaymentWriter under FIELDS[0], the same descriptor
         * ResponseMapper reads it from. The round trip therefore uses one field definition.
         */
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeObject(FIELDS[0], PaymentWriter(payeeDetails))
            }
        }

        /**
         * Equality and hashing both delegate entirely to payeeDetails, so they follow its
         * field-by-field rules.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (payeeDetails != other.payeeDetails) return false
            return true
        }

        override fun hashCode(): Int {
            return payeeDetails.hashCode()
        }

        /**
         * Wraps payeeDetails' own toString output between two looked-up fragments.
         */
        override fun toString(): String {
            return lookup(14888) +
                    payeeDetails +
                    lookup(14889)
        }

        companion object {
            /**
             * Single OBJECT descriptor for the payee object. It is built with a non-nullable flag
             * and no conditions. Its argument map has one looked-up key, whose value is a
             * two-entry map of looked-up strings.
             */
            val FIELDS = arrayOf(
                ResponseField.forObject(
                    lookup(14886),
                    lookup(14887),
                    mapOf(
                        lookup(14885) to mapOf(
                            lookup(14882) to lookup(14883),
                            lookup(14884) to lookup(14885)
                        )
                    ),
                    false,
                    emptyList()
                )
            )
        }
    }

    /**
     * Throws NullPointerException on the outer assertion if the payee object is absent. It also
     * throws if typename or field1 of PayeeDetails, or typename of a present PayeeRef, comes back
     * null. A missing payeeRef yields null rather than failing, because that read has no
     * assertion.
     */
    class ResponseMapper : ResponseFieldMapper<Data> {
        // Reads the nested payee object, including its optional reference object, field by field.
        override fun map(responseReader: ResponseReader): Data =
            Data(payeeDetails = responseReader.readObject<PayeeDetails>(Data.FIELDS[0]) { reader ->
                PayeeDetails(
                    typename = reader.readString(PayeeDetails.FIELDS[0])!!,
                    field1 = reader.readString(PayeeDetails.FIELDS[1])!!,
                    field2 = reader.readString(PayeeDetails.FIELDS[2]),
                    field3 = reader.readString(PayeeDetails.FIELDS[3]),
                    field4 = reader.readString(PayeeDetails.FIELDS[4]),
                    field5 = reader.readString(PayeeDetails.FIELDS[5]),
                    field6 = reader.readString(PayeeDetails.FIELDS[6]),
                    field7 = reader.readString(PayeeDetails.FIELDS[7]),
                    field8 = reader.readString(PayeeDetails.FIELDS[8]),
                    field9 = reader.readBoolean(PayeeDetails.FIELDS[9]),
                    field10 = reader.readString(PayeeDetails.FIELDS[10]),
                    field11 = reader.readString(PayeeDetails.FIELDS[11]),
                    field12 = reader.readString(PayeeDetails.FIELDS[12]),
                    field13 = reader.readString(PayeeDetails.FIELDS[13]),
                    field14 = reader.readString(PayeeDetails.FIELDS[14]),
                    field15 = reader.readString(PayeeDetails.FIELDS[15]),
                    field16 = reader.readString(PayeeDetails.FIELDS[16]),
                    field17 = reader.readString(PayeeDetails.FIELDS[17]),
                    field18 = reader.readString(PayeeDetails.FIELDS[18]),
                    field19 = reader.readString(PayeeDetails.FIELDS[19]),
                    field20 = reader.readString(PayeeDetails.FIELDS[20]),
                    field21 = reader.readString(PayeeDetails.FIELDS[21]),
                    field22 = reader.readString(PayeeDetails.FIELDS[22]),
                    field23 = reader.readString(PayeeDetails.FIELDS[23]),
                    payeeRef = reader.readObject<PayeeRef>(PayeeDetails.FIELDS[24]) { refReader ->
                        PayeeRef(
                            typename = refReader.readString(PayeeRef.FIELDS[0])!!,
                            field1 = refReader.readString(PayeeRef.FIELDS[1]),
                            field2 = refReader.readString(PayeeRef.FIELDS[2]),
                            field3 = refReader.readString(PayeeRef.FIELDS[3]),
                            field4 = refReader.readString(PayeeRef.FIELDS[4]),
                            field5 = refReader.readString(PayeeRef.FIELDS[5]),
                            field6 = refReader.readString(PayeeRef.FIELDS[6]),
                            field7 = refReader.readString(PayeeRef.FIELDS[7]),
                            field8 = refReader.readString(PayeeRef.FIELDS[8])
                        )
                    },
                    field24 = reader.readString(PayeeDetails.FIELDS[25])
                )
            }!!)
    }

    /**
     * Supplies the query's single variable, payeeId, in two forms: a map for inspection and a
     * marshaller for writing. Both read the query at call time, not a copied value.
     */
    class OperationVariables(private val query: GetPayeeDetailsQuery) : Operation.Variables() {
        /**
         * A LinkedHashMap keeps insertion order. Here it holds one entry mapping a looked-up key
         * to payeeId.
         */
        override fun valueMap(): Map<String, Any?> =
            LinkedHashMap<String, Any?>().apply { put(lookup(14950), query.payeeId) }

        /**
         * Returns a new VariablesWriter bound to the same query on each call.
         */
        override fun marshaller(): InputFieldMarshaller = VariablesWriter(query)

        /**
         * Emits payeeId as a string under a looked-up name. That name comes from a different
         * lookup index than the key used by valueMap.
         */
        class VariablesWriter(private val query: GetPayeeDetailsQuery) : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.writeString(lookup(46060), query.payeeId)
            }
        }
    }

    /**
     * Shared across all instances of the query. The document text is minified once, not per query.
     */
    companion object {
        /**
         * The raw query text comes from lookup and is passed through QueryTextReader.minify before
         * anything reads it.
         */
        val DOCUMENT: String = QueryDocumentMinifier.minify(lookup(39232))

        /**
         * A single anonymous OperationName whose name() resolves through lookup each time it is
         * called.
         */
        val OPERATION_NAME = object : OperationName {
            override fun name() = lookup(14878)
        }
    }
}
