/*
 * Extends OnlineLegitimationClientDataBaseDto with sixteen plain string fields, each with a
 * matching getter and setter: three for name parts and thirteen for address parts from province
 * down to postal code. No accessor checks or converts its argument, so any field may hold null, an
 * empty string or any text. The object only stores values. toString lists every field in
 * declaration order and then appends the base class's own toString inside a nested bracket pair.
 */
package com.zennotor.vcc.android.rest;

public class OnlineLegitimationSimpleClientDataDto extends OnlineLegitimationClientDataBaseDto {
    /**
     * These name parts start as null, since nothing here assigns defaults.
     */
    private String FirstNamePinyin;
    private String LastNamePinyin;
    private String SecondNamePinyin;
    /**
     * The address parts run from the largest area to the smallest unit and end with the postal
     * code, and toString keeps this same order.
     */
    private String ProvincePinyin;
    private String CityPinyin;
    private String DistrictPinyin;
    private String TownshipPinyin;
    private String TownPinyin;
    private String VillagePinyin;
    private String StreetPinyin;
    private String StreetNumberPinyin;
    private String BuildingPinyin;
    private String BuildingNumberPinyin;
    private String FloorNumberPinyin;
    private String ApartamentNumberPinyin;
    private String PostalCodePinyin;

	/**
	 * Getters return the stored reference as is and never substitute a default for null.
	 */
	public String getFirstNamePinyin() {
		return this.FirstNamePinyin;
	}

	/**
	 * Setters overwrite without any check, so passing null clears a value that was set earlier.
	 */
	public void setFirstNamePinyin(String FirstNamePinyin) {
		this.FirstNamePinyin = FirstNamePinyin;
	}

	public String getLastNamePinyin() {
		return this.LastNamePinyin;
	}

	public void setLastNamePinyin(String LastNamePinyin) {
		this.LastNamePinyin = LastNamePinyin;
	}

	public String getSecondNamePinyin() {
		return this.SecondNamePinyin;
	}

	public void setSecondNamePinyin(String SecondNamePinyin) {
		this.SecondNamePinyin = SecondNamePinyin;
	}

	/**
	 * Like every accessor here, this one touches only its own field, so setting ProvincePinyin
	 * leaves CityPinyin and the rest unchanged.
	 */
	public String getProvincePinyin() {
		return this.ProvincePinyin;
	}

	public void setProvincePinyin(String ProvincePinyin) {
		this.ProvincePinyin = ProvincePinyin;
	}

	public String getCityPinyin() {
		return this.CityPinyin;
	}

	public void setCityPinyin(String CityPinyin) {
		this.CityPinyin = CityPinyin;
	}

	public String getDistrictPinyin() {
		return this.DistrictPinyin;
	}

	public void setDistrictPinyin(String DistrictPinyin) {
		this.DistrictPinyin = DistrictPinyin;
	}

	public String getTownshipPinyin() {
		return this.TownshipPinyin;
	}

	public void setTownshipPinyin(String TownshipPinyin) {
		this.TownshipPinyin = TownshipPinyin;
	}

	public String getTownPinyin() {
		return this.TownPinyin;
	}

	public void setTownPinyin(String TownPinyin) {
		this.TownPinyin = TownPinyin;
	}

	public String getVillagePinyin() {
		return this.VillagePinyin;
	}

	public void setVillagePinyin(String VillagePinyin) {
		this.VillagePinyin = VillagePinyin;
	}

	public String getStreetPinyin() {
		return this.StreetPinyin;
	}

	public void setStreetPinyin(String StreetPinyin) {
		this.StreetPinyin = StreetPinyin;
	}

	public String getStreetNumberPinyin() {
		return this.StreetNumberPinyin;
	}

	public void setStreetNumberPinyin(String StreetNumberPinyin) {
		this.StreetNumberPinyin = StreetNumberPinyin;
	}

	public String getBuildingPinyin() {
		return this.BuildingPinyin;
	}

	public void setBuildingPinyin(String BuildingPinyin) {
		this.BuildingPinyin = BuildingPinyin;
	}

	public String getBuildingNumberPinyin() {
		return this.BuildingNumberPinyin;
	}

	public void setBuildingNumberPinyin(String BuildingNumberPinyin) {
		this.BuildingNumberPinyin = BuildingNumberPinyin;
	}

	public String getFloorNumberPinyin() {
		return this.FloorNumberPinyin;
	}

	public void setFloorNumberPinyin(String FloorNumberPinyin) {
		this.FloorNumberPinyin = FloorNumberPinyin;
	}

	public String getApartamentNumberPinyin() {
		return this.ApartamentNumberPinyin;
	}

	public void setApartamentNumberPinyin(String ApartamentNumberPinyin) {
		this.ApartamentNumberPinyin = ApartamentNumberPinyin;
	}

	public String getPostalCodePinyin() {
		return this.PostalCodePinyin;
	}

	public void setPostalCodePinyin(String PostalCodePinyin) {
		this.PostalCodePinyin = PostalCodePinyin;
	}

	/**
	 * Each field is concatenated directly, so an unset field prints as the text null. The
	 * superclass part sits in its own brackets, for example "... PostalCodePinyin: null, [base
	 * text]]". The superclass's toString is called on every print, so any change to it changes
	 * this output too.
	 */
	@Override
	public String toString() {
		return "OnlineLegitimationSimpleClientDataDto: [FirstNamePinyin: " + this.FirstNamePinyin + ", LastNamePinyin: " + this.LastNamePinyin + ", SecondNamePinyin: " + this.SecondNamePinyin + ", ProvincePinyin: "
				+ this.ProvincePinyin + ", CityPinyin: " + this.CityPinyin + ", DistrictPinyin: " + this.DistrictPinyin + ", TownshipPinyin: " + this.TownshipPinyin + ", TownPinyin: " + this.TownPinyin
				+ ", VillagePinyin: " + this.VillagePinyin + ", StreetPinyin: " + this.StreetPinyin + ", StreetNumberPinyin: " + this.StreetNumberPinyin + ", BuildingPinyin: " + this.BuildingPinyin + ", BuildingNumberPinyin: "
				+ this.BuildingNumberPinyin + ", FloorNumberPinyin: " + this.FloorNumberPinyin + ", ApartamentNumberPinyin: " + this.ApartamentNumberPinyin + ", PostalCodePinyin: " + this.PostalCodePinyin + ", [" + super.toString()
				+ "]]";
	}
}
