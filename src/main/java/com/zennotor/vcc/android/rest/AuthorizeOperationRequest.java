/*
 * Wraps a single CodeValue string, null until set, that toString prints as "CodeValue: value".
 */
package com.zennotor.vcc.android.rest;

public class AuthorizeOperationRequest {
	private String CodeValue;

	public String getCodeValue() {
		return  CodeValue;
	} 

	public void setCodeValue(String codeValue) {
		this.CodeValue = codeValue;
	} 

	@Override
	public String toString() {
		return "AuthorizeOperationRequest: [" +
			"CodeValue: " + CodeValue + "]";
		} 
	}
