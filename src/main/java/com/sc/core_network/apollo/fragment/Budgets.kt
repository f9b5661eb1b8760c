/*
 * Turns one GraphQL response object into an immutable Budgets value and describes the fields it
 * expects. Each nested type keeps a RESPONSE_FIELDS array in its companion object. The top-level
 * invoke reads those fields in order. It hands the category list to CategoryBudgetListReader and
 * the total to TotalBudgetReader, and both delegate the embedded fragment to Budget.fromResponse.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import eqwhbtf.an_2
import app.network.marshal.GraphqlBooleanReader
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Every property is non-null, so a missing field fails during reading instead of producing a
 * partial value.
 */
data class Budgets(
    val __typename: String,
    val id: String,
    val categoryBudgets: kotlin.collections.List<CategoryBudget>,
    val totalBudget: TotalBudget,
    val enabled: kotlin.Boolean,
) {
    /**
     * One element of categoryBudgets. Its budget property is the Fragments holder rather than a
     * Budget, so callers reach the Budget as budget.budget.
     */
    data class CategoryBudget(
        val __typename: String,
        val budget: Fragments,
    ) {
        /**
         * Carries the Budget fragment spread inside a category entry.
         */
        data class Fragments(
            val budget: Budget,
        ) {
            companion object {
                /**
                 * Holds a single FRAGMENT-typed field that is not optional, with empty arguments
                 * and conditions. CategoryBudgetReader looks it up at index 0.
                 */
                val RESPONSE_FIELDS = arrayOf<com.apollographql.apollo.api.ResponseField>(
                    ResponseField.forFragment(an_2.a(40498), an_2.a(40499), emptyList())
                )
            }

        }

        companion object {
            /**
             * CategoryBudgetReader reads only index 0, which it uses as the entry's __typename.
             */
            val RESPONSE_FIELDS = arrayOf<com.apollographql.apollo.api.ResponseField>(com.apollographql.apollo.api.ResponseField.forString(an_2.a(21945), an_2.a(21945), null, false, null), com.apollographql.apollo.api.ResponseField.forString(an_2.a(21945), an_2.a(21945), null, false, null))
        }
    }

    /**
     * Has the same shape as CategoryBudget, but its fragment holder is named fragments.
     */
    data class TotalBudget(
        val __typename: String,
        val fragments: Fragments,
    ) {
        data class Fragments(
            val budget: Budget,
        ) {
            companion object {
                /**
                 * TotalBudgetReader reads this single entry at index 0 to get the Budget fragment.
                 */
                val RESPONSE_FIELDS = arrayOf<com.apollographql.apollo.api.ResponseField>(
                    ResponseField.forFragment(an_2.a(30913), an_2.a(30914), emptyList())
                )
            }

        }

        companion object {
            /**
             * Index 0 supplies the __typename that TotalBudgetReader reads.
             */
            val RESPONSE_FIELDS = arrayOf<com.apollographql.apollo.api.ResponseField>(com.apollographql.apollo.api.ResponseField.forString(an_2.a(21937), an_2.a(21937), null, false, null), com.apollographql.apollo.api.ResponseField.forString(an_2.a(21937), an_2.a(21937), null, false, null))
        }
    }

    companion object {
        /**
         * Order matters because invoke reads by position: 0 is __typename, 1 is id, 2 is the
         * category list, 3 is the total object and 4 is enabled. Inserting an entry shifts every
         * later read.
         */
        val RESPONSE_FIELDS = arrayOf<com.apollographql.apollo.api.ResponseField>(com.apollographql.apollo.api.ResponseField.forString(an_2.a(18583), an_2.a(18583), null, false, null), com.apollographql.apollo.api.ResponseField.forString(an_2.a(18584), an_2.a(18584), null, false, null), com.apollographql.apollo.api.ResponseField.forList(an_2.a(18585), an_2.a(18585), null, false, null), com.apollographql.apollo.api.ResponseField.forObject(an_2.a(18586), an_2.a(18586), null, false, null), com.apollographql.apollo.api.ResponseField.forBoolean(an_2.a(18587), an_2.a(18587), null, false, null))

        // Reads a Budgets fragment from the response, field by field.
        operator fun invoke(reader: ResponseReader): Budgets {
            // The !! throws NullPointerException when a value is null, so __typename and id must
            // both be present.
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val id = reader.readString(RESPONSE_FIELDS[1])!!
            // Both the list and each of its items are forced non-null. An empty list gives an
            // empty categoryBudgets, but a single null entry fails the whole parse.
            val categoryBudgets = reader.readList(RESPONSE_FIELDS[2], CategoryBudgetListReader)!!.map { it!! }
            val totalBudget = reader.readObject(RESPONSE_FIELDS[3], TotalBudgetReader)!!
            // enabled is read through GraphqlBooleanReader instead of a direct reader call and is
            // stored as a non-null Boolean.
            val enabled = GraphqlBooleanReader.readBoolean(reader, RESPONSE_FIELDS[4])
            return Budgets(__typename, id, categoryBudgets, totalBudget, enabled)
        }
    }
}
