/*
 * Builds a typed section object from a GraphQL response: a type name, a list of products, and a
 * section-level fragment. The companion `invoke` reads fields by index from the `responseFields`
 * arrays, so each array's order must match the index used in `invoke`. Each product is read from
 * its own nested reader. A product must carry all four account fragments. The `!!` calls make any
 * missing required value throw a NullPointerException, so a section is either built in full or
 * fails. The `toString` methods mix text from `StringLookup` ids with the nested values' own
 * `toString`.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.ProductSection
import crypto.StringLookup
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * One section of the response. `products` keeps the order of the response list, and `fragments`
 * holds the fields read through the section-level fragment.
 */
data class AccountSectionSuccessFragmentForLocalPortfolios (
    val typeName: String,
    val products: List<Product>,
    val fragments: Fragments
) {
    /**
     * Keeps the section fragment apart from the raw fields, so the section's `toString` prints it
     * as one nested block.
     */
    data class Fragments(
        val accountSectionFields: AccountSectionFields
    ) {
        /**
         * The text around the fragment comes from `StringLookup` by fixed ids. Changing an id
         * changes only the printed text, not parsing.
         */
        override fun toString(): String = buildString {
            append(StringLookup.lookup(12260))
            append(accountSectionFields)
            append(StringLookup.lookup(12261))
        }

        companion object {
            /**
             * A single fragment entry. `invoke` reads it at index 0 to build
             * `AccountSectionFields`, with nothing read directly from this level.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forFragment(
                    responseName = StringLookup.lookup(12258),
                    fieldName = StringLookup.lookup(12259),
                    conditions = emptyList()
                )
            )
        }
    }

    /**
     * One product in the section's list, built by `invoke` from the list item's own reader, not
     * from the section reader.
     */
    data class Product (
        val typeName: String,
        val fragments: Fragments
    ) {
        /**
         * Prints the type name and then the four account fragments, each wrapped by a
         * `StringLookup` piece. Nested values print through their own `toString`.
         */
        override fun toString(): String = buildString {
            append(StringLookup.lookup(12274))
            append(typeName)
            append(StringLookup.lookup(12275))
            append(fragments)
            append(StringLookup.lookup(12276))
        }

        companion object {
            /**
             * `invoke` reads only index 0 of this array, for the product's type name.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = StringLookup.lookup(12273),
                    fieldName = StringLookup.lookup(12273),
                    arguments = null,
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forString(
                    responseName = StringLookup.lookup(12273),
                    fieldName = StringLookup.lookup(12273),
                    arguments = null,
                    optional = false,
                    conditions = emptyList()
                )
            )
        }

        /**
         * Every product holds all four account kinds. `invoke` applies `!!` to each `readFragment`
         * result, so a product missing any of the four fails the whole parse. The inner `As…` part
         * of each fragment is read without `!!` and may be null.
         */
        data class Fragments(
            val casaAccountFields: AccountFragment2,
            val loanAccountFields: LoanFragment,
            val creditCardAccountFields: CardSummary,
            val mpfAccountFields: ProductSummaryFragment
        ) {
            /**
             * Appends the fragments in constructor order: casa, loan, credit card, MPF. Each is
             * separated by its own looked-up piece.
             */
            override fun toString(): String = buildString {
                append(StringLookup.lookup(11525))
                append(casaAccountFields)
                append(StringLookup.lookup(11526))
                append(loanAccountFields)
                append(StringLookup.lookup(11527))
                append(creditCardAccountFields)
                append(StringLookup.lookup(11528))
                append(mpfAccountFields)
                append(StringLookup.lookup(11529))
            }

            companion object {
                // One fragment field per account kind, in constructor order
                val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null),
                    ResponseField.forFragment("__typename", "__typename", null),
                    ResponseField.forFragment("__typename", "__typename", null),
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    /**
     * Prints the type name, the product list, and the section fragment. The list uses the standard
     * `List` `toString`, which calls each `Product`'s `toString` in turn.
     */
    override fun toString(): String = buildString {
        append(StringLookup.lookup(27209))
        append(typeName)
        append(StringLookup.lookup(27210))
        append(products)
        append(StringLookup.lookup(27211))
        append(fragments)
        append(StringLookup.lookup(27212))
    }

    companion object {
        /**
         * In `invoke`, index 0 gives the type name and index 1 the product list. The section
         * fragment comes from `Fragments.responseFields`, not from this array.
         */
        val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.forString(
                responseName = StringLookup.lookup(27207),
                fieldName = StringLookup.lookup(27207),
                arguments = null,
                optional = false,
                conditions = emptyList()
            ),
            ResponseField.forList(
                responseName = StringLookup.lookup(27208),
                fieldName = StringLookup.lookup(27208),
                arguments = null,
                optional = false,
                conditions = emptyList()
            ),
            ResponseField.forString(
                responseName = StringLookup.lookup(27207),
                fieldName = StringLookup.lookup(27207),
                arguments = null,
                optional = false,
                conditions = emptyList()
            )
        )

        /**
         * Reads the type name first, then the product list, then the section fragment.
         * `ProductSection` is parsed only when its string is present, and a null string leaves it
         * null. `Balance` and the `QuickLink` list are passed on without `!!`, so both may be
         * null. Example: a list of two items gives two `Product`s in the same order. A null list
         * fails at the `!!` after `readList`.
         */
        operator fun invoke(reader: ResponseReader): AccountSectionSuccessFragmentForLocalPortfolios = AccountSectionSuccessFragmentForLocalPortfolios(
            typeName = reader.readString(responseFields[0])!!,
            products = reader.readList(responseFields[1]) {
                // Each list item is read as one `Product` object. A null item passes through here,
                // but the later `map { it!! }` throws on it, so the final list never holds nulls.
                item -> item.readObject<Product> {
                    // This `reader` shadows the outer one. Every `Product` field below is read
                    // from the item's reader, so `Product.responseFields` indexes refer to the
                    // item, not the section.
                    reader -> Product(
                        typeName = reader.readString(Product.responseFields[0])!!,
                        fragments = Product.Fragments(
                            casaAccountFields = reader.readFragment(Product.Fragments.responseFields[0]) { reader ->
                                AccountFragment2(
                                    reader.readString(AccountFragment2.RESPONSE_FIELDS[0])!!,
                                    reader.readFragment(AccountFragment2.RESPONSE_FIELDS[1]) { reader ->
                                        AccountDetailsReader(reader)
                                    }
                                )
                            }!!,
                            loanAccountFields = reader.readFragment(Product.Fragments.responseFields[1]) { reader ->
                                LoanFragment(
                                    reader.readString(LoanFragment.fields[0])!!,
                                    reader.readFragment(LoanFragment.fields[1]) { reader ->
                                        AsLoanReader(reader)
                                    }
                                )
                            }!!,
                            creditCardAccountFields = reader.readFragment(Product.Fragments.responseFields[2]) { reader ->
                                CardSummary(
                                    reader.readString(CardSummary.FIELDS[0])!!,
                                    reader.readFragment(CardSummary.FIELDS[1]) { reader ->
                                        CreditCardReader(reader)
                                    }
                                )
                            }!!,
                            mpfAccountFields = reader.readFragment(Product.Fragments.responseFields[3]) { reader ->
                                ProductSummaryFragment(
                                    reader.readString(ProductSummaryFragment.RESPONSE_FIELDS[0])!!,
                                    reader.readFragment(ProductSummaryFragment.RESPONSE_FIELDS[1]) { reader ->
                                        AsMpfReader(reader)
                                    }
                                )
                            }!!
                        )
                    )
                }
            }!!.map { it!! },
            fragments = Fragments(
                accountSectionFields = reader.readFragment(Fragments.responseFields[0]) { reader ->
                    AccountSectionFields(
                        reader.readString(AccountSectionFields.responseFields[0])!!,
                        reader.readString(AccountSectionFields.responseFields[1])!!,
                        reader.readString(AccountSectionFields.responseFields[2])?.let { ProductSection.safeValueOf(it) },
                        reader.readObject(AccountSectionFields.responseFields[3]) { reader ->
                            BalanceReader(reader)
                        },
                        reader.readList(AccountSectionFields.responseFields[4]) { item ->
                            item.readObject { reader -> QuickLinkReader(reader) }
                        }?.map { it!! }
                    )
                }!!
            )
        )
    }
}
