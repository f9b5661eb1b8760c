/*
 * Holds the outcome of an operation authorization as an IntegrationRequestStatus plus three
 * strings: a customer message, a consultant message and an additional code. Each field has its own
 * getter and setter with no checks, and nothing links Status to the messages.
 */
package com.zennotor.vcc.android.rest;

public class OperationAuthorizationSummaryDTO {
    private IntegrationRequestStatus Status;
    private String CustomerMessage;
    private String ConsultantMessage;
    /**
     * This is kept as a String rather than a number, so whatever text is set comes back unchanged.
     */
    private String AuthorizationAdditionalCode;

	public IntegrationRequestStatus getStatus() {
		return this.Status;
	}

	public String getCustomerMessage() {
		return this.CustomerMessage;
	}

	public String getConsultantMessage() {
		return this.ConsultantMessage;
	}

	public String getAuthorizationAdditionalCode() {
		return this.AuthorizationAdditionalCode;
	}

	public void setStatus(IntegrationRequestStatus Status) {
		this.Status = Status;
	}

	public void setCustomerMessage(String CustomerMessage) {
		this.CustomerMessage = CustomerMessage;
	}

	public void setConsultantMessage(String ConsultantMessage) {
		this.ConsultantMessage = ConsultantMessage;
	}

	public void setAuthorizationAdditionalCode(String AuthorizationAdditionalCode) {
		this.AuthorizationAdditionalCode = AuthorizationAdditionalCode;
	}

	@Override
	public String toString() {
		// Fields appear in declaration order, and a null Status prints as null rather than as a
		// constant name.
		return "OperationAuthorizationSummaryDTO: [Status: " + this.Status + ", CustomerMessage: " + this.CustomerMessage + ", ConsultantMessage: " + this.ConsultantMessage + ", AuthorizationAdditionalCode: "
				+ this.AuthorizationAdditionalCode + "]";
	}
}
