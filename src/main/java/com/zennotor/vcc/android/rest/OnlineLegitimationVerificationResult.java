/*
 * Pairs a verification's Name and StatusText strings with a VerificationResultEnum Status. All
 * three are set independently and none is checked. toString prints them in field order, and a null
 * shows as the text null.
 */
package com.zennotor.vcc.android.rest;

public class OnlineLegitimationVerificationResult {
    private String Name;
    private VerificationResultEnum Status;
    private String StatusText;

	public String getName() {
		return this.Name;
	}

	public VerificationResultEnum getStatus() {
		return this.Status;
	}

	public String getStatusText() {
		return this.StatusText;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public void setStatus(VerificationResultEnum Status) {
		this.Status = Status;
	}

	public void setStatusText(String StatusText) {
		this.StatusText = StatusText;
	}

	@Override
	public String toString() {
		return "OnlineLegitimationVerificationResult: [Name: " + this.Name + ", Status: " + this.Status + ", StatusText: " + this.StatusText + "]";
	}
}
