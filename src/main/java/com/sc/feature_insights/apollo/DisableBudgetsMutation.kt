/*
 * Describes a GraphQL mutation that takes no variables. Its response holds one required object
 * with a type name and a Budgets fragment. The Apollo client builds the request from
 * queryDocument, name and composeRequestBody. It then parses the reply with the mapper from
 * responseFieldMapper, which walks the FIELDS arrays of Data, DisableBudgets and Fragments in that
 * nesting order. Data.marshaller goes the other way and writes the object back through
 * DisableBudgetsMarshaller. The operation id, the field names and the document text are all
 * fetched from StringLookup at run time.
 */
package com.sc.feature_insights.apollo

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.Budgets
import crypto.StringLookup
import java.io.IOException
import marshalling.DisableBudgetsMarshaller
import okio.ByteString
import com.apollographql.apollo.api.internal.ResponseReader

@StabilityInferred(parameters = 0)
class DisableBudgetsMutation :
    Mutation<DisableBudgetsMutation.Data, DisableBudgetsMutation.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<DisableBudgetsMutation.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<DisableBudgetsMutation.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<DisableBudgetsMutation.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<DisableBudgetsMutation.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    /**
     * The id is looked up on every call and is not cached.
     */
    override fun operationId(): String = StringLookup.get(29378)

    override fun queryDocument(): String = QUERY_DOCUMENT

    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun name(): OperationName = OPERATION_NAME

    /**
     * With no variables, the shared EMPTY_VARIABLES instance is returned, so the request carries
     * an empty variable set.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * Each call returns a new mapper, which holds no state of its own.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DisableBudgetsDataMapper()

    /**
     * Data is both the raw and the wrapped type, so wrapping is the identity and null passes
     * through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    data class Data(val disableBudgets: DisableBudgets) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller {
                // Writes under FIELDS[0], the same descriptor the mapper reads, so reading and
                // writing share one key.
                it.writeObject(FIELDS[0], DisableBudgetsMarshaller(disableBudgets))
            }

        override fun toString(): String =
            StringLookup.get(29519) + disableBudgets + StringLookup.get(29520)

        companion object {
            // optional = false marks the object as non-null, and the mapper enforces this with !!
            // on its result.
            val FIELDS =
                arrayOf(
                    ResponseField.forObject(
                        responseName = StringLookup.get(29517),
                        fieldName = StringLookup.get(29518),
                        arguments = emptyMap(),
                        optional = false,
                        conditions = listOf()),
                )
        }
    }

    data class DisableBudgets(val __typename: String, val fragments: Fragments) {
        override fun toString(): String =
            StringLookup.get(29524) + __typename + StringLookup.get(29525) + fragments + StringLookup.get(29526)

        companion object {
            // The second entry is the slot of the fragment spread, read through Fragments.
            val FIELDS =
                arrayOf<ResponseField>(
                    ResponseField.forString(StringLookup.get(29523), StringLookup.get(29523), null, false, null),
                    ResponseField.forString(StringLookup.get(29523), StringLookup.get(29523), null, false, null),
                )
        }

        /**
         * Keeps the Budgets fragment data apart from the __typename that DisableBudgets reads
         * itself.
         */
        data class Fragments(val budgets: Budgets) {
            override fun toString(): String =
                StringLookup.get(17106) + budgets + StringLookup.get(17107)

            companion object {
                val FIELDS =
                    arrayOf(
                        ResponseField.forFragment(
                            responseName = StringLookup.get(17104),
                            fieldName = StringLookup.get(17105),
                            conditions = emptyList()),
                    )
            }
        }
    }

    class DisableBudgetsDataMapper : ResponseFieldMapper<Data> {
        /**
         * Reads the object under Data.FIELDS[0]. Inside it, reads __typename through
         * DisableBudgets.FIELDS[0], then builds Budgets from the fragment reader under
         * Fragments.FIELDS[0]. If the type name, the fragment or the outer object is null, the !!
         * throws a NullPointerException, so an incomplete response fails instead of producing
         * partial Data.
         */
        override fun map(responseReader: ResponseReader): Data {
            val disableBudgets =
                responseReader.readObject<DisableBudgets>(Data.FIELDS[0]) { reader ->
                    DisableBudgets(
                        reader.readString(DisableBudgets.FIELDS[0])!!,
                        DisableBudgets.Fragments(
                            reader.readFragment<Budgets>(DisableBudgets.Fragments.FIELDS[0]) { fragmentReader ->
                                Budgets(fragmentReader)
                            }!!,
                        ),
                    )
                }
            return Data(disableBudgets = disableBudgets!!)
        }
    }

    companion object {
        /**
         * Minified once, when the companion is initialized, so every queryDocument call returns
         * the same string without repeating the work.
         */
        val QUERY_DOCUMENT: String =
            QueryDocumentMinifier.minify(StringLookup.get(29376))
        /**
         * One anonymous OperationName is shared by every instance of the mutation.
         */
        val OPERATION_NAME: OperationName =
            object : OperationName {
                override fun name(): String = StringLookup.get(29477)
            }
    }
}
