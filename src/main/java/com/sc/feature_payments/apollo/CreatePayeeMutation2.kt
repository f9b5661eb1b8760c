/*
 * Models a request built around one payee name, together with the typed result read back for it.
 * The variables object exposes that name in two forms: it streams it to a writer and it returns it
 * as a one-entry map. The companion holds the request text and the operation name, and `g_2.a`
 * produces the serialized bytes. `CreatePayeeDataMapper` reads one required object field into
 * `Data`, which holds a `CreatePayee`. `Data`'s marshaller writes that payee back out through
 * `PaymentSummaryDataMarshaller`. Equality and hashing depend only on `payeeName`.
 */
package com.sc.feature_payments.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import crypto.StringLookup
import java.io.IOException
import kotlin.jvm.Transient
import okio.ByteString
import app.payments.writer.PaymentSummaryDataMarshaller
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

class CreatePayeeMutation2(
    val payeeName: String
) : Mutation<CreatePayeeMutation2.Data, CreatePayeeMutation2.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<CreatePayeeMutation2.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<CreatePayeeMutation2.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<CreatePayeeMutation2.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<CreatePayeeMutation2.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    companion object {
        /**
         * Computed once, when the companion is initialized, by passing a looked-up string through
         * `h_2.a`, and `a()` returns it. Every instance therefore shares the same text.
         */
        val DOCUMENT: String = QueryDocumentMinifier.minify(StringLookup.lookup(39192))

        /**
         * A single shared object, so every instance's `name()` returns the same reference.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return StringLookup.lookup(23130)
            }
        }
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                @Throws(IOException::class)
                override fun marshal(writer: InputFieldWriter) {
                    // The key here comes from a different lookup index than the map key in `c()`.
                    // Any change to either key must keep the two views consistent.
                    writer.writeString(StringLookup.lookup(31284), payeeName)
                }
            }
        }

        // Builds a new mutable map on every call, so a caller that edits the result does not
        // affect later calls.
        override fun valueMap(): Map<String, Any?> {
            val valueMap = mutableMapOf<String, Any?>(
                StringLookup.lookup(23202) to payeeName
            )
            return valueMap
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun queryDocument(): String = CreatePayeeMutation2.DOCUMENT

    /**
     * Delegates to `g_2.a`, which takes `adapters` before the two flags. The argument order
     * differs from this method's own parameters.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersist: Boolean,
        withDocument: Boolean,
        adapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersist, withDocument, adapters)

    override fun operationId(): String = StringLookup.lookup(39194)

    override fun name(): OperationName =
        CreatePayeeMutation2.OPERATION_NAME

    /**
     * Returns a new mapper on each call; the mapper has no fields of its own.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<CreatePayeeMutation2.Data> = CreatePayeeDataMapper()

    /**
     * An unchecked cast, so any other `k_2.a_2` implementation passed here throws
     * `ClassCastException`.
     */
    override fun wrapData(data: CreatePayeeMutation2.Data?): CreatePayeeMutation2.Data? =
        data as CreatePayeeMutation2.Data?

    override fun toString(): String {
        return StringLookup.lookup(39195) + payeeName + StringLookup.lookup(39196)
    }

    /**
     * Compares only `payeeName`, which matches `hashCode`, so equal instances always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is CreatePayeeMutation2) {
            if (payeeName == other.payeeName) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return payeeName.hashCode()
    }

    /**
     * The payload read back for a payee. `FIELDS` lists one entry per constructor property, in
     * constructor order.
     */
    data class CreatePayee(
        val typename: String,
        val id: String?,
        val name: String?,
        val email: String?,
        val phone: String?,
        val address: String?,
        val payeeType: String,
        val bankCode: String?,
        val bankAccountNumber: String?,
        val reference: String?
    ) {
        companion object {
            /**
             * Each entry uses the same looked-up string for both name arguments. The boolean is
             * false for exactly the two non-null properties (`typename`, `payeeType`) and true for
             * the eight nullable ones.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.lookup(23132), StringLookup.lookup(23132), null, false, null),
                ResponseField.forString(StringLookup.lookup(23133), StringLookup.lookup(23133), null, true, null),
                ResponseField.forString(StringLookup.lookup(23134), StringLookup.lookup(23134), null, true, null),
                ResponseField.forString(StringLookup.lookup(23135), StringLookup.lookup(23135), null, true, null),
                ResponseField.forString(StringLookup.lookup(23136), StringLookup.lookup(23136), null, true, null),
                ResponseField.forString(StringLookup.lookup(23137), StringLookup.lookup(23137), null, true, null),
                ResponseField.forString(StringLookup.lookup(23138), StringLookup.lookup(23138), null, false, null),
                ResponseField.forString(StringLookup.lookup(23139), StringLookup.lookup(23139), null, true, null),
                ResponseField.forString(StringLookup.lookup(23140), StringLookup.lookup(23140), null, true, null),
                ResponseField.forString(StringLookup.lookup(23141), StringLookup.lookup(23141), null, true, null)
            )
        }

        /**
         * Interleaves eleven looked-up fragments with the ten properties; a null property is
         * rendered as "null" by string concatenation.
         */
        override fun toString(): String =
            StringLookup.lookup(23142) + typename +
                StringLookup.lookup(23143) + id +
                StringLookup.lookup(23144) + name +
                StringLookup.lookup(23145) + email +
                StringLookup.lookup(23146) + phone +
                StringLookup.lookup(23147) + address +
                StringLookup.lookup(23148) + payeeType +
                StringLookup.lookup(23149) + bankCode +
                StringLookup.lookup(23150) + bankAccountNumber +
                StringLookup.lookup(23151) + reference +
                StringLookup.lookup(23152)
    }


    data class Data(
        val payee: CreatePayeeMutation2.CreatePayee
    ) : Operation.Data {
        companion object {
            /**
             * One object-typed field whose arguments map a looked-up argument name to a two-entry
             * variable map. It is marked non-optional and has
             * no conditions.
             */
            val FIELDS = arrayOf(
                ResponseField.forObject(
                    StringLookup.lookup(23157),
                    StringLookup.lookup(23158),
                    mapOf(
                        StringLookup.lookup(23156) to
                        mapOf(
                            Pair(
                                StringLookup.lookup(23153),
                                StringLookup.lookup(23154)
                            ),
                            Pair(
                                StringLookup.lookup(23155),
                                StringLookup.lookup(23156)
                            )
                        )
                    ),
                    false,
                    emptyList()
                )
            )
        }

        /**
         * Writes `payee` under the same `FIELDS[0]` that `CreatePayeeDataMapper` reads from, so
         * the written and read shapes line up.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeObject(
                        CreatePayeeMutation2.Data.FIELDS[0],
                        PaymentSummaryDataMarshaller(
                            payee
                        )
                    )
                }
            }
        }

        override fun toString(): String =
            StringLookup.lookup(23159) + payee + StringLookup.lookup(23160)
    }

    class CreatePayeeDataMapper : ResponseFieldMapper<CreatePayeeMutation2.Data> {
        /**
         * The `!!` makes a missing or null payee throw `NullPointerException` instead of building
         * a `Data` with no payee.
         */
        override fun map(reader: ResponseReader): CreatePayeeMutation2.Data {
            return CreatePayeeMutation2.Data(
                payee = reader.readObject(
                    CreatePayeeMutation2.Data.FIELDS[0],
                    { r -> CreatePayee(r.readString(CreatePayee.FIELDS[0])!!, r.readString(CreatePayee.FIELDS[1]), r.readString(CreatePayee.FIELDS[2]), r.readString(CreatePayee.FIELDS[3]), r.readString(CreatePayee.FIELDS[4]), r.readString(CreatePayee.FIELDS[5]), r.readString(CreatePayee.FIELDS[6])!!, r.readString(CreatePayee.FIELDS[7]), r.readString(CreatePayee.FIELDS[8]), r.readString(CreatePayee.FIELDS[9])) }
                )!!
            )
        }
    }
}
