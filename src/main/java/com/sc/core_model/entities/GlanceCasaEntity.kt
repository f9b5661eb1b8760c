/*
 * Holds one account summary for display: identity, type and status flags, per-currency balances, a
 * total and optional quick links. As a Parcelable, it writes out only the id, the title and the
 * total's amount and currency code. The Parcel constructor rebuilds every other field from fixed
 * values and an_2.a strings. CREATOR sends createFromParcel to that constructor, so the write
 * order and the read order must stay in step.
 */
package com.sc.core_model.entities

import android.os.Parcel
import android.os.Parcelable

import eqwhbtf.an_2

import java.math.BigDecimal

data class GlanceCasaEntity(
    val id: String,
    val title: String,
    val productType: ProductType,
    val accountNumber: String,
    val accountType: AccountType,
    val accountStatus: AccountStatus,
    val isMultiCurrencyAccount: Boolean,
    val isOverdraft: Boolean,
    val isJointAccount: Boolean,
    val numberOfCurrencies: Int,
    val balances: List<MoneyEntity>,
    val totalBalance: MoneyEntity,
    val quickLinks: List<QuickLinkEntity>?,
    val primaryButton: QuickLinkEntity?,
    val activateMcyLink: String? = null
) : Parcelable{

    // Only the four written strings are read back; every other field gets a fixed placeholder value.
    constructor(parcel: Parcel) : this(
        parcel.readString()?:an_2.a(32158),
        parcel.readString()?:an_2.a(32158),
        ProductType.CASA,
        an_2.a(32163),
        AccountType.ALL,
        AccountStatus.ACTIVE,
        false,
        false,
        false,
        0,
        emptyList<MoneyEntity>(),
        parcel.readString().let { amount -> MoneyEntity(parcel.readString() ?: an_2.a(32159), amount?.toBigDecimalOrNull() ?: BigDecimal(0)) },
        emptyList<QuickLinkEntity>(),
        QuickLinkEntity(an_2.a(32160), an_2.a(32161), an_2.a(32162)),
        null,
    )

    /**
     * Returns the last four characters of accountNumber when it is not empty, and the an_2.a(32180)
     * string when it is empty.
     */
    fun getAccountNumberLast4() = if (this.accountNumber.isNotEmpty()) this.accountNumber.takeLast(4) else an_2.a(32180)

    /**
     * Joins the title, the an_2.a(32181) separator and getAccountNumberLast4(); with an empty
     * accountNumber it returns only the title.
     */
    fun getTitleWithAccountNumber() = if (this.accountNumber.isNotEmpty()) "${title}${an_2.a(32181)}${getAccountNumberLast4()}" else this.title

    /**
     * Writes four strings in this order, and the Parcel constructor reads them back by position,
     * so its third and fourth reads rebuild totalBalance.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.title)
        parcel.writeString(this.totalBalance.decimalAmount.toString())
        parcel.writeString(this.totalBalance.currencyCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GlanceCasaEntity> {
        override fun createFromParcel(parcel: Parcel): GlanceCasaEntity {
            return GlanceCasaEntity(parcel)
        }

        override fun newArray(size: Int): Array<GlanceCasaEntity?> {
            return arrayOfNulls(size)
        }
    }
}
