/*
 * Holds a typed list of ongoing installments and builds it from a reader. fromReader reads the
 * typename and the list field described by the companion FRAGMENTS. For each list element it reads
 * that element's typename and its nested fragment, assembling a ProductInfoFragment field by
 * field. Every FRAGMENTS array is indexed by position, so its order must match the reads that use
 * it. equals and hashCode compare every property at each nesting level.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import crypto.StringLookup
import java.math.BigDecimal
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Both the list and its entries are nullable, while __typename is required, and fromReader
 * enforces that with !!.
 */
data class InstallmentDetail(
    val __typename: String,
    val onGoingInstallments: List<Installment?>?
) {

    /**
     * Concatenates looked-up text pieces around the two property values, so the output depends on
     * StringLookup entries 48684 to 48686.
     */
    override fun toString(): String {
        return StringLookup.lookup(48684) + __typename + StringLookup.lookup(48685) + onGoingInstallments + StringLookup.lookup(48686)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is InstallmentDetail) return false

        if (__typename != other.__typename) return false
        if (onGoingInstallments != other.onGoingInstallments) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier combination; a null list contributes 0, which stays consistent
     * with equals treating two null lists as equal.
     */
    override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + (onGoingInstallments?.hashCode() ?: 0)
        return result
    }

    /**
     * One list element: its own typename plus the holder for the nested fragment read from it.
     */
    data class Installment(
        val __typename: String,
        val fragments: FragmentsHolder
    ) {

        override fun toString(): String {
            return StringLookup.lookup(44271) + __typename + StringLookup.lookup(44272) + fragments + StringLookup.lookup(44273)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Installment) return false

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        /**
         * Wraps the single ProductInfoFragment read from an element's fragment field, so hashCode
         * reduces to that fragment's hash.
         */
        data class FragmentsHolder(
            val onGoingInstallment: ProductInfoFragment
        ) {

            override fun toString(): String {
                return StringLookup.lookup(41850) + onGoingInstallment + StringLookup.lookup(41851)
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true

                if (other !is FragmentsHolder) return false

                if (onGoingInstallment != other.onGoingInstallment) return false

                return true
            }

            override fun hashCode(): Int {
                return onGoingInstallment.hashCode()
            }

            companion object {
                /**
                 * A single FRAGMENT-type field, which fromReader reads at index 0 to obtain the
                 * nested installment fragment.
                 */
                val FRAGMENTS: Array<ResponseField> = arrayOf<ResponseField>(
                    ResponseField.forFragment(StringLookup.lookup(41848),
                        StringLookup.lookup(41849), listOf()
                    ))
            }
        }

        companion object {
            val FRAGMENTS: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.forString(StringLookup.lookup(44270), StringLookup.lookup(44270), null, false, null),
                ResponseField.forString(StringLookup.lookup(44270), StringLookup.lookup(44270), null, false, null))
        }
    }

    companion object {
        /**
         * Index 0 is read as the typename and index 1 as the installment list, so reordering these
         * entries changes which field each read targets.
         */
        val FRAGMENTS: Array<ResponseField> = arrayOf<ResponseField>(
            ResponseField.forString(StringLookup.lookup(48682), StringLookup.lookup(48682), null, false, null),
            ResponseField.forList(StringLookup.lookup(48683), StringLookup.lookup(48683), null, true, null))

        fun fromReader(reader: ResponseReader): InstallmentDetail {
            // The !! makes a missing typename throw NullPointerException rather than yield an
            // object whose required field is null.
            val __typename = reader.readString(FRAGMENTS[0])!!
            // Each element is built by the nested lambdas below, so the resulting list keeps the
            // order in which the reader delivers elements.
            val onGoingInstallments = reader.readList(FRAGMENTS[1]) { listItemReader: ResponseReader.ListItemReader ->
                listItemReader.readObject { itemReader: ResponseReader ->
                    val itemTypename = itemReader.readString(Installment.FRAGMENTS[0])!!
                    // The fragment result is forced non-null with !!, so an element lacking its
                    // fragment throws instead of producing a partial Installment.
                    val onGoingInstallment = itemReader.readFragment(Installment.FragmentsHolder.FRAGMENTS[0]) { fragmentReader: ResponseReader ->
                        // Reads the ongoing installment fragment field by field, in declaration order
                        val fields = ProductInfoFragment.responseFields
                        // Arguments follow ProductInfoFragment.FRAGMENTS by position. Only index 0
                        // is forced non-null. Indices 5 and 9 to 11 are typed as BigDecimal and 7
                        // and 8 as Any, and index 12 is built through
                        // ProductInfoFragment.SetupDate.fromReader. The casts to ResponseField.d_2
                        // throw ClassCastException if those array entries have another type.
                        ProductInfoFragment(
                            fragmentReader.readString(fields[0])!!,
                            fragmentReader.readString(fields[1]),
                            fragmentReader.readString(fields[2]),
                            fragmentReader.readString(fields[3]),
                            fragmentReader.readString(fields[4]),
                            fragmentReader.readCustomType<BigDecimal>(fields[5] as ResponseField.CustomTypeField),
                            fragmentReader.readString(fields[6]),
                            fragmentReader.readCustomType<Any>(fields[7] as ResponseField.CustomTypeField),
                            fragmentReader.readCustomType<Any>(fields[8] as ResponseField.CustomTypeField),
                            fragmentReader.readCustomType<BigDecimal>(fields[9] as ResponseField.CustomTypeField),
                            fragmentReader.readCustomType<BigDecimal>(fields[10] as ResponseField.CustomTypeField),
                            fragmentReader.readCustomType<BigDecimal>(fields[11] as ResponseField.CustomTypeField),
                            fragmentReader.readObject(fields[12]) { setupDateReader: ResponseReader ->
                                SetupDateReader(setupDateReader)
                            }
                        )
                    }!!
                    // Pairs the element typename with its fragment; both reads must succeed before
                    // an Installment is created.
                    Installment(itemTypename, Installment.FragmentsHolder(onGoingInstallment))
                }
            }
            // A null list read here stays null rather than becoming empty.
            return InstallmentDetail(__typename, onGoingInstallments)
        }
    }
}
