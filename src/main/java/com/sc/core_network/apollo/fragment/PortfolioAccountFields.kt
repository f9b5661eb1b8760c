/*
 * Models a portfolio account as four strings plus a nested selector, and that selector wraps a
 * Money2 fragment inside FragmentRef. Each of the three nested data classes has a companion
 * responseFields array, built when the companion is first initialized. Each also has a toString
 * that alternates StringLookup pieces with its own properties, so printing the outer object prints
 * all three levels.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.CustomType
import crypto.StringLookup

data class PortfolioAccountFields(
        val first: String,
        val second: String,
        val third: String,
        val fourth: String,
        val selector: PortfolioSelectorFields) {

    /**
     * selector is concatenated through its own toString, which places the PortfolioSelectorFields
     * text, and the FragmentRef text within it, inside this string.
     */
    override fun toString(): String =
            StringLookup.get(13861) + first + StringLookup.get(13862) + second + StringLookup.get(13863) +
                    third + StringLookup.get(13864) + fourth + StringLookup.get(13865) + selector +
                    StringLookup.get(13866)

    companion object {
        // The five entries match the five properties by count. The second entry is the only one
        // built with CustomType.ID, and the fifth uses b_2.h instead of b_2.i.
        val responseFields = arrayOf(
                StringLookup.get(13856).let { ResponseField.forString(it, it, null, false, null) },
                StringLookup.get(13857).let { ResponseField.forCustomType(it, it, null, false, CustomType.ID, null) },
                StringLookup.get(13858).let { ResponseField.forString(it, it, null, false, null) },
                StringLookup.get(13859).let { ResponseField.forString(it, it, null, false, null) },
                StringLookup.get(13860).let { ResponseField.forObject(it, it, null, false, null) }
        )
    }


        /**
         * Declared inside PortfolioAccountFields, so code elsewhere refers to it as
         * PortfolioAccountFields.PortfolioSelectorFields.
         */
        data class PortfolioSelectorFields(val typeName: String, val fragment: FragmentRef) {

        override fun toString(): String =
                StringLookup.get(23892) + typeName + StringLookup.get(23893) + fragment + StringLookup.get(23894)

        companion object {
            val responseFields = arrayOf(
                    StringLookup.get(23891).let { ResponseField.forString(it, it, null, false, null) },
                    StringLookup.get(23891).let { ResponseField.forString(it, it, null, false, null) }
            )
        }

            data class FragmentRef(val fragment: Money2) {

            override fun toString(): String =
                    StringLookup.get(5476) + fragment + StringLookup.get(5477)

            companion object {
                // Built directly with the ResponseField constructor using Type.FRAGMENT, an empty
                // argument map, false and an empty condition list, with two different lookup
                // strings as the names.
                val responseFields = arrayOf(
                        ResponseField.forFragment(StringLookup.get(5474), StringLookup.get(5475), emptyList())
                )
            }
        }
    }
}
