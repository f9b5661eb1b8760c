/*
 * Summarises the outcome of an authentication: a status, separate messages for customer and
 * consultant, a picture ID, the client's full name and entity ID, whether they are a private
 * person, their marketing agreement and the origin site. It is a plain mutable holder with no
 * validation, and setters can run in any order. toString prints fields in declaration order, not
 * the alphabetical order the accessors follow.
 */
package com.zennotor.vcc.android.rest;

public class AuthenticationSummaryDTO {
	private IntegrationRequestStatus Status;
	private String CustomerMessage;
	private String ConsultantMessage;
	private String PictureID;
	private String FullName;
	private String ClientEntityID;
	/**
	 * Primitive boolean, so an unset summary reports false rather than leaving the flag unknown.
	 */
	private boolean IsPrivatePerson;
	private MarketingAgreementType MarketingAgreement;
	/**
	 * Uses AuthenticationOriginSite, whose codes are 0 for IntegratedSystem and 1 for Internal; it
	 * stays null until setOriginSite is called.
	 */
	private AuthenticationOriginSite OriginSite;

	public String getClientEntityID() {
		return  ClientEntityID;
	} 

	public String getConsultantMessage() {
		return  ConsultantMessage;
	} 

	public String getCustomerMessage() {
		return  CustomerMessage;
	} 

	public String getFullName() {
		return  FullName;
	} 

	public boolean getIsPrivatePerson() {
		return  IsPrivatePerson;
	} 

	public MarketingAgreementType getMarketingAgreement() {
		return  MarketingAgreement;
	} 

	public AuthenticationOriginSite getOriginSite() {
		return  OriginSite;
	} 

	public String getPictureID() {
		return  PictureID;
	} 

	public IntegrationRequestStatus getStatus() {
		return  Status;
	} 

	public void setClientEntityID(String clientEntityID) {
		this.ClientEntityID = clientEntityID;
	} 

	public void setConsultantMessage(String consultantMessage) {
		this.ConsultantMessage = consultantMessage;
	} 

	public void setCustomerMessage(String customerMessage) {
		this.CustomerMessage = customerMessage;
	} 

	public void setFullName(String fullName) {
		this.FullName = fullName;
	} 

	public void setIsPrivatePerson(boolean isPrivatePerson) {
		this.IsPrivatePerson = isPrivatePerson;
	} 

	public void setMarketingAgreement(MarketingAgreementType marketingAgreement) {
		this.MarketingAgreement = marketingAgreement;
	} 

	public void setOriginSite(AuthenticationOriginSite originSite) {
		this.OriginSite = originSite;
	} 

	public void setPictureID(String pictureID) {
		this.PictureID = pictureID;
	} 

	public void setStatus(IntegrationRequestStatus status) {
		this.Status = status;
	} 

	@Override
	public String toString() {
		// Enum fields print by constant name and absent strings as null, so the output never
		// throws on an empty object.
		return "AuthenticationSummaryDTO: [" +
			"Status: " + Status +
			", CustomerMessage: " + CustomerMessage +
			", ConsultantMessage: " + ConsultantMessage +
			", PictureID: " + PictureID +
			", FullName: " + FullName +
			", ClientEntityID: " + ClientEntityID +
			", IsPrivatePerson: " + IsPrivatePerson +
			", MarketingAgreement: " + MarketingAgreement +
			", OriginSite: " + OriginSite + "]";
		} 
	}
