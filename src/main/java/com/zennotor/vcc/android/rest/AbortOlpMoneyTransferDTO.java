/*
 * Holds an account number and a prefix as two independent strings, both null until set; toString
 * lists Prefix before AccountNumber, the reverse of the field order.
 */
package com.zennotor.vcc.android.rest;

public class AbortOlpMoneyTransferDTO {
	private String AccountNumber;
	private String Prefix;

	public String getAccountNumber() {
		return  AccountNumber;
	} 

	public String getPrefix() {
		return  Prefix;
	} 

	public void setAccountNumber(String accountNumber) {
		this.AccountNumber = accountNumber;
	} 

	public void setPrefix(String prefix) {
		this.Prefix = prefix;
	} 

	@Override
	public String toString() {
		return "AbortOlpMoneyTransferDTO: [" +
			"Prefix: " + Prefix +
			", AccountNumber: " + AccountNumber + "]";
		} 
	}
