/*
 * Builds a typed result for a response object from a field reader. The outer invoke reads a type
 * name and an optional nested section. That section reads its own type name and a required
 * fragment holding InvestmentAccountSectionFields. Each level keeps its fields array in its
 * companion, and invoke reads the array by index, so the array order must match the indexes used.
 * Equality, hashing and text cover all stored fields, so two reads of identical data compare
 * equal.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import crypto.StringLookup
import com.apollographql.apollo.api.internal.ResponseReader

class InvestmentAccountSectionSuccessFragment(
    val typeName: String,
    val asInvestmentAccountSection: AsInvestmentAccountSection?,
) {
    /**
     * Compares by value, so two instances match when their type names match and their nested
     * sections are equal or both null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvestmentAccountSectionSuccessFragment) return false
        if (typeName != other.typeName) return false
        if (asInvestmentAccountSection != other.asInvestmentAccountSection) return false
        return true
    }

    /**
     * Combines the hashes with a multiplier of 31, and a null section adds 0, so a type name
     * hashing to 5 with no section gives 155.
     */
    override fun hashCode(): Int {
        var result = typeName.hashCode()
        result = 31 * result + (asInvestmentAccountSection?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        StringLookup.get(29115) + typeName +
            StringLookup.get(29116) + asInvestmentAccountSection +
            StringLookup.get(29117)

    companion object {
        // Index 0 is the type name field and index 1 is the conditional nested section, and invoke
        // reads them at exactly these positions.
        val fields = arrayOf(
            ResponseField.forString(StringLookup.get(29113), StringLookup.get(29113), null, false, null),
            ResponseField.forFragment("__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(arrayOf(StringLookup.get(29114)))
                ))
        )
    
        operator fun invoke(reader: ResponseReader): InvestmentAccountSectionSuccessFragment {
            // The `!!` throws when the reader yields null for the type name, so the response must
            // always carry it.
            val typeName = reader.readString(fields[0])!!
            // The section stays null when the reader returns null for this field, and equals and
            // hashCode both allow for that.
            val asInvestmentAccountSection = reader.readFragment(fields[1]) { reader ->
                AsInvestmentAccountSection.invoke(reader)
            }
            return InvestmentAccountSectionSuccessFragment(
                typeName,
                asInvestmentAccountSection,
            )
        }
    }

    class AsInvestmentAccountSection(
        val typeName: String,
        val fragments: Fragments,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AsInvestmentAccountSection) return false
            if (typeName != other.typeName) return false
            if (fragments != other.fragments) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typeName.hashCode()
            result = 31 * result + (fragments.hashCode())
            return result
        }

        override fun toString(): String =
            StringLookup.get(16098) + typeName +
                StringLookup.get(16099) + fragments +
                StringLookup.get(16100)

        companion object {
            val fields = arrayOf(
                ResponseField.forString(StringLookup.get(16097), StringLookup.get(16097), null, false, null),
                ResponseField.forString(StringLookup.get(16097), StringLookup.get(16097), null, false, null)
            )
        
            // Reads the type name first and then the required fragment, and both reads end in
            // `!!`, so a missing value throws instead of building a partial object.
            operator fun invoke(reader: ResponseReader): AsInvestmentAccountSection {
                val typeName = reader.readString(fields[0])!!
                val fragments = run {
                    // Reads through Fragments.fields[0] rather than this class's own array,
                    // because the fragment descriptor is declared on Fragments.
                    val investmentAccountSectionFields = reader.readFragment(Fragments.fields[0]) { r ->
                DashboardData.invoke(r)
                    }!!
                    Fragments(
                        investmentAccountSectionFields = investmentAccountSectionFields,
                    )
                }
                return AsInvestmentAccountSection(
                    typeName,
                    fragments,
                )
            }
        }

        class Fragments(
            val investmentAccountSectionFields: DashboardData,
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false
                if (investmentAccountSectionFields != other.investmentAccountSectionFields) return false
                return true
            }

            /**
             * The hash is just that of the single wrapped field, which keeps it consistent with
             * equals, since equals compares only that field.
             */
            override fun hashCode(): Int {
                return investmentAccountSectionFields.hashCode()
            }

            override fun toString(): String =
                StringLookup.get(49565) + investmentAccountSectionFields +
                    StringLookup.get(49566)

            companion object {
                // Holds one FRAGMENT-typed field with no arguments or conditions, and
                // AsInvestmentAccountSection.invoke reads it at index 0.
                val fields = arrayOf(
                    ResponseField.forFragment(StringLookup.get(49563),
                        StringLookup.get(49564),
                        emptyList()
                    )
                )
            }
        }
    }
}
