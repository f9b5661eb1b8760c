/*
 * Carries one boolean Agreement flag, false until setAgreement is called, and toString prints it
 * as "Agreement: value".
 */
package com.zennotor.vcc.android.rest;

public class AbortOlpMoneyTransferAgreementDTO {
	private boolean Agreement;

	public boolean getAgreement() {
		return  Agreement;
	} 

	public void setAgreement(boolean agreement) {
		this.Agreement = agreement;
	} 

	@Override
	public String toString() {
		return "AbortOlpMoneyTransferAgreementDTO: [" +
			"Agreement: " + Agreement + "]";
		} 
	}
