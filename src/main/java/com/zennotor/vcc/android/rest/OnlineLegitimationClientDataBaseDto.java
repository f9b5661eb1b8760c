/*
 * Holds a client's personal, address and identity document details for online legitimation as
 * independent settable fields with no validation. Each of the three document dates appears twice,
 * once as a Date and once as a String. The class never derives one of these from the other, so
 * both must be set if both are needed. OnlineLegitimationClientDataDto extends it with images and
 * check results and folds this class's toString into its own.
 */
package com.zennotor.vcc.android.rest;

import java.util.Date;

public class OnlineLegitimationClientDataBaseDto {

    /**
     * Spelled ApartamentNumber in the field, getter, setter and toString label alike, so a rename
     * must cover all of them.
     */
    private String ApartamentNumber;
    /**
     * Paired with BirthDateString; the two are stored separately and can disagree, since no code
     * here converts between them.
     */
    private Date BirthDate;
    private String BirthDateString;
    private String Building;
    private String BuildingNumber;
    /**
     * City sits beside several other address levels (Province, District, Township, Town, Village),
     * each a separate field that may be left null.
     */
    private String City;
    private String Country;
    /**
     * Paired with DateOfIssueString in the same way as the birth date.
     */
    private Date DateOfIssue;
    private String DateOfIssueString;
    private String District;
    private String DocumentNumber;
    private String DocumentSeries;
    /**
     * Kept as an opaque String id; toString prints it last.
     */
    private String EntryDocumentId;
    /**
     * Paired with ExpirationDateString in the same way.
     */
    private Date ExpirationDate;
    private String ExpirationDateString;
    private String FirstName;
    private String FloorNumber;
    /**
     * Free text rather than an enum, so any value is accepted, empty or null included.
     */
    private String Gender;
    private String LastName;
    /**
     * Stands apart from FirstName, SecondName and LastName; nothing here builds it from them or
     * splits it into them.
     */
    private String Name;
    private String Nationality;
    /**
     * toString prints this in full, together with the document number and series.
     */
    private String PersonalNumber;
    private String PostalCode;
    private String Province;
    private String SecondName;
    private String Street;
    private String StreetNumber;
    private String Title;
    private String Town;
    private String Township;
    /**
     * Also free text, and no link to DocumentNumber or DocumentSeries is checked here.
     */
    private String TypeOfDocument;
    private String Village;

    public String getApartamentNumber() {
        return ApartamentNumber;
    }

    /**
     * Returns the stored Date itself, so a caller that changes it also changes this object.
     */
    public Date getBirthDate() {
        return BirthDate;
    }

    public String getBirthDateString() {
        return BirthDateString;
    }

    public String getBuilding() {
        return Building;
    }

    public String getBuildingNumber() {
        return BuildingNumber;
    }

    public String getCity() {
        return City;
    }

    public String getCountry() {
        return Country;
    }

    public Date getDateOfIssue() {
        return DateOfIssue;
    }

    public String getDateOfIssueString() {
        return DateOfIssueString;
    }

    public String getDistrict() {
        return District;
    }

    public String getDocumentNumber() {
        return DocumentNumber;
    }

    public String getDocumentSeries() {
        return DocumentSeries;
    }

    public String getEntryDocumentId() {
        return EntryDocumentId;
    }

    public Date getExpirationDate() {
        return ExpirationDate;
    }

    public String getExpirationDateString() {
        return ExpirationDateString;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getFloorNumber() {
        return FloorNumber;
    }

    public String getGender() {
        return Gender;
    }

    public String getLastName() {
        return LastName;
    }

    public String getName() {
        return Name;
    }

    public String getNationality() {
        return Nationality;
    }

    public String getPersonalNumber() {
        return PersonalNumber;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public String getProvince() {
        return Province;
    }

    public String getSecondName() {
        return SecondName;
    }

    public String getStreet() {
        return Street;
    }

    public String getStreetNumber() {
        return StreetNumber;
    }

    public String getTitle() {
        return Title;
    }

    public String getTown() {
        return Town;
    }

    public String getTownship() {
        return Township;
    }

    public String getTypeOfDocument() {
        return TypeOfDocument;
    }

    public String getVillage() {
        return Village;
    }

    public void setApartamentNumber(final String value) {
        ApartamentNumber = value;
    }

    /**
     * Stores the caller's Date itself, not a copy, so mutating that Date later alters this object;
     * the same holds for the other two Date setters.
     */
    public void setBirthDate(final Date value) {
        BirthDate = value;
    }

    public void setBirthDateString(final String value) {
        BirthDateString = value;
    }

    public void setBuilding(final String value) {
        Building = value;
    }

    public void setBuildingNumber(final String value) {
        BuildingNumber = value;
    }

    public void setCity(final String value) {
        City = value;
    }

    public void setCountry(final String value) {
        Country = value;
    }

    public void setDateOfIssue(final Date value) {
        DateOfIssue = value;
    }

    public void setDateOfIssueString(final String value) {
        DateOfIssueString = value;
    }

    public void setDistrict(final String value) {
        District = value;
    }

    public void setDocumentNumber(final String value) {
        DocumentNumber = value;
    }

    public void setDocumentSeries(final String value) {
        DocumentSeries = value;
    }

    public void setEntryDocumentId(final String value) {
        EntryDocumentId = value;
    }

    public void setExpirationDate(final Date value) {
        ExpirationDate = value;
    }

    public void setExpirationDateString(final String value) {
        ExpirationDateString = value;
    }

    public void setFirstName(final String value) {
        FirstName = value;
    }

    public void setFloorNumber(final String value) {
        FloorNumber = value;
    }

    public void setGender(final String value) {
        Gender = value;
    }

    public void setLastName(final String value) {
        LastName = value;
    }

    public void setName(final String value) {
        Name = value;
    }

    public void setNationality(final String value) {
        Nationality = value;
    }

    public void setPersonalNumber(final String value) {
        PersonalNumber = value;
    }

    public void setPostalCode(final String value) {
        PostalCode = value;
    }

    public void setProvince(final String value) {
        Province = value;
    }

    public void setSecondName(final String value) {
        SecondName = value;
    }

    public void setStreet(final String value) {
        Street = value;
    }

    public void setStreetNumber(final String value) {
        StreetNumber = value;
    }

    public void setTitle(final String value) {
        Title = value;
    }

    public void setTown(final String value) {
        Town = value;
    }

    public void setTownship(final String value) {
        Township = value;
    }

    public void setTypeOfDocument(final String value) {
        TypeOfDocument = value;
    }

    public void setVillage(final String value) {
        Village = value;
    }

    @Override
    public String toString() {
        // Order differs from declaration order. Names come first, then document, address and
        // personal fields, then the three date strings, the three Dates, and EntryDocumentId last.
        // Unset fields print as "null".
        StringBuilder sb = new StringBuilder("OnlineLegitimationClientDataBaseDto: [");
        sb.append("Name: ").append(Name).append(", ");
        sb.append("FirstName: ").append(FirstName).append(", ");
        sb.append("SecondName: ").append(SecondName).append(", ");
        sb.append("LastName: ").append(LastName).append(", ");
        sb.append("PersonalNumber: ").append(PersonalNumber).append(", ");
        sb.append("DocumentNumber: ").append(DocumentNumber).append(", ");
        sb.append("DocumentSeries: ").append(DocumentSeries).append(", ");
        sb.append("Street: ").append(Street).append(", ");
        sb.append("BuildingNumber: ").append(BuildingNumber).append(", ");
        sb.append("ApartamentNumber: ").append(ApartamentNumber).append(", ");
        sb.append("PostalCode: ").append(PostalCode).append(", ");
        sb.append("City: ").append(City).append(", ");
        sb.append("Country: ").append(Country).append(", ");
        sb.append("Gender: ").append(Gender).append(", ");
        sb.append("Title: ").append(Title).append(", ");
        sb.append("Nationality: ").append(Nationality).append(", ");
        sb.append("TypeOfDocument: ").append(TypeOfDocument).append(", ");
        sb.append("Province: ").append(Province).append(", ");
        sb.append("District: ").append(District).append(", ");
        sb.append("Township: ").append(Township).append(", ");
        sb.append("Town: ").append(Town).append(", ");
        sb.append("Village: ").append(Village).append(", ");
        sb.append("FloorNumber: ").append(FloorNumber).append(", ");
        sb.append("Building: ").append(Building).append(", ");
        sb.append("StreetNumber: ").append(StreetNumber).append(", ");
        sb.append("BirthDateString: ").append(BirthDateString).append(", ");
        sb.append("ExpirationDateString: ").append(ExpirationDateString).append(", ");
        sb.append("DateOfIssueString: ").append(DateOfIssueString).append(", ");
        // The Dates print through Date.toString in the JVM default time zone, after their string
        // twins.
        sb.append("BirthDate: ").append(BirthDate).append(", ");
        sb.append("DateOfIssue: ").append(DateOfIssue).append(", ");
        sb.append("ExpirationDate: ").append(ExpirationDate).append(", ");
        // Closes with a single bracket; the subclass wraps this whole text in another pair.
        sb.append("EntryDocumentId: ").append(EntryDocumentId).append(']');
        return sb.toString();
    }
}
