/*
 * Carries the fields read from an identity card as strings, plus a CardType, and lets Android pass
 * them between components as a Parcelable. writeToParcel flattens every field into one
 * twelve-element string array through toArray. The Parcel constructor, reached through CREATOR,
 * reads that array back by position, so the index orders in the two places must match exactly. The
 * no-argument constructor sets cardType to UNKNOWN, while the eleven-string constructor leaves it
 * null.
 */
package com.telletro.card.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.telletro.card.CardType;

public class CardInfo implements Parcelable {

    private String cardHolderName;
    private String chineseCommercialCode;
    private String dateOfBirth;
    private String sex;
    private String permanentResident;
    private String symbol;
    private String firstRegDate;
    private String regDate;
    private String hkidCardNumber;
    private String chineseName;
    private String chineseNameCCC;
    private CardType cardType;

    public CardInfo() {
        this.cardType = CardType.UNKNOWN;
    }

    /**
     * Android's readStringArray fills the given array and needs its length to equal the written
     * length, here 12. Adding a field therefore means changing this size, toArray and the index
     * mapping below together.
     */
    public CardInfo(Parcel parcel) {
        // Same order as toArray()
        String[] values = new String[12];
        parcel.readStringArray(values);
        this.cardHolderName = values[0];
        this.chineseCommercialCode = values[1];
        this.dateOfBirth = values[2];
        this.sex = values[3];
        this.permanentResident = values[4];
        this.symbol = values[5];
        this.firstRegDate = values[6];
        this.regDate = values[7];
        this.hkidCardNumber = values[8];
        this.chineseName = values[9];
        this.chineseNameCCC = values[10];
        // valueOf throws IllegalArgumentException for a name with no matching constant, so
        // renaming a CardType constant between writing and reading breaks unparcelling.
        this.cardType = values[11] == null ? null : CardType.valueOf(values[11]);
    }

    /**
     * Parameter order differs from field order: permanentResident comes first and sex comes after
     * regDate, so check positions when calling. cardType stays null here until setCardType runs,
     * and a null cardType is parcelled as null.
     */
    public CardInfo(String permanentResident, String cardHolderName, String chineseCommercialCode, String dateOfBirth,
                    String symbol, String firstRegDate, String regDate, String sex, String hkidCardNumber,
                    String chineseName, String chineseNameCCC) {
        this.cardHolderName = cardHolderName;
        this.chineseCommercialCode = chineseCommercialCode;
        this.dateOfBirth = dateOfBirth;
        this.sex = sex;
        this.permanentResident = permanentResident;
        this.symbol = symbol;
        this.firstRegDate = firstRegDate;
        this.regDate = regDate;
        this.hkidCardNumber = hkidCardNumber;
        this.chineseName = chineseName;
        this.chineseNameCCC = chineseNameCCC;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    public String getCardHolderName() {
        return this.cardHolderName;
    }

    public CardType getCardType() {
        return this.cardType;
    }

    public String getChineseCommercialCode() {
        return this.chineseCommercialCode;
    }

    public String getChineseName() {
        return this.chineseName;
    }

    public String getChineseNameCCC() {
        return this.chineseNameCCC;
    }

    public String getDateOfBirth() {
        return this.dateOfBirth;
    }

    public String getFirstRegDate() {
        return this.firstRegDate;
    }

    public String getHkidCardNumber() {
        return this.hkidCardNumber;
    }

    public String getPermanentResident() {
        return this.permanentResident;
    }

    public String getRegDate() {
        return this.regDate;
    }

    public String getSex() {
        return this.sex;
    }

    public String getSymbol() {
        return this.symbol;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public void setChineseCommercialCode(String chineseCommercialCode) {
        this.chineseCommercialCode = chineseCommercialCode;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setChineseNameCCC(String chineseNameCCC) {
        this.chineseNameCCC = chineseNameCCC;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setFirstRegDate(String firstRegDate) {
        this.firstRegDate = firstRegDate;
    }

    public void setHkidCardNumber(String hkidCardNumber) {
        this.hkidCardNumber = hkidCardNumber;
    }

    public void setPermanentResident(String permanentResident) {
        this.permanentResident = permanentResident;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * Index order defines the parcel layout: holder name at 0 through chineseNameCCC at 10, with
     * cardType at 11 as its toString() text, or null. The Parcel constructor reads it back with valueOf,
     * which works as long as toString returns the constant name.
     */
    private String[] toArray() {
        return new String[] {cardHolderName, chineseCommercialCode, dateOfBirth, sex, permanentResident, symbol, firstRegDate,
                            regDate, hkidCardNumber, chineseName, chineseNameCCC, cardType == null ? null : cardType.toString()};
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object travels as a single string array; flags are not used.
        dest.writeStringArray(this.toArray());
    }

    /**
     * Android looks up this static field by name to rebuild instances. It uses the raw Creator
     * type, so its methods are declared to return Object and Object[].
     */
    public static final Parcelable.Creator<CardInfo> CREATOR = new Creator() {

        @Override
        public final Object createFromParcel(Parcel source) {
            return new CardInfo(source);
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns an array of nulls of the requested size, for Parcel to fill when reading
            // CardInfo arrays.
            return new CardInfo[size];
        }
    };
}
