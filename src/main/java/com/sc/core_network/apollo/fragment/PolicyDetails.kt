/*
 * Turns one GraphQL response object describing an insurance policy into an immutable value. The
 * companion's `fields` array lists the response fields in order, and `fromReader` reads them by
 * index through a `ResponseReader`. A maturity date is read as a nested object, and its date data
 * is read again as a fragment into `DateFields`. Raw enum strings become `InsuranceType` or
 * `InsuranceCategory` values. All three classes base `equals`, `hashCode` and `toString` on every
 * property, so instances compare by content.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.InsuranceCategory
import com.sc.core_network.apollo.type.InsuranceType
import crypto.StringLookup
import com.apollographql.apollo.api.internal.ResponseReader

class PolicyDetails(
    val id: String,
    val policyNumber: String?,
    val policyName: String?,
    val insurer: String?,
    val policyStatus: String?,
    val policyMaturityDate: PolicyMaturityDate?,
    val type: InsuranceType?,
    val category: InsuranceCategory?,
    val productCode: String,
    val description: String?,
    val currency: String
) {

    companion object {

        /**
         * Each index must match the position that `fromReader` reads. Indexes 0 to 10 follow the
         * constructor order from `id` to `currency`, so inserting or reordering an entry shifts
         * every later read onto the wrong field.
         */
        val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString(StringLookup.get(11781), StringLookup.get(11781), null, false, null),
            ResponseField.forString(StringLookup.get(11782), StringLookup.get(11782), null, true, null),
            ResponseField.forString(StringLookup.get(11783), StringLookup.get(11783), null, true, null),
            ResponseField.forString(StringLookup.get(11784), StringLookup.get(11784), null, true, null),
            ResponseField.forString(StringLookup.get(11785), StringLookup.get(11785), null, true, null),
            ResponseField.forObject(StringLookup.get(11786), StringLookup.get(11786), null, true, null),
            ResponseField.forEnum(StringLookup.get(11787), StringLookup.get(11787), null, true, null),
            ResponseField.forEnum(StringLookup.get(11788), StringLookup.get(11788), null, true, null),
            ResponseField.forString(StringLookup.get(11789), StringLookup.get(11789), null, false, null),
            ResponseField.forString(StringLookup.get(11790), StringLookup.get(11790), null, true, null),
            ResponseField.forString(StringLookup.get(11791), StringLookup.get(11791), null, false, null)
        )

        /**
         * `id`, `productCode` and `currency` are read with `!!`, so a null value for any of them
         * throws `NullPointerException`. The other strings stay null when absent. The maturity
         * date is built inside `readObject`'s lambda, which asserts both its typename and its
         * fragment as non-null. For the enums, a string with no matching `rawValue` becomes
         * `UNKNOWN__`. For example, an unknown type string yields `InsuranceType.UNKNOWN__`, while
         * a null string gives a null `type`.
         */
        fun fromReader(reader: ResponseReader): PolicyDetails {
            return PolicyDetails(
                id = reader.readString(fields[0])!!,
                policyNumber = reader.readString(fields[1]),
                policyName = reader.readString(fields[2]),
                insurer = reader.readString(fields[3]),
                policyStatus = reader.readString(fields[4]),
                policyMaturityDate = reader.readObject(fields[5], { reader ->
                    PolicyMaturityDate(
                        typename = reader.readString(PolicyMaturityDate.fields[0])!!,
                        fragments = PolicyMaturityDate.Fragments(
                            dateFields = reader.readFragment(PolicyMaturityDate.Fragments.fields[0], { reader ->
                                DateFields.map(reader)
                            })!!
                        )
                    )
                }),
                type = reader.readString(fields[6])?.let { typeString ->
                    InsuranceType.values().find { it.rawValue == typeString } ?: InsuranceType.UNKNOWN__
                },
                category = reader.readString(fields[7])?.let { categoryString ->
                    InsuranceCategory.values().find { it.rawValue == categoryString } ?: InsuranceCategory.UNKNOWN__
                },
                productCode = reader.readString(fields[8])!!,
                description = reader.readString(fields[9]),
                currency = reader.readString(fields[10])!!
            )
        }

    }

    /**
     * Pairs the response's typename with the fragment holder, so the date data is reached through
     * `fragments.dateFields`.
     */
    class PolicyMaturityDate(
        val typename: String,
        val fragments: Fragments
    ) {

        companion object {

            /**
             * `fromReader` reads the typename through index 0 of this array.
             */
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(37669), StringLookup.get(37669), null, false, null),
                ResponseField.forString(StringLookup.get(37669), StringLookup.get(37669), null, false, null)
            )

        }

        /**
         * Holds the `DateFields` value that `DateFields.map` builds from the same reader that is
         * positioned on the maturity-date object.
         */
        class Fragments(
            val dateFields: DateFields
        ) {

            companion object {

                /**
                 * A single `FRAGMENT`-typed field with an empty arguments map and an empty list.
                 * `readFragment` uses it to hand the reader to `DateFields.map`.
                 */
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(StringLookup.get(48243),
                        StringLookup.get(48244),
                        listOf()
                    )
                )

            }

            override fun toString(): String = StringLookup.get(48245) + dateFields + StringLookup.get(48246)

            /**
             * Two holders are equal exactly when their `dateFields` are equal, matching `hashCode`
             * below.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (dateFields != other.dateFields) return false

                return true
            }

            override fun hashCode(): Int = dateFields.hashCode()

        }

        /**
         * `fragments` is concatenated through its own `toString`, so the nested date data appears
         * inside this text.
         */
        override fun toString(): String = StringLookup.get(37670) + typename + StringLookup.get(37671) + fragments + StringLookup.get(37672)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PolicyMaturityDate) return false

            if (typename != other.typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        /**
         * Combines the two property hashes with the usual 31 multiplier, so equal objects always
         * hash the same.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

    }

    /**
     * Kotlin string concatenation renders null properties as the text `null`, so this never fails
     * on an absent field.
     */
    override fun toString(): String = StringLookup.get(11792) + id + StringLookup.get(11793) + policyNumber + StringLookup.get(11794) + policyName + StringLookup.get(11795) + insurer + StringLookup.get(11796) + policyStatus + StringLookup.get(11797) + policyMaturityDate + StringLookup.get(11798) + type + StringLookup.get(11799) + category + StringLookup.get(11800) + productCode + StringLookup.get(11801) + description + StringLookup.get(11802) + currency + StringLookup.get(11803)

    /**
     * Compares all eleven properties after an identity shortcut. Nested maturity dates compare
     * through their own `equals`, and enum values compare by identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PolicyDetails) return false

        if (id != other.id) return false
        if (policyNumber != other.policyNumber) return false
        if (policyName != other.policyName) return false
        if (insurer != other.insurer) return false
        if (policyStatus != other.policyStatus) return false
        if (policyMaturityDate != other.policyMaturityDate) return false
        if (type != other.type) return false
        if (category != other.category) return false
        if (productCode != other.productCode) return false
        if (description != other.description) return false
        if (currency != other.currency) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next hash, with null counting as 0. For example, if
     * `id.hashCode()` is 1 and `policyNumber` is null, `result` is 31 after the second step. Int
     * overflow wraps silently, which is acceptable for a hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (policyNumber?.hashCode() ?: 0)
        result = 31 * result + (policyName?.hashCode() ?: 0)
        result = 31 * result + (insurer?.hashCode() ?: 0)
        result = 31 * result + (policyStatus?.hashCode() ?: 0)
        result = 31 * result + (policyMaturityDate?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + productCode.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + currency.hashCode()
        return result
    }

}
