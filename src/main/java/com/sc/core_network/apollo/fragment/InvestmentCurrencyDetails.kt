/*
 * Models one GraphQL fragment result as a typename plus two independently nullable type-specific
 * parts: a currency-details part and an error part, each wrapping further fragment objects. The
 * companion invoke drives parsing. It reads the typename from the q7.l_2 reader, then hands nested
 * readers to lambdas that build each part bottom-up, delegating to GrowthFields,
 * DisplayBalanceFields, HoldingDetail and NgWealthErrorFields. The ResponseField arrays in the
 * companions are shared static tables read by position, so their order must match the index each
 * read uses. Every class defines equals, hashCode and toString by hand over the same properties.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import eqwhbtf.an_2
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Immutable holder whose vals are set only by the constructor, which invoke calls once all parts
 * are read. asCurrencyDetails and asNgWealthError are independently nullable, and nothing here
 * requires exactly one of them to be set.
 */
class InvestmentCurrencyDetails(
    val typename: String,
    val asCurrencyDetails: AsCurrencyDetails?,
    val asNgWealthError: AsNgWealthError?
) {
    /**
     * Carries the scalar id and name, two required value objects and three nullable parts. The
     * nullability of each property mirrors whether invoke applies !! when reading it.
     */
    class AsCurrencyDetails(
        val typename: String,
        val id: String,
        val name: String,
        val unrealizedGainOrLoss: UnrealizedGainOrLoss?,
        val totalCurrencyValue: TotalCurrencyValue,
        val totalBaseValue: TotalBaseValue,
        val portfolioNames: List<String>?,
        val holdings: List<Holding>?
    ) {
        companion object {
            /**
             * Position matters here. invoke reads typename, id and name from indices 0 to 2, the
             * optional gain from 3, the two value objects from 4 and 5, and the lists from 6 and
             * 7. The third argument is true at exactly 3, 6 and 7, the indices of the nullable
             * properties.
             */
            val fields = arrayOf(
                an_2.a(10345).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(10346).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(10347).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(10348).let { ResponseField.forObject(it, it, null, true, null) },
                an_2.a(10349).let { ResponseField.forObject(it, it, null, false, null) },
                an_2.a(10350).let { ResponseField.forObject(it, it, null, false, null) },
                an_2.a(10351).let { ResponseField.forList(it, it, null, true, null) },
                an_2.a(10352).let { ResponseField.forList(it, it, null, true, null) }
            )
        }

        /**
         * Compares properties in declaration order and stops at the first mismatch. != is
         * null-safe, so two null holdings lists count as equal, and nested values compare through
         * their own equals.
         */
        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is AsCurrencyDetails -> false
            this.typename != other.typename -> false
            this.id != other.id -> false
            this.name != other.name -> false
            this.unrealizedGainOrLoss != other.unrealizedGainOrLoss -> false
            this.totalCurrencyValue != other.totalCurrencyValue -> false
            this.totalBaseValue != other.totalBaseValue -> false
            this.portfolioNames != other.portfolioNames -> false
            this.holdings != other.holdings -> false
            else -> true
        }

        /**
         * Folds properties in the same order as equals, using the 31 multiplier and letting Int
         * overflow wrap silently. Any property added to equals must be added here too, or equal
         * objects could hash apart.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + name.hashCode()
            // A null part contributes 0, so a null unrealizedGainOrLoss hashes like a part whose
            // hashCode is 0; equals still tells them apart.
            result = 31 * result + (unrealizedGainOrLoss?.hashCode() ?: 0)
            result = 31 * result + totalCurrencyValue.hashCode()
            result = 31 * result + totalBaseValue.hashCode()
            result = 31 * result + (portfolioNames?.hashCode() ?: 0)
            result = 31 * result + (holdings?.hashCode() ?: 0)
            return result
        }

        /**
         * Interleaves strings from an_2.a with the property values. Kotlin string concatenation
         * prints a null property as the text null.
         */
        override fun toString(): String = an_2.a(10353) + typename + an_2.a(10354) + id + an_2.a(10355) + name +
            an_2.a(10356) + unrealizedGainOrLoss + an_2.a(10357) + totalCurrencyValue + an_2.a(10358) +
            totalBaseValue + an_2.a(10359) + portfolioNames + an_2.a(10360) + holdings + an_2.a(10361)
    }

    /**
     * Pairs a typename with a single growth fragment. invoke builds this only when the reader
     * returns a value for index 3 of AsCurrencyDetails.fields.
     */
    class UnrealizedGainOrLoss(
        val typename: String,
        val fragments: UnrealizedGainOrLossFragments
    ) {
        /**
         * Groups the fragment objects spread into this selection, here only the GrowthFields
         * produced by GrowthFields.invoke.
         */
        class UnrealizedGainOrLossFragments(
            val growthFields: GrowthFields
        ) {
            override fun equals(other: Any?): Boolean = when {
                this === other -> true
                other !is UnrealizedGainOrLossFragments -> false
                this.growthFields != other.growthFields -> false
                else -> true
            }

            /**
             * Delegates entirely to the single property, matching equals.
             */
            override fun hashCode(): Int = growthFields.hashCode()

            override fun toString(): String = an_2.a(17873) + growthFields + an_2.a(17874)

            companion object {
                // A single FRAGMENT-typed entry with an empty argument map and an empty list.
                // invoke hands fields[0] to the reader's a method, and the lambda given there
                // calls GrowthFields.invoke.
                val fields = arrayOf(
                    ResponseField.forFragment(an_2.a(17871),
                        an_2.a(17872),
                        listOf()
                    )
                )
            }
        }

        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is UnrealizedGainOrLoss -> false
            this.typename != other.typename -> false
            this.fragments != other.fragments -> false
            else -> true
        }

        /**
         * With typename hashing to 2 and fragments to 5, the result is 31 * 2 + 5 = 67. Swapping
         * the two steps would give 31 * 5 + 2 = 157, so the order must stay fixed.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String = an_2.a(10421) + typename + an_2.a(10422) + fragments + an_2.a(10423)

        companion object {
            // Both entries are built from the same single string via let; invoke reads the
            // typename through fields[0].
            val fields = an_2.a(10420).let { name ->
                arrayOf(
                    ResponseField.forString(name, name, null, false, null),
                    ResponseField.forString(name, name, null, false, null)
                )
            }
        }
    }

    /**
     * Same shape as UnrealizedGainOrLoss but required: invoke applies !! after reading it, so a
     * missing value aborts the parse.
     */
    class TotalCurrencyValue(
        val typename: String,
        val fragments: TotalCurrencyValueFragments
    ) {
        /**
         * Wraps the DisplayBalanceFields fragment. TotalBaseValueFragments has the same shape with
         * its own field table.
         */
        class TotalCurrencyValueFragments(
            val displayBalanceFields: DisplayBalanceFields
        ) {
            override fun equals(other: Any?): Boolean = when {
                this === other -> true
                other !is TotalCurrencyValueFragments -> false
                this.displayBalanceFields != other.displayBalanceFields -> false
                else -> true
            }

            override fun hashCode(): Int = displayBalanceFields.hashCode()

            override fun toString(): String = an_2.a(29784) + displayBalanceFields + an_2.a(29785)

            companion object {
                val fields = arrayOf(
                    ResponseField.forFragment(an_2.a(29782),
                        an_2.a(29783),
                        listOf()
                    )
                )
            }
        }

        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is TotalCurrencyValue -> false
            this.typename != other.typename -> false
            this.fragments != other.fragments -> false
            else -> true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String = an_2.a(10479) + typename + an_2.a(10480) + fragments + an_2.a(10481)

        companion object {
            val fields = an_2.a(10478).let { name ->
                arrayOf(
                    ResponseField.forString(name, name, null, false, null),
                    ResponseField.forString(name, name, null, false, null)
                )
            }
        }
    }

    /**
     * Parallel to TotalCurrencyValue and likewise required. Because equals checks `other !is
     * TotalBaseValue`, the two types never compare equal to each other even with identical
     * content.
     */
    class TotalBaseValue(
        val typename: String,
        val fragments: TotalBaseValueFragments
    ) {
        class TotalBaseValueFragments(
            val displayBalanceFields: DisplayBalanceFields
        ) {
            override fun equals(other: Any?): Boolean = when {
                this === other -> true
                other !is TotalBaseValueFragments -> false
                this.displayBalanceFields != other.displayBalanceFields -> false
                else -> true
            }

            override fun hashCode(): Int = displayBalanceFields.hashCode()

            override fun toString(): String = an_2.a(43096) + displayBalanceFields + an_2.a(43097)

            companion object {
                val fields = arrayOf(
                    ResponseField.forFragment(an_2.a(43094),
                        an_2.a(43095),
                        listOf()
                    )
                )
            }
        }

        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is TotalBaseValue -> false
            this.typename != other.typename -> false
            this.fragments != other.fragments -> false
            else -> true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String = an_2.a(10471) + typename + an_2.a(10472) + fragments + an_2.a(10473)

        companion object {
            val fields = an_2.a(10470).let { name ->
                arrayOf(
                    ResponseField.forString(name, name, null, false, null),
                    ResponseField.forString(name, name, null, false, null)
                )
            }
        }
    }

    /**
     * One element of the holdings list. Each element is read by its own nested reader and must
     * contain a HoldingDetail fragment, or the !! inside invoke throws.
     */
    class Holding(
        val typename: String,
        val fragments: HoldingFragments
    ) {
        class HoldingFragments(
            val holdingDetail: HoldingDetail
        ) {
            override fun equals(other: Any?): Boolean = when {
                this === other -> true
                other !is HoldingFragments -> false
                this.holdingDetail != other.holdingDetail -> false
                else -> true
            }

            override fun hashCode(): Int = holdingDetail.hashCode()

            override fun toString(): String = an_2.a(43595) + holdingDetail + an_2.a(43596)

            companion object {
                val fields = arrayOf(
                    ResponseField.forFragment(an_2.a(43593),
                        an_2.a(43594),
                        listOf()
                    )
                )
            }
        }

        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is Holding -> false
            this.typename != other.typename -> false
            this.fragments != other.fragments -> false
            else -> true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String = an_2.a(10458) + typename + an_2.a(10459) + fragments + an_2.a(10460)

        companion object {
            val fields = an_2.a(10457).let { name ->
                arrayOf(
                    ResponseField.forString(name, name, null, false, null),
                    ResponseField.forString(name, name, null, false, null)
                )
            }
        }
    }

    /**
     * Error branch of the fragment, built only when reader.a returns a value for the top-level
     * fields[2]. Its payload comes from NgWealthErrorFields.invoke.
     */
    class AsNgWealthError(
        val typename: String,
        val fragments: NgWealthErrorFragments
    ) {
        class NgWealthErrorFragments(
            val ngWealthErrorFields: NgWealthErrorFields
        ) {
            override fun equals(other: Any?): Boolean = when {
                this === other -> true
                other !is NgWealthErrorFragments -> false
                this.ngWealthErrorFields != other.ngWealthErrorFields -> false
                else -> true
            }

            override fun hashCode(): Int = ngWealthErrorFields.hashCode()

            override fun toString(): String = an_2.a(9983) + ngWealthErrorFields + an_2.a(9984)

            companion object {
                val fields = arrayOf(
                    ResponseField.forFragment(an_2.a(9981),
                        an_2.a(9982),
                        listOf()
                    )
                )
            }
        }

        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is AsNgWealthError -> false
            this.typename != other.typename -> false
            this.fragments != other.fragments -> false
            else -> true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String = an_2.a(10448) + typename + an_2.a(10449) + fragments + an_2.a(10450)

        companion object {
            val fields = an_2.a(10447).let { name ->
                arrayOf(
                    ResponseField.forString(name, name, null, false, null),
                    ResponseField.forString(name, name, null, false, null)
                )
            }
        }
    }

    /**
     * Top-level equality over typename and both optional parts. Two objects with the same typename
     * and both parts null are equal.
     */
    override fun equals(other: Any?): Boolean = when {
        this === (other) -> true
        other !is InvestmentCurrencyDetails -> false
        this.typename != other.typename -> false
        this.asCurrencyDetails != (other.asCurrencyDetails) -> false
        this.asNgWealthError != (other.asNgWealthError) -> false
        else -> true
    }

    /**
     * When both parts are null the result reduces to 31 * 31 * typename.hashCode(), e.g. 961 for a
     * typename hashing to 1.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + (asCurrencyDetails?.hashCode() ?: 0)
        result = 31 * result + (asNgWealthError?.hashCode() ?: 0)
        return result
    }

    /**
     * Null parts print as null, so the text shows which branch was set.
     */
    override fun toString(): String = an_2.a(42825) + typename + an_2.a(42826) + asCurrencyDetails +
        an_2.a(42827) + asNgWealthError + an_2.a(42828)

    companion object {
        // Entry 0 holds the typename. Entries 1 and 2 are each built from a one-element string
        // list passed through ResponseField.e_2, and invoke gives them to reader.a for the details
        // part and the error part respectively.
        val fields = arrayOf(
            an_2.a(42822).let { ResponseField.forString(it, it, null, false, null) },
            ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(42823))))),
            ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(42824)))))
        )

        // Reads the fragment together with whichever of its type-specific parts the response carries.
        fun invoke(reader: ResponseReader): InvestmentCurrencyDetails {
            // !! makes a missing typename throw NullPointerException before any other read, so no
            // partial object is returned.
            val typename = reader.readString(fields[0])!!
            // This lambda receives a nested reader and is the only place AsCurrencyDetails is
            // built. The indices used inside refer to AsCurrencyDetails.fields, not to the
            // top-level table.
            val asCurrencyDetails: AsCurrencyDetails? = reader.readFragment(fields[1]) { detailsReader: ResponseReader ->
                val detailFields = AsCurrencyDetails.fields
                val detailsTypename = detailsReader.readString(detailFields[0])!!
                val id = detailsReader.readString(detailFields[1])!!
                val name = detailsReader.readString(detailFields[2])!!
                // No !! follows this read, so an absent gain leaves the property null. A gain that
                // is present must still contain its growth fragment, or the inner !! throws.
                val unrealizedGainOrLoss: UnrealizedGainOrLoss? = detailsReader.readObject(detailFields[3]) { gainReader: ResponseReader ->
                    val gainTypename = gainReader.readString(UnrealizedGainOrLoss.fields[0])!!
                    val growthFields: GrowthFields = gainReader.readFragment(
                        UnrealizedGainOrLoss.UnrealizedGainOrLossFragments.fields[0]
                    ) { fragmentReader: ResponseReader ->
                        GrowthFields.invoke(fragmentReader)
                    }!!
                    UnrealizedGainOrLoss(gainTypename, UnrealizedGainOrLoss.UnrealizedGainOrLossFragments(growthFields))
                }
                // Unlike the gain, both value objects end in !!, so a response lacking either one
                // fails the whole parse.
                val totalCurrencyValue: TotalCurrencyValue = detailsReader.readObject(detailFields[4]) { valueReader: ResponseReader ->
                    val valueTypename = valueReader.readString(TotalCurrencyValue.fields[0])!!
                    val displayBalanceFields: DisplayBalanceFields = valueReader.readFragment(
                        TotalCurrencyValue.TotalCurrencyValueFragments.fields[0]
                    ) { fragmentReader: ResponseReader ->
                        DisplayBalanceFields.invoke(fragmentReader)
                    }!!
                    TotalCurrencyValue(valueTypename, TotalCurrencyValue.TotalCurrencyValueFragments(displayBalanceFields))
                }!!
                // Repeats the steps used for index 4 on index 5, building TotalBaseValue around
                // the DisplayBalanceFields result.
                val totalBaseValue: TotalBaseValue = detailsReader.readObject(detailFields[5]) { valueReader: ResponseReader ->
                    val valueTypename = valueReader.readString(TotalBaseValue.fields[0])!!
                    val displayBalanceFields: DisplayBalanceFields = valueReader.readFragment(
                        TotalBaseValue.TotalBaseValueFragments.fields[0]
                    ) { fragmentReader: ResponseReader ->
                        DisplayBalanceFields.invoke(fragmentReader)
                    }!!
                    TotalBaseValue(valueTypename, TotalBaseValue.TotalBaseValueFragments(displayBalanceFields))
                }!!
                // Each element comes from itemReader.readString, and a null list stays null.
                val portfolioNames: List<String>? = detailsReader.readList(detailFields[6]) { itemReader: ResponseReader.ListItemReader ->
                    itemReader.readString()
                }?.map { it!! }
                // Each element is read through its own nested reader. The trailing map with !!
                // keeps a null list as null but throws NullPointerException if any element comes
                // back null, e.g. a list of [holding, null].
                val holdings: List<Holding>? = detailsReader.readList(detailFields[7]) { itemReader: ResponseReader.ListItemReader ->
                    itemReader.readObject { holdingReader: ResponseReader ->
                        val holdingTypename = holdingReader.readString(Holding.fields[0])!!
                        val holdingDetail: HoldingDetail = holdingReader.readFragment(
                            Holding.HoldingFragments.fields[0]
                        ) { fragmentReader: ResponseReader ->
                            HoldingDetail.fromResponse(fragmentReader)
                        }!!
                        Holding(holdingTypename, Holding.HoldingFragments(holdingDetail))
                    }
                }?.map { it!! }
                // Arguments follow constructor order. detailsTypename is the nested object's own
                // typename, kept separate from the outer one.
                AsCurrencyDetails(
                    detailsTypename,
                    id,
                    name,
                    unrealizedGainOrLoss,
                    totalCurrencyValue,
                    totalBaseValue,
                    portfolioNames,
                    holdings
                )
            }
            // Read after the details branch and independently of it, so both branches can be set
            // on one result.
            val asNgWealthError: AsNgWealthError? = reader.readFragment(fields[2]) { errorReader: ResponseReader ->
                val errorTypename = errorReader.readString(AsNgWealthError.fields[0])!!
                val ngWealthErrorFields: NgWealthErrorFields = errorReader.readFragment(
                    AsNgWealthError.NgWealthErrorFragments.fields[0]
                ) { fragmentReader: ResponseReader ->
                    NgWealthErrorFields.invoke(fragmentReader)
                }!!
                AsNgWealthError(errorTypename, AsNgWealthError.NgWealthErrorFragments(ngWealthErrorFields))
            }
            // Both nullable parts pass through unchanged; no check here enforces that either is
            // present.
            return InvestmentCurrencyDetails(typename, asCurrencyDetails, asNgWealthError)
        }
    }

}
