/*
 * Holds one credit card's data and makes it Parcelable so it can be carried in Android Bundles and
 * Intents. Two getters derive a short last-four form and a titled label from creditCardNumber.
 * CREATOR reads through the parcel constructor, and writeToParcel writes. equals, hashCode and
 * toString cover only the thirteen constructor properties, so offerEntity plays no part in them.
 */
package com.sc.core_model.entities

import android.os.Parcel
import android.os.Parcelable
import eqwhbtf.an_2
import java.math.BigDecimal

data class GlanceCreditCardEntity(
    val title: String,
    val creditCardNumber: String,
    val dueDateTitle: String,
    val paymentDueDate: DateEntity?,
    val statementBalance: MoneyEntity,
    val outstandingBalance: MoneyEntity?,
    var quickLinks: List<QuickLinkEntity>?,
    val primaryButton: QuickLinkEntity?,
    val isOverDue: Boolean,
    val isCreditLimitThresholdReached: Boolean,
    val availableCreditLimitTitle: String?,
    val availableCreditLimit: MoneyEntity?,
    val productIndex: String? = null
) : Parcelable {

    /**
     * Declared in the body, so copy(), equals, hashCode, toString and writeToParcel all ignore it,
     * and a copied or unparceled card has null here.
     */
    var offerEntity: OfferEntity? = null

    /**
     * Example: for "4111222233334444", takeLast(4) gives "4444", which is appended to the
     * an_2.a(946) prefix. A number shorter than four characters is used whole, and an empty number
     * gives an_2.a(947).
     */
    val creditCardNumberLast4: String
        get() = if (creditCardNumber.isNotEmpty()) {
            an_2.a(946) + creditCardNumber.takeLast(4)
        } else {
            an_2.a(947)
        }

    /**
     * The empty check returns the bare title, so the empty-number fallback is never appended.
     */
    val titleWithCreditCardNumber: String
        get() = if (creditCardNumber.isNotEmpty()) {
            title + an_2.a(948) + creditCardNumberLast4
        } else {
            title
        }

    /**
     * A null string falls back to an_2.a(937) and quickLinks starts empty. paymentDueDate,
     * primaryButton and availableCreditLimit are always built, never null, and each MoneyEntity
     * reads its amount ahead of its currency code, with BigDecimal(0) when no amount was written.
     */
    constructor(parcel: Parcel) : this(
        title = parcel.readString() ?: an_2.a(937),
        creditCardNumber = parcel.readString() ?: an_2.a(937),
        dueDateTitle = parcel.readString() ?: an_2.a(937),
        paymentDueDate = DateEntity(parcel.readLong(), parcel.readString() ?: an_2.a(937)),
        statementBalance = parcel.readString().let { amount -> MoneyEntity(parcel.readString() ?: an_2.a(937), amount?.toBigDecimalOrNull() ?: BigDecimal(0)) },
        outstandingBalance = parcel.readString().let { amount -> MoneyEntity(parcel.readString() ?: an_2.a(937), amount?.toBigDecimalOrNull() ?: BigDecimal(0)) },
        quickLinks = arrayListOf(),
        primaryButton = QuickLinkEntity(
            parcel.readString() ?: an_2.a(937),
            parcel.readString() ?: an_2.a(937), parcel.readString() ?: an_2.a(937)
        ),
        isOverDue = parcel.readInt() == 1,
        isCreditLimitThresholdReached = parcel.readInt() == 1,
        availableCreditLimitTitle = parcel.readString() ?: an_2.a(937),
        availableCreditLimit = parcel.readString().let { amount -> MoneyEntity(parcel.readString() ?: an_2.a(937), amount?.toBigDecimalOrNull() ?: BigDecimal(0)) },
        productIndex = parcel.readString() ?: an_2.a(937)
    )

    /**
     * Nullable properties print as "null" through string concatenation.
     */
    override fun toString(): String {
        return an_2.a(949) + title + an_2.a(950) + creditCardNumber + an_2.a(951) +
                dueDateTitle + an_2.a(952) +
                paymentDueDate + an_2.a(953) + statementBalance + an_2.a(954) + outstandingBalance + an_2.a(
            955
        ) + quickLinks + an_2.a(956) + primaryButton + an_2.a(
            957
        ) +
                isOverDue + an_2.a(958) + isCreditLimitThresholdReached + an_2.a(959) +
                availableCreditLimitTitle + an_2.a(960) + availableCreditLimit + an_2.a(961) + productIndex + an_2.a(
            962
        )
    }

    /**
     * Writes every value the parcel constructor reads, in the same order. A null paymentDueDate,
     * outstandingBalance, primaryButton or availableCreditLimit still writes its values, as 0 or
     * null strings, so the count of values written never varies.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(creditCardNumber)
        parcel.writeString(dueDateTitle)
        if (paymentDueDate != null) {
            parcel.writeLong(paymentDueDate.value!!.toLong())
            parcel.writeString(paymentDueDate.format)
        } else {
            parcel.writeLong(0L)
            parcel.writeString(null)
        }
        parcel.writeString(statementBalance.decimalAmount.toString())
        parcel.writeString(statementBalance.currencyCode)
        parcel.writeString(outstandingBalance?.decimalAmount?.toString())
        parcel.writeString(outstandingBalance?.currencyCode)
        parcel.writeString(primaryButton?.icon)
        parcel.writeString(primaryButton?.label)
        parcel.writeString(primaryButton?.link)
        parcel.writeInt(if (isOverDue) 1 else 0)
        parcel.writeInt(if (isCreditLimitThresholdReached) 1 else 0)
        parcel.writeString(availableCreditLimitTitle)
        if (availableCreditLimit != null) {
            parcel.writeString(availableCreditLimit.decimalAmount.toString())
            parcel.writeString(availableCreditLimit.currencyCode)
        } else {
            parcel.writeString(null)
            parcel.writeString(null)
        }
        parcel.writeString(productIndex)
    }

    /**
     * Zero means no special objects, such as file descriptors, are flattened.
     */
    override fun describeContents(): Int {
        return 0
    }


    /**
     * Returns at the first mismatch. The lists compare element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlanceCreditCardEntity) return false
        if (title != other.title) return false
        if (creditCardNumber != other.creditCardNumber) return false
        if (dueDateTitle != other.dueDateTitle) return false
        if (paymentDueDate != other.paymentDueDate) return false
        if (statementBalance != other.statementBalance) return false
        if (outstandingBalance != other.outstandingBalance) return false
        if (quickLinks != other.quickLinks) return false
        if (primaryButton != other.primaryButton) return false
        if (isOverDue != other.isOverDue) return false
        if (isCreditLimitThresholdReached != other.isCreditLimitThresholdReached) return false
        if (availableCreditLimitTitle != other.availableCreditLimitTitle) return false
        if (availableCreditLimit != other.availableCreditLimit) return false
        if (productIndex != other.productIndex) return false

        return true
    }

    /**
     * Follows the order that equals checks, with each null counting as 0, so equal cards hash
     * equally. Because quickLinks is a var, reassigning it changes the hash.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + creditCardNumber.hashCode()
        result = 31 * result + dueDateTitle.hashCode()
        result = 31 * result + (paymentDueDate?.hashCode() ?: 0)
        result = 31 * result + statementBalance.hashCode()
        result = 31 * result + (outstandingBalance?.hashCode() ?: 0)
        result = 31 * result + (quickLinks?.hashCode() ?: 0)
        result = 31 * result + (primaryButton?.hashCode() ?: 0)
        // Booleans contribute 1 or 0
        result = 31 * result + (if (isOverDue) 1 else 0)
        result = 31 * result + (if (isCreditLimitThresholdReached) 1 else 0)
        result = 31 * result + (availableCreditLimitTitle?.hashCode() ?: 0)
        result = 31 * result + (availableCreditLimit?.hashCode() ?: 0)
        result = 31 * result + (productIndex?.hashCode() ?: 0)

        return result
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<GlanceCreditCardEntity> {
        override fun createFromParcel(parcel: Parcel): GlanceCreditCardEntity {
            return GlanceCreditCardEntity(parcel)
        }

        /**
         * Every slot starts as null.
         */
        override fun newArray(size: Int): Array<GlanceCreditCardEntity?> {
            return arrayOfNulls(size)
        }
    }

}
