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
import o7.j_2
import o7.k_2
import o7.l_2
import okio.ByteString
import apollo.reader.p_2

/**
 * Takes an ArrayList but exposes it only as a read-only List.
 */
class SetBudgetsMutation(
    budgets: ArrayList<BudgetInput>
) :
    j_2<SetBudgetsMutation.Data, SetBudgetsMutation.Data, k_2.b_2> {
    /**
     * Assignment keeps the caller's ArrayList itself, so later changes to that list show here.
     * Declaring this property first means it is already set when variables is built from this,
     * since initialisers run in declaration order.
     */
    val budgets: List<BudgetInput> = budgets

    // Variables object built once for this mutation
    @Transient
    val variables = `SetBudgetsMutation$variables$1`(this)

    /**
     * Unlike queries without input, this returns the per-instance variables created at
     * construction.
     */
    override fun d(): k_2.b_2 {
        return variables
    }

    /**
     * The same companion OPERATION_ID for every instance, whatever budgets holds.
     */
    override fun a(): String {
        return OPERATION_ID
    }

    @Throws(IOException::class)
    override fun b(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // Passes this mutation, the adapters and both flags to q7.g_2.a. IOException propagates to
        // the caller.
        return q7.g_2.a(
            this,
            scalarTypeAdapters,
            autoPersistQueries,
            withQueryDocument
        )
    }

    /**
     * Returns data unchanged, null included.
     */
    override fun e(data: Data?): Data? {
        return data
    }

    /**
     * Mapper has no state, so each new instance reads identically.
     */
    override fun f(): q7.j_2<Data> {
        return Mapper()
    }

    override fun name(): l_2 {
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
    override fun c(): String {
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
                    ResponseField(
                        ResponseField.Type.FRAGMENT,
                        StringLookup.lookup(41371),
                        StringLookup.lookup(41372),
                        emptyMap(),
                        false,
                        emptyList()
                    )
                )
            }
        }

        companion object {
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.b_2.i(
                    StringLookup.lookup(14725),
                    StringLookup.lookup(14725),
                    false
                ),
                ResponseField.b_2.i(
                    StringLookup.lookup(14725),
                    StringLookup.lookup(14725),
                    false
                )
            )
        }
    }

    /**
     * setBudgets is non-null, matching optional false on its field and the !! in Mapper.
     */
    class Data(val setBudgets: SetBudgets) : k_2.a_2 {
        override fun marshaller(): q7.k_2 {
            return object : q7.k_2 {
                override fun a(writer: p_2) {
                    // Wraps setBudgets in BudgetsWrapperMarshaller under the one RESPONSE_FIELDS
                    // entry.
                    writer.c(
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
                ResponseField(
                    ResponseField.Type.OBJECT,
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
    class Mapper : q7.j_2<Data> {
        /**
         * If the reader returns null for the field, the !! throws NullPointerException, so the
         * whole read fails instead of yielding a Data with no result.
         */
        override fun a(reader: q7.l_2): Data {
            return Data(
                reader.d<SetBudgets>(
                    Data.RESPONSE_FIELDS[0],
                    `SetBudgetsMutation$Data$Companion$invoke$1$setBudgets$1`.INSTANCE
                )!!
            )
        }
    }

    companion object {
        val OPERATION_NAME = object : l_2 {
            override fun name(): String {
                return StringLookup.lookup(14309)
            }
        }
        /**
         * Computed once from a looked-up string when the companion initialises; a() returns it
         * unchanged.
         */
        val OPERATION_ID = q7.h_2.a(StringLookup.lookup(29271))
    }
}
