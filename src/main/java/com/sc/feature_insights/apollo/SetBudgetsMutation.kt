/*
 * A GraphQL mutation definition that sends a list of BudgetInput. The constructor stores the list
 * and builds a variables object from this instance, and d() hands that object out. Mapper reads a
 * required SetBudgets, and Data's marshaller writes it back through BudgetsWrapperMarshaller.
 * SetBudgets holds its typename and a Fragments wrapper around the Budgets fragment. The mutation
 * compares and hashes by budgets alone.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.fragment.Budgets
import com.sc.core_network.apollo.type.BudgetInput
import crypto.StringLookup
import app.graphql.BudgetsWrapperMarshaller
import java.io.IOException
import okio.ByteString
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Takes an ArrayList but exposes it only as a read-only List.
 */
class SetBudgetsMutation(
    budgets: ArrayList<BudgetInput>
) :
    Mutation<SetBudgetsMutation.Data, SetBudgetsMutation.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<SetBudgetsMutation.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<SetBudgetsMutation.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<SetBudgetsMutation.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<SetBudgetsMutation.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    /**
     * Assignment keeps the caller's ArrayList itself, so later changes to that list show here.
     * Declaring this property first means it is already set when variables is built from this,
     * since initialisers run in declaration order.
     */
    val budgets: List<BudgetInput> = budgets

    // Variables object built once for this mutation
    @Transient
    val variables = SetBudgetsMutationVariables(this)

    /**
     * Unlike queries without input, this returns the per-instance variables created at
     * construction.
     */
    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * The same companion OPERATION_ID for every instance, whatever budgets holds.
     */
    override fun queryDocument(): String {
        return OPERATION_ID
    }

    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // Passes this mutation, the adapters and both flags to q7.g_2.a. IOException propagates to
        // the caller.
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument
        ,
            scalarTypeAdapters)
    }

    /**
     * Returns data unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Mapper has no state, so each new instance reads identically.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return Mapper()
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Only budgets is compared, and variables is ignored. Because budgets is the caller's live
     * list, mutating it after construction changes equals and hashCode results.
     */
    override operator fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is SetBudgetsMutation) {
            return false
        }
        val that = o
        return budgets == that.budgets
    }

    override fun hashCode(): Int {
        return budgets.hashCode()
    }

    override fun toString(): String {
        return StringLookup.lookup(29274) + budgets + StringLookup.lookup(29275)
    }

    /**
     * Looked up by fixed key on each call.
     */
    override fun operationId(): String {
        return StringLookup.lookup(29273)
    }

    /**
     * Result value holding its typename and the Fragments wrapper; both take part in equality and
     * hashing.
     */
    class SetBudgets(val __typename: String, val fragments: Fragments) {
        override operator fun equals(o: Any?): Boolean {
            if (this === o) {
                return true
            }
            if (o !is SetBudgets) {
                return false
            }
            val that = o
            return if (__typename != that.__typename) {
                false
            } else fragments == that.fragments
        }

        override fun hashCode(): Int {
            // For a __typename hashing to 10 and fragments hashing to 4: 31*10 = 310, plus 4 gives
            // 314.
            var h = 31 * __typename.hashCode()
            h += fragments.hashCode()
            return h
        }

        override fun toString(): String {
            return StringLookup.lookup(14726) + __typename + StringLookup.lookup(14727) + fragments + StringLookup.lookup(
                14728
            )
        }

        /**
         * Holds the required Budgets fragment; equality and hash come from it alone.
         */
        class Fragments(val budgets: Budgets) {
            override operator fun equals(o: Any?): Boolean {
                if (this === o) {
                    return true
                }
                if (o !is Fragments) {
                    return false
                }
                val that = o
                return budgets == that.budgets
            }

            override fun hashCode(): Int {
                return budgets.hashCode()
            }

            override fun toString(): String {
                return StringLookup.lookup(41373) + budgets + StringLookup.lookup(41374)
            }

            companion object {
                /**
                 * A FRAGMENT-type entry with optional false, and no arguments or conditions.
                 */
                val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.lookup(41371),
                        StringLookup.lookup(41372),
                        emptyList()
                    )
                )
            }
        }

        companion object {
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(StringLookup.lookup(14725), StringLookup.lookup(14725), null, false, null),
                ResponseField.forString(StringLookup.lookup(14725), StringLookup.lookup(14725), null, false, null)
            )
        }
    }

    /**
     * setBudgets is non-null, matching optional false on its field and the !! in Mapper.
     */
    class Data(val setBudgets: SetBudgets) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Wraps setBudgets in BudgetsWrapperMarshaller under the one RESPONSE_FIELDS
                    // entry.
                    writer.writeObject(
                        RESPONSE_FIELDS[0],
                        BudgetsWrapperMarshaller(setBudgets)
                    )
                }
            }
        }

        /**
         * Equality depends only on setBudgets, consistent with hashCode.
         */
        override operator fun equals(o: Any?): Boolean {
            if (this === o) {
                return true
            }
            if (o !is Data) {
                return false
            }
            val that = o
            return setBudgets == that.setBudgets
        }

        override fun toString(): String {
            return StringLookup.lookup(14720) + setBudgets + StringLookup.lookup(14721)
        }

        override fun hashCode(): Int {
            return setBudgets.hashCode()
        }

        /**
         * The arguments map has one outer key. Its inner map's second value reuses the outer key's
         * looked-up string. The field is an OBJECT with optional false and no conditions.
         */
        companion object {
            // The field argument points at the mutation's variable
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    StringLookup.lookup(14718),
                    StringLookup.lookup(14719),
                    mapOf(
                        StringLookup.lookup(14717) to mapOf(
                            StringLookup.lookup(14714) to StringLookup.lookup(14715),
                            StringLookup.lookup(14716) to StringLookup.lookup(14717)
                        )
                    ),
                    false,
                    emptyList()
                )
            )
        }
    }

    // Reads the non-null result object with its generated reader
    class Mapper : ResponseFieldMapper<Data> {
        /**
         * If the reader returns null for the field, the !! throws NullPointerException, so the
         * whole read fails instead of yielding a Data with no result.
         */
        override fun map(reader: ResponseReader): Data {
            return Data(
                reader.readObject<SetBudgets>(
                    Data.RESPONSE_FIELDS[0],
                    SetBudgetsDataReader
                )!!
            )
        }
    }

    companion object {
        val OPERATION_NAME = object : OperationName {
            override fun name(): String {
                return StringLookup.lookup(14309)
            }
        }
        /**
         * Computed once from a looked-up string when the companion initialises; a() returns it
         * unchanged.
         */
        val OPERATION_ID = QueryDocumentMinifier.minify(StringLookup.lookup(29271))
    }
}
