/*
 * Builds an immutable tree of data classes from an Apollo GraphQL response, with ProductDetails at
 * the root and one nested class per child object. Each class pairs a RESPONSE_FIELDS array with a
 * companion invoke(reader) that reads its properties by index from an l_2 reader and hands the
 * reader down to nested invoke calls for child objects and list elements. Classes with a Fragments
 * member pass the same reader on to a separate fragment type, so the fragment is built from the
 * same response object as its parent. Required properties are enforced with !!, so a missing value
 * throws NullPointerException while the tree is being built. The toString overrides assemble text
 * from StringLookup entries placed around the property values.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.CustomType
import crypto.StringLookup
import com.apollographql.apollo.api.internal.ResponseReader
import com.sc.core_network.apollo.fragment.Amount as FooterAllFields
import com.sc.core_network.apollo.fragment.ErrorDetailFields as QuickLinkAllFields
import com.sc.core_network.apollo.fragment.LongValue as HeaderAllFields
import com.sc.core_network.apollo.fragment.PortfolioSummaryFields as MpfFundAllFields
import com.sc.core_network.apollo.fragment.TransactionsFragment as TransactionsSectionFields

/**
 * Root of the tree; the companion invoke fills it from RESPONSE_FIELDS entries 0 to 8 in
 * declaration order. productId, title and summary are non-null, and every other property may be
 * null.
 */
data class ProductDetails(
    val productId: String,
    val title: String,
    val product: Product2?,
    val accountDetails: List<AccountDetail>?,
    val transactionsSection: TransactionsSection2?,
    val quickLinks: List<QuickLink>?,
    val mpfFunds: List<MpfFund2?>?,
    val secondaryQuickLinks: List<SecondaryQuickLink?>?,
    val summary: String
)
{
    /**
     * Joins StringLookup texts with each property in declaration order; nested objects contribute
     * their own toString and lists use List.toString, so a null property or null list element
     * appears as the text null. The nested classes below follow the same pattern.
     */
    override fun toString(): String =
        StringLookup.get(20622) + productId + StringLookup.get(20623) + title + StringLookup.get(20624) + product +
            StringLookup.get(20625) + accountDetails + StringLookup.get(20626) + transactionsSection +
            StringLookup.get(20627) + quickLinks + StringLookup.get(20628) + mpfFunds + StringLookup.get(20629) +
            secondaryQuickLinks + StringLookup.get(20630) + summary + StringLookup.get(20631)

    companion object {
        // One entry per property, in constructor order; invoke addresses them by index, so
        // inserting or reordering entries shifts later reads onto the wrong property. In this
        // array and the others here, the final Boolean passed to b_2.i, b_2.h, b_2.g and b_2.b is
        // true exactly where the matching property is nullable: entries 2 to 7 here are true,
        // while 0, 1 and 8 are false.
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            StringLookup.get(20613).let { ResponseField.forCustomType(it, it, null, false, CustomType.ID, null) },
            StringLookup.get(20614).let { ResponseField.forString(it, it, null, false, null) },
            StringLookup.get(20615).let { ResponseField.forObject(it, it, null, true, null) },
            StringLookup.get(20616).let { ResponseField.forList(it, it, null, true, null) },
            StringLookup.get(20617).let { ResponseField.forObject(it, it, null, true, null) },
            StringLookup.get(20618).let { ResponseField.forList(it, it, null, true, null) },
            StringLookup.get(20619).let { ResponseField.forList(it, it, null, true, null) },
            StringLookup.get(20620).let { ResponseField.forList(it, it, null, true, null) },
            StringLookup.get(20621).let { ResponseField.forString(it, it, null, false, null) }
        )

        // Named arguments are evaluated in the order written, so the reader is consulted for
        // entries 0 through 8 in sequence. Each child object or list element reaches the matching
        // nested invoke through the lambda parameter.
        operator fun invoke(reader: ResponseReader): ProductDetails {
            // Entry 0 is cast to ResponseField.d_2 before the read, so building that entry as any
            // other kind would throw ClassCastException here. The !! on productId, title and
            // summary throws NullPointerException when the reader returns null for them.
            return ProductDetails(
                productId = reader.readCustomType<String>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField)!!,
                title = reader.readString(RESPONSE_FIELDS[1])!!,
                product = reader.readObject(RESPONSE_FIELDS[2]) {
                    // Product2(it) resolves to the companion invoke rather than the constructor,
                    // because the two-parameter constructor cannot take a single argument; the
                    // same holds for every nested type called with one argument in this file.
                    Product2(it)
                },
                accountDetails = reader.readList(RESPONSE_FIELDS[3]) {
                    // After the list is read, ?.map leaves a null list as null but throws
                    // NullPointerException on any null element, so a non-null accountDetails never
                    // holds nulls. quickLinks below follows the same rule.
                    it.readObject {
                        AccountDetail(it)
                    }
                }?.map { it!! },
                transactionsSection = reader.readObject(RESPONSE_FIELDS[4]) {
                    TransactionsSection2(it)
                },
                quickLinks = reader.readList(RESPONSE_FIELDS[5]) {
                    it.readObject {
                        QuickLink(it)
                    }
                }?.map { it!! },
                mpfFunds = reader.readList(RESPONSE_FIELDS[6]) {
                    // Unlike accountDetails and quickLinks, mpfFunds and secondaryQuickLinks keep
                    // the list exactly as read, so null elements survive and callers must handle
                    // List<MpfFund2?> and List<SecondaryQuickLink?>.
                    it.readObject {
                        MpfFund2(it)
                    }
                },
                secondaryQuickLinks = reader.readList(RESPONSE_FIELDS[7]) {
                    it.readObject {
                        SecondaryQuickLink(it)
                    }
                },
                summary = reader.readString(RESPONSE_FIELDS[8])!!,
            )
        }
    }

    /**
     * A product code plus an optional Summary2. Its invoke reads entry 0 with !! and passes entry
     * 1's object on to Summary2's invoke.
     */
    data class Product2(
        val productCode: String,
        val summary: Summary2?
    ) {
        override fun toString(): String =
            StringLookup.get(10979) + productCode + StringLookup.get(10980) + summary + StringLookup.get(10981)

        companion object {
            // Entry 1 is an inline fragment on the type named by one StringLookup text, read from
            // the same object; invoke reads it with readFragment for summary.
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(StringLookup.get(10977).let { ResponseField.forString(it, it, null, false, null) },
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(StringLookup.get(10978)))))
            )

            operator fun invoke(reader: ResponseReader): Product2 {
                return Product2(
                    productCode = reader.readString(RESPONSE_FIELDS[0])!!,
                    summary = reader.readFragment(RESPONSE_FIELDS[1]) {
                        Summary2(it)
                    },
                )
            }
        }
    }

    /**
     * One account entry. items is required, while label and account may be null, and kind and
     * accountId must be present.
     */
    data class AccountDetail(
        val accountId: String,
        val label: String?,
        val items: List<AccountItem>,
        val account: Account2?,
        val kind: String
    )
    {
        override fun toString(): String =
            StringLookup.get(11034) + accountId + StringLookup.get(11035) + label + StringLookup.get(11036) + items +
                StringLookup.get(11037) + account + StringLookup.get(11038) + kind + StringLookup.get(11039)

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(StringLookup.get(11029).let { ResponseField.forString(it, it, null, false, null) },
                StringLookup.get(11030).let { ResponseField.forString(it, it, null, true, null) },
                StringLookup.get(11031).let { ResponseField.forList(it, it, null, false, null) },
                StringLookup.get(11032).let { ResponseField.forObject(it, it, null, true, null) },
                StringLookup.get(11033).let { ResponseField.forString(it, it, null, false, null) }
            )

            operator fun invoke(reader: ResponseReader): AccountDetail {
                return AccountDetail(
                    accountId = reader.readString(RESPONSE_FIELDS[0])!!,
                    label = reader.readString(RESPONSE_FIELDS[1]),
                    items = reader.readList(RESPONSE_FIELDS[2]) {
                        // The !! after this call rejects a null list before map runs, and map then
                        // rejects null elements. An empty list passes through as an empty items.
                        it.readObject {
                            AccountItem(it)
                        }
                    }!!.map { it!! },
                    account = reader.readObject(RESPONSE_FIELDS[3]) {
                        Account2(it)
                    },
                    kind = reader.readString(RESPONSE_FIELDS[4])!!,
                )
            }
        }
    }

    /**
     * Header is optional but footer is required. The !! after the footer read throws
     * NullPointerException when entry 2 yields null, which aborts the whole Product2 and
     * ProductDetails parse.
     */
    data class Summary2(
        val summaryId: String,
        val header: Header?,
        val footer: Footer
    ) {
        override fun toString(): String =
            StringLookup.get(11094) + summaryId + StringLookup.get(11095) + header + StringLookup.get(11096) + footer +
                StringLookup.get(11097)

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(StringLookup.get(11091).let { ResponseField.forString(it, it, null, false, null) },
                StringLookup.get(11092).let { ResponseField.forObject(it, it, null, true, null) },
                StringLookup.get(11093).let { ResponseField.forObject(it, it, null, false, null) }
            )

            operator fun invoke(reader: ResponseReader): Summary2 {
                return Summary2(
                    summaryId = reader.readString(RESPONSE_FIELDS[0])!!,
                    header = reader.readObject(RESPONSE_FIELDS[1]) {
                        Header(it)
                    },
                    footer = reader.readObject(RESPONSE_FIELDS[2]) {
                       Footer(it)
                    }!!,
                )
            }
        }
    }

    /**
     * A link entry whose linkId comes from entry 0 and whose remaining content is a
     * QuickLinkAllFields fragment.
     */
    data class QuickLink(
        val linkId: String,
        val quickLink: Fragments
    ) {
        override fun toString(): String =
            StringLookup.get(11006) + linkId + StringLookup.get(11007) + quickLink + StringLookup.get(11008)

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = StringLookup.get(11005).let {
                arrayOf(ResponseField.forString(it, it, null, false, null), ResponseField.forString(it, it, null, false, null))
            }

            // The reader that supplied linkId is handed whole to QuickLinkAllFields, so the
            // fragment reads from the same response object as this link rather than from a child
            // object.
            operator fun invoke(reader: ResponseReader): QuickLink {
                return QuickLink(
                    linkId = reader.readString(RESPONSE_FIELDS[0])!!,
                    quickLink = Fragments(QuickLinkAllFields.fromResponse(reader)),
                )
            }
        }

        /**
         * Fragment holder for QuickLink; SecondaryQuickLink has its own Fragments with the same
         * shape and the same fragment type.
         */
        data class Fragments(
            val quickLinkAllFields: QuickLinkAllFields
        ) {
            override fun toString(): String =
                StringLookup.get(25128) + quickLinkAllFields + StringLookup.get(25129)

            companion object {
                // Declares the fragment as one ResponseField of Type.FRAGMENT, built with an empty
                // map, false and an empty list as its last three arguments. The Fragments holders
                // of the other nested types use the same form.
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(StringLookup.get(25126), StringLookup.get(25127), emptyList())
                )
            }
        }
    }

    /**
     * An element of AccountDetail.items: itemId comes from entry 0, and the rest comes from an
     * ItemAllFields fragment built on the same reader.
     */
    data class AccountItem(
        val itemId: String,
        val accountItem: Fragments
    ) {
        override fun toString(): String =
            StringLookup.get(11146) + itemId + StringLookup.get(11147) + accountItem + StringLookup.get(11148)

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = StringLookup.get(11145).let {
                arrayOf(ResponseField.forString(it, it, null, false, null), ResponseField.forString(it, it, null, false, null))
            }

            operator fun invoke(reader: ResponseReader): AccountItem {
                return AccountItem(
                    itemId = reader.readString(RESPONSE_FIELDS[0])!!,
                    accountItem = Fragments(ItemAllFields(reader)),
                )
            }
        }

        data class Fragments(
            val itemAllFields: ItemAllFields
        ) {
            override fun toString(): String =
                StringLookup.get(29638) + itemAllFields + StringLookup.get(29639)

            companion object {
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(StringLookup.get(29636), StringLookup.get(29637), emptyList())
                )
            }
        }
    }

    /**
     * An account record in which only accountId may be null. The other three reads use !!, so a
     * missing number, name or currency throws NullPointerException during the enclosing
     * AccountDetail parse.
     */
    data class Account2(
        val accountId: String?,
        val accountNumber: String,
        val accountName: String,
        val currency: String
    ) {
        override fun toString(): String =
            StringLookup.get(10988) + accountId + StringLookup.get(10989) + accountNumber + StringLookup.get(10990) +
                accountName + StringLookup.get(10991) + currency + StringLookup.get(10992)

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(StringLookup.get(10984).let { ResponseField.forString(it, it, null, true, null) },
                StringLookup.get(10985).let { ResponseField.forString(it, it, null, false, null) },
                StringLookup.get(10986).let { ResponseField.forString(it, it, null, false, null) },
                StringLookup.get(10987).let { ResponseField.forString(it, it, null, false, null) }
            )

            operator fun invoke(reader: ResponseReader): Account2 {
                return Account2(
                    accountId = reader.readString(RESPONSE_FIELDS[0]),
                    accountNumber = reader.readString(RESPONSE_FIELDS[1])!!,
                    accountName = reader.readString(RESPONSE_FIELDS[2])!!,
                    currency = reader.readString(RESPONSE_FIELDS[3])!!,
                )
            }
        }
    }

    /**
     * The required footer of Summary2: footerId comes from entry 0, and FooterAllFields is built
     * from the same reader.
     */
    data class Footer(
        val footerId: String,
        val footer: Fragments
    ) {
        override fun toString(): String =
            StringLookup.get(10886) + footerId + StringLookup.get(10887) + footer + StringLookup.get(10888)

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = StringLookup.get(10885).let {
                arrayOf(ResponseField.forString(it, it, null, false, null), ResponseField.forString(it, it, null, false, null))
            }

            operator fun invoke(reader: ResponseReader): Footer {
                return Footer(
                    footerId = reader.readString(RESPONSE_FIELDS[0])!!,
                    footer = Fragments(FooterAllFields(reader)),
                )
            }
        }

        data class Fragments(
            val footerAllFields: FooterAllFields
        ) {
            override fun toString(): String =
                StringLookup.get(757) + footerAllFields + StringLookup.get(758)

            companion object {
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(StringLookup.get(755), StringLookup.get(756), emptyList())
                )
            }
        }
    }

    /**
     * The optional transactions section of ProductDetails, pairing sectionId with a
     * TransactionsSectionFields fragment read from the same reader.
     */
    data class TransactionsSection2(
        val sectionId: String,
        val transactionsSection: Fragments
    )
    {
        override fun toString(): String =
            StringLookup.get(10929) + sectionId + StringLookup.get(10930) + transactionsSection + StringLookup.get(10931)

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = StringLookup.get(10928).let {
                arrayOf(ResponseField.forString(it, it, null, false, null), ResponseField.forString(it, it, null, false, null))
            }

            operator fun invoke(reader: ResponseReader): TransactionsSection2 {
                return TransactionsSection2(
                    sectionId = reader.readString(RESPONSE_FIELDS[0])!!,
                    transactionsSection = Fragments(TransactionsUnionReader(reader)),
                )
            }
        }

        data class Fragments(
            val transactionsSectionFields: TransactionsSectionFields
        ) {
            override fun toString(): String =
                StringLookup.get(39079) + transactionsSectionFields + StringLookup.get(39080)

            companion object {
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(StringLookup.get(39077), StringLookup.get(39078), emptyList())
                )
            }
        }
    }

    /**
     * The optional header of Summary2. It has the same shape as Footer, with HeaderAllFields as
     * the fragment type.
     */
    data class Header(
        val headerId: String,
        val header: Fragments
    ) {
        override fun toString(): String =
            StringLookup.get(10974) + headerId + StringLookup.get(10975) + header + StringLookup.get(10976)

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = StringLookup.get(10973).let {
                arrayOf(ResponseField.forString(it, it, null, false, null), ResponseField.forString(it, it, null, false, null))
            }

            operator fun invoke(reader: ResponseReader): Header {
                return Header(
                    headerId = reader.readString(RESPONSE_FIELDS[0])!!,
                    header = Fragments(HeaderAllFields(reader)),
                )
            }
        }

        data class Fragments(
            val headerAllFields: HeaderAllFields
        ) {
            override fun toString(): String =
                StringLookup.get(7398) + headerAllFields + StringLookup.get(7399)

            companion object {
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(StringLookup.get(7396), StringLookup.get(7397), emptyList())
                )
            }
        }
    }

    /**
     * An element of ProductDetails.mpfFunds: fundId comes from entry 0, and MpfFundAllFields is
     * built on the same reader.
     */
    data class MpfFund2(
        val fundId: String,
        val mpfFund: Fragments
    ) {
        override fun toString(): String =
            StringLookup.get(11152) + fundId + StringLookup.get(11153) + mpfFund + StringLookup.get(11154)

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = StringLookup.get(11151).let {
                arrayOf(ResponseField.forString(it, it, null, false, null), ResponseField.forString(it, it, null, false, null))
            }

            operator fun invoke(reader: ResponseReader): MpfFund2 {
                return MpfFund2(
                    fundId = reader.readString(RESPONSE_FIELDS[0])!!,
                    mpfFund = Fragments(MpfAccountDetailsFieldsReader(reader)),
                )
            }
        }

        data class Fragments(
            val mpfFundAllFields: MpfFundAllFields
        ) {
            override fun toString(): String =
                StringLookup.get(20400) + mpfFundAllFields + StringLookup.get(20401)

            companion object {
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(StringLookup.get(20398), StringLookup.get(20399), emptyList())
                )
            }
        }
    }

    /**
     * Has the same shape and parse as QuickLink, including a QuickLinkAllFields fragment built
     * from the shared reader, but its instances sit in secondaryQuickLinks, a list that keeps null
     * elements.
     */
    data class SecondaryQuickLink(
        val linkId: String,
        val quickLink: Fragments
    ) {
        override fun toString(): String =
            StringLookup.get(10861) + linkId + StringLookup.get(10862) + quickLink + StringLookup.get(10863)

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = StringLookup.get(10860).let {
                arrayOf(ResponseField.forString(it, it, null, false, null), ResponseField.forString(it, it, null, false, null))
            }

            // linkId is read with !!, so an element whose entry 0 is null throws
            // NullPointerException instead of becoming a null list element.
            operator fun invoke(reader: ResponseReader): SecondaryQuickLink {
                return SecondaryQuickLink(
                    linkId = reader.readString(RESPONSE_FIELDS[0])!!,
                    quickLink = Fragments(QuickLinkAllFields.fromResponse(reader)),
                )
            }
        }

        data class Fragments(
            val quickLinkAllFields: QuickLinkAllFields
        ) {
            override fun toString(): String =
                StringLookup.get(12351) + quickLinkAllFields + StringLookup.get(12352)

            companion object {
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(StringLookup.get(12349), StringLookup.get(12350), emptyList())
                )
            }
        }
    }
}
