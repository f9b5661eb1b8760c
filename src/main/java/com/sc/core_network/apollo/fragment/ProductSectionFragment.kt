/*
 * Holds a product section with a required title and subtitle plus an optional section value,
 * header and option list. The companion mirrors these with Apollo ResponseField entries in
 * constructor order. The header is a ProductSectionItem and each option is a ProductOption. Both
 * have the same shape: a required name plus a holder that wraps one separate object through a
 * single FRAGMENT entry, Amount for the header and ProfileFields for options. Every level has its
 * own toString that joins an_2.a pieces with its values.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.ProductSection
import eqwhbtf.an_2

/**
 * The options property may be null as a whole; when it is present, it may hold any number of
 * ProductOption entries, including none.
 */
data class ProductSectionFragment(
    val title: String,
    val subtitle: String,
    val section: ProductSection?,
    val header: ProductSectionItem?,
    val options: List<ProductOption>?
) {
    data class ProductSectionItem(
        val name: String,
        val fragment: ProductSectionFragmentRef
    ) {
        /**
         * Wraps exactly one Amount, matched by the single FRAGMENT entry in its companion.
         */
        data class ProductSectionFragmentRef(
            val productFragment: Amount
        ) {
            override fun toString(): String =
                an_2.a(19246) + productFragment + an_2.a(19247)

            companion object {
                // The FRAGMENT entry has no arguments, an optional flag of false and empty
                // conditions, which matches the non-null productFragment property.
                @JvmField
                val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(19244),
                        an_2.a(19245),
                        emptyList()
                    )
                )
            }
        }

        override fun toString(): String =
            an_2.a(30729) + name + an_2.a(30730) + fragment + an_2.a(30731)

        companion object {
            @JvmField
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(30728), an_2.a(30728), null, false, null),
                ResponseField.forString(an_2.a(30728), an_2.a(30728), null, false, null)
            )
        }
    }

    /**
     * Mirrors ProductSectionItem with a required name and a required detail holder; the two
     * classes share no code, so a change to one must be copied to the other by hand.
     */
    data class ProductOption(
        val name: String,
        val detail: ProductOptionFragmentRef
    ) {
        /**
         * Same shape as ProductSectionFragmentRef, but it wraps ProfileFields instead of Amount.
         */
        data class ProductOptionFragmentRef(
            val optionFragment: ProfileFields
        ) {
            override fun toString(): String =
                an_2.a(39075) + optionFragment + an_2.a(39076)

            companion object {
                // @JvmField exposes each of these arrays as a static field on the enclosing class,
                // so Java callers read it directly.
                @JvmField
                val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(39073),
                        an_2.a(39074),
                        emptyList()
                    )
                )
            }
        }

        override fun toString(): String =
            an_2.a(30741) + name + an_2.a(30742) + detail + an_2.a(30743)

        companion object {
            @JvmField
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(30740), an_2.a(30740), null, false, null),
                ResponseField.forString(an_2.a(30740), an_2.a(30740), null, false, null)
            )
        }
    }

    /**
     * The options list prints through List.toString, so each ProductOption's own toString output
     * appears nested inside this one. A null header, section or options value prints as the text
     * null.
     */
    override fun toString(): String =
        an_2.a(10756) + title + an_2.a(10757) + subtitle + an_2.a(10758) + section +
            an_2.a(10759) + header + an_2.a(10760) + options + an_2.a(10761)

    companion object {
        // The five entries follow the constructor order: title, subtitle, section, header,
        // options. The trailing flag is false for the first two, which matches their non-null
        // types, and true for the three nullable ones. Only the options entry passes an extra null
        // argument before that flag.
        @JvmField
        val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.forString(an_2.a(10751), an_2.a(10751), null, false, null),
            ResponseField.forString(an_2.a(10752), an_2.a(10752), null, false, null),
            ResponseField.forEnum(an_2.a(10753), an_2.a(10753), null, true, null),
            ResponseField.forObject(an_2.a(10754), an_2.a(10754), null, true, null),
            ResponseField.forList(an_2.a(10755), an_2.a(10755), null, true, null)
        )
    }
}

// The AccountSectionFields fragment (title, subtitle, section, balance header, quick-link options) is this class under the fragment's name.
typealias AccountSectionFields = ProductSectionFragment
