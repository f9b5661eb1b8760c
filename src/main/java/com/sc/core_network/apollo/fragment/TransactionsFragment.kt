/*
 * Holds an immutable tree of data classes for an account's transactions. The top-level fragment
 * has an account id, an optional transaction list and an optional merchant. The list holds
 * Transaction2 items, and each item nests Amount, Balance, Timestamp and Location2, which nests
 * Coordinates. Every class pairs its properties with a companion RESPONSE_FIELDS array built from
 * ResponseField entries. In the nested classes, each entry's trailing flag is true exactly where
 * the matching property is nullable. Every toString builds its text from StringLookup pieces with
 * the property values between them, so nested objects print through their own toString.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.core_network.apollo.type.CurrencyCode
import com.sc.core_network.apollo.type.CustomType
import crypto.StringLookup
import java.math.BigDecimal

/**
 * accountId is always present, but transactions and merchant may each be null, so callers must
 * handle a fragment that carries only an id. Equality, hashing and copy come from the data class
 * and compare the nested objects by value.
 */
data class TransactionsFragment(
    val accountId: String,
    val transactions: TransactionList?,
    val merchant: Merchant2?
) {
    companion object {
        /**
         * Has three entries, one per property in constructor order. The first passes the same
         * looked-up string twice with a false flag, matching the non-null accountId. The other two
         * each wrap a one-element list of a single looked-up string and take no name or flag.
         */
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString(StringLookup.get(17630), StringLookup.get(17630), null, false, null),
            ResponseField.forFragment("__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(arrayOf(StringLookup.get(17631)))
                )),
            ResponseField.forFragment("__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(arrayOf(StringLookup.get(17632)))
                ))
        )
    }

    /**
     * A null transactions or merchant becomes the text null through string concatenation. A
     * present one prints through its own toString, so the output grows with the whole nested tree.
     */
    override fun toString(): String =
        StringLookup.get(17633) + accountId + StringLookup.get(17634) + transactions +
            StringLookup.get(17635) + merchant + StringLookup.get(17636)

    /**
     * All five properties are non-null, and coordinates is a nested object, so a Location2 cannot
     * exist without a Coordinates.
     */
    data class Location2(
        val locationId: String,
        val coordinates: Coordinates,
        val street: String,
        val city: String,
        val country: String
    ) {
        companion object {
            /**
             * Has one entry per property in constructor order, each flagged false because no
             * property here can be null. The second entry comes from a different factory than the
             * four string entries, beside the nested coordinates.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(33907), StringLookup.get(33907), null, false, null),
                ResponseField.forObject(StringLookup.get(33908), StringLookup.get(33908), null, false, null),
                ResponseField.forString(StringLookup.get(33909), StringLookup.get(33909), null, false, null),
                ResponseField.forString(StringLookup.get(33910), StringLookup.get(33910), null, false, null),
                ResponseField.forString(StringLookup.get(33911), StringLookup.get(33911), null, false, null)
            )
        }

        // Coordinates are embedded through Coordinates.toString, so changing that method also
        // changes this text.
        override fun toString(): String =
            StringLookup.get(33912) + locationId + StringLookup.get(33913) + coordinates +
                StringLookup.get(33914) + street + StringLookup.get(33915) + city +
                StringLookup.get(33916) + country + StringLookup.get(33917)
    }

    /**
     * listId is required, but items may be null. A null list differs from an empty one: the two
     * compare unequal and hash differently, so code that iterates must check for null first.
     */
    data class TransactionList(
        val listId: String,
        val items: List<Transaction2>?
    ) {
        companion object {
            /**
             * The second entry passes null as its third argument and true as its flag, which
             * agrees with the nullable items. The first entry mirrors the required listId.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(33902), StringLookup.get(33902), null, false, null),
                ResponseField.forList(StringLookup.get(33903), StringLookup.get(33903), null, true, null)
            )
        }

        /**
         * items prints through the list's own toString, so every Transaction2 in it is written out
         * in full, and long lists give long strings.
         */
        override fun toString(): String =
            StringLookup.get(33904) + listId + StringLookup.get(33905) + items + StringLookup.get(33906)
    }

    /**
     * Holds a label and two doubles, all required. Nothing here checks that latitude or longitude
     * falls in any range.
     */
    data class Coordinates(
        val label: String,
        val latitude: Double,
        val longitude: Double
    ) {
        companion object {
            /**
             * The label entry comes first, then two entries from a separate factory for the two
             * Double properties. All are flagged false to match the non-null types.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(33927), StringLookup.get(33927), null, false, null),
                ResponseField.forDouble(StringLookup.get(33928), StringLookup.get(33928), null, false, null),
                ResponseField.forDouble(StringLookup.get(33929), StringLookup.get(33929), null, false, null)
            )
        }

        override fun toString(): String =
            StringLookup.get(33930) + label + StringLookup.get(33931) + latitude +
                StringLookup.get(33932) + longitude + StringLookup.get(33933)
    }

    /**
     * value is typed Any, so this class does not fix its runtime type, and equality and hashing
     * use that object's own equals and hashCode. zone is the only property that may be null.
     */
    data class Timestamp(
        val label: String,
        val value: Any,
        val zone: String?
    ) {
        companion object {
            /**
             * The middle entry names CustomType.LONG beside the Any-typed value. The outer entries
             * mirror label (flag false) and the nullable zone (flag true).
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(33919), StringLookup.get(33919), null, false, null),
                ResponseField.forCustomType(StringLookup.get(33920), StringLookup.get(33920), null, false, CustomType.LONG, null),
                ResponseField.forString(StringLookup.get(33921), StringLookup.get(33921), null, true, null)
            )
        }

        /**
         * value prints through whatever toString its runtime object has, and a null zone prints as
         * null.
         */
        override fun toString(): String =
            StringLookup.get(33922) + label + StringLookup.get(33923) + value +
                StringLookup.get(33924) + zone + StringLookup.get(33925)
    }

    /**
     * All three merchant strings are required here; only the top-level merchant property can be
     * null.
     */
    data class Merchant2(
        val merchantId: String,
        val merchantName: String,
        val merchantCategory: String
    ) {
        companion object {
            /**
             * All three entries are built the same way with a false flag, matching the three
             * non-null properties in order.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(33836), StringLookup.get(33836), null, false, null),
                ResponseField.forString(StringLookup.get(33837), StringLookup.get(33837), null, false, null),
                ResponseField.forString(StringLookup.get(33838), StringLookup.get(33838), null, false, null)
            )
        }

        override fun toString(): String =
            StringLookup.get(33839) + merchantId + StringLookup.get(33840) + merchantName +
                StringLookup.get(33841) + merchantCategory + StringLookup.get(33842)
    }

    /**
     * Keeps the same shape as Amount. Equals comes from the data class, so BigDecimal.equals
     * decides whether two amounts match. It compares scale as well, so amounts of 1.0 and 1.00
     * make unequal Balances that also hash differently.
     */
    data class Balance(
        val creditDebitIndicator: CreditDebitIndicator?,
        val currencyCode: CurrencyCode,
        val text: String,
        val amount: BigDecimal
    ) {
        companion object {
            /**
             * Entries follow the order text, amount, indicator, currency, the same order hashCode
             * uses. The required text entry comes first, then a CustomType.DECIMAL entry for
             * amount. The last two come from another factory, with flags true then false to match
             * the nullable indicator and the required currency.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(34012), StringLookup.get(34012), null, false, null),
                ResponseField.forCustomType(StringLookup.get(34013), StringLookup.get(34013), null, false, CustomType.DECIMAL, null),
                ResponseField.forEnum(StringLookup.get(34014), StringLookup.get(34014), null, true, null),
                ResponseField.forEnum(StringLookup.get(34015), StringLookup.get(34015), null, false, null)
            )
        }

        // Hashes text, amount, indicator, currency in that order, not in constructor order
        override fun hashCode(): Int {
            // Only hashCode is overridden; the generated equals still compares these same four
            // properties, so equal Balances always hash alike whatever the order here.
            var result = text.hashCode()
            // Each step multiplies the running result by 31 and adds the next hash, wrapping
            // silently on Int overflow. For example, text hash 1, amount hash 2, a null indicator
            // and currency hash 3 give ((1*31+2)*31+0)*31+3 = 31716.
            result = result * 31 + amount.hashCode()
            // A null indicator adds 0, so it hashes the same as an indicator whose hash is zero.
            result = result * 31 + (creditDebitIndicator?.hashCode() ?: 0)
            result = result * 31 + currencyCode.hashCode()
            return result
        }

        override fun toString(): String =
            StringLookup.get(34017) + text + StringLookup.get(34018) + amount +
                StringLookup.get(34019) + creditDebitIndicator + StringLookup.get(34020) +
                currencyCode + StringLookup.get(34021)
    }

    /**
     * Holds the transaction's own money value: an optional credit/debit indicator, a required
     * currency, a display text and an exact BigDecimal. Like Balance, equality is scale-sensitive,
     * so 5.0 and 5.00 do not match.
     */
    data class Amount(
        val creditDebitIndicator: CreditDebitIndicator?,
        val currencyCode: CurrencyCode,
        val displayText: String,
        val value: BigDecimal
    ) {
        companion object {
            /**
             * Uses the same layout and flags as Balance: text, a CustomType.DECIMAL value, the
             * nullable indicator, then the required currency.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(33883), StringLookup.get(33883), null, false, null),
                ResponseField.forCustomType(StringLookup.get(33884), StringLookup.get(33884), null, false, CustomType.DECIMAL, null),
                ResponseField.forEnum(StringLookup.get(33885), StringLookup.get(33885), null, true, null),
                ResponseField.forEnum(StringLookup.get(33886), StringLookup.get(33886), null, false, null)
            )
        }

        // Hashes text, value, indicator, currency in that order, not in constructor order
        override fun hashCode(): Int {
            // Mirrors Balance.hashCode term for term, so an Amount and a Balance with the same
            // values hash alike. They still never compare equal, because the generated equals
            // checks the class.
            var result = displayText.hashCode()
            result = result * 31 + value.hashCode()
            // A null indicator adds 0 here too, which keeps the rule the same as in Balance.
            result = result * 31 + (creditDebitIndicator?.hashCode() ?: 0)
            result = result * 31 + currencyCode.hashCode()
            return result
        }

        /**
         * Prints the fields in the same order as the hash and the response entries, not in
         * constructor order.
         */
        override fun toString(): String =
            StringLookup.get(33888) + displayText + StringLookup.get(33889) + value +
                StringLookup.get(33890) + creditDebitIndicator + StringLookup.get(33891) +
                currencyCode + StringLookup.get(33892)
    }

    /**
     * Holds one transaction with 28 properties. transactionId, reference, description, status,
     * kind, amount, pending and timestamp are required, and everything else may be null. The last
     * fourteen properties are all optional strings.
     */
    data class Transaction2(
        val transactionId: String,
        val reference: String,
        val description: String,
        val note: String?,
        val sequence: Int?,
        val status: String,
        val kind: String,
        val category: String?,
        val subcategory: String?,
        val amount: Amount,
        val balance: Balance?,
        val pending: Boolean,
        val timestamp: Timestamp,
        val location: Location2?,
        val ownerName: String?,
        val ownerId: String?,
        val bankName: String?,
        val bankCode: String?,
        val routingNumber: String?,
        val accountNumber: String?,
        val cardNumber: String?,
        val cardHolder: String?,
        val expiryDate: String?,
        val authCode: String?,
        val terminalId: String?,
        val batchId: String?,
        val traceId: String?,
        val correlationId: String?
    ) {
        companion object {
            /**
             * Has 28 entries, one per property in constructor order, with each flag true exactly
             * where the property is nullable. For example, entry four (note) is true and entry six
             * (status) is false. The second entry names CustomType.ID beside reference. Amount,
             * balance, timestamp and location use one factory, while sequence and pending each use
             * another. The last eight entries, from cardNumber on, pass two different looked-up
             * ids instead of one id twice.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(33937), StringLookup.get(33937), null, false, null),
                ResponseField.forCustomType(StringLookup.get(33938), StringLookup.get(33938), null, false, CustomType.ID, null),
                ResponseField.forString(StringLookup.get(33939), StringLookup.get(33939), null, false, null),
                ResponseField.forString(StringLookup.get(33940), StringLookup.get(33940), null, true, null),
                ResponseField.forInt(StringLookup.get(33941), StringLookup.get(33941), null, true, null),
                ResponseField.forString(StringLookup.get(33942), StringLookup.get(33942), null, false, null),
                ResponseField.forString(StringLookup.get(33943), StringLookup.get(33943), null, false, null),
                ResponseField.forString(StringLookup.get(33944), StringLookup.get(33944), null, true, null),
                ResponseField.forString(StringLookup.get(33945), StringLookup.get(33945), null, true, null),
                ResponseField.forObject(StringLookup.get(33946), StringLookup.get(33946), null, false, null),
                ResponseField.forObject(StringLookup.get(33947), StringLookup.get(33947), null, true, null),
                ResponseField.forBoolean(StringLookup.get(33948), StringLookup.get(33948), null, false, null),
                ResponseField.forObject(StringLookup.get(33949), StringLookup.get(33949), null, false, null),
                ResponseField.forObject(StringLookup.get(33950), StringLookup.get(33950), null, true, null),
                ResponseField.forString(StringLookup.get(33951), StringLookup.get(33951), null, true, null),
                ResponseField.forString(StringLookup.get(33952), StringLookup.get(33952), null, true, null),
                ResponseField.forString(StringLookup.get(33953), StringLookup.get(33953), null, true, null),
                ResponseField.forString(StringLookup.get(33954), StringLookup.get(33954), null, true, null),
                ResponseField.forString(StringLookup.get(33955), StringLookup.get(33955), null, true, null),
                ResponseField.forString(StringLookup.get(33956), StringLookup.get(33956), null, true, null),
                ResponseField.forString(StringLookup.get(33957), StringLookup.get(33958), null, true, null),
                ResponseField.forString(StringLookup.get(33959), StringLookup.get(33960), null, true, null),
                ResponseField.forString(StringLookup.get(33961), StringLookup.get(33962), null, true, null),
                ResponseField.forString(StringLookup.get(33963), StringLookup.get(33964), null, true, null),
                ResponseField.forString(StringLookup.get(33965), StringLookup.get(33966), null, true, null),
                ResponseField.forString(StringLookup.get(33967), StringLookup.get(33968), null, true, null),
                ResponseField.forString(StringLookup.get(33969), StringLookup.get(33970), null, true, null),
                ResponseField.forString(StringLookup.get(33971), StringLookup.get(33972), null, true, null)
            )
        }

        /**
         * Writes all 28 properties, including nested amount, balance, timestamp and location
         * through their own toString. Every account, card and trace value the object holds appears
         * in the result, and each null field prints as null.
         */
        override fun toString(): String =
            StringLookup.get(33973) + transactionId + StringLookup.get(33974) + reference +
                StringLookup.get(33975) + description + StringLookup.get(33976) + note +
                StringLookup.get(33977) + sequence + StringLookup.get(33978) + status +
                StringLookup.get(33979) + kind + StringLookup.get(33980) + category +
                StringLookup.get(33981) + subcategory + StringLookup.get(33982) + amount +
                StringLookup.get(33983) + balance + StringLookup.get(33984) + pending +
                StringLookup.get(33985) + timestamp + StringLookup.get(33986) + location +
                StringLookup.get(33987) + ownerName + StringLookup.get(33988) + ownerId +
                StringLookup.get(33989) + bankName + StringLookup.get(33990) + bankCode +
                StringLookup.get(33991) + routingNumber + StringLookup.get(33992) + accountNumber +
                StringLookup.get(33993) + cardNumber + StringLookup.get(33994) + cardHolder +
                StringLookup.get(33995) + expiryDate + StringLookup.get(33996) + authCode +
                StringLookup.get(33997) + terminalId + StringLookup.get(33998) + batchId +
                StringLookup.get(33999) + traceId + StringLookup.get(34000) + correlationId +
                StringLookup.get(34001)
    }
}
