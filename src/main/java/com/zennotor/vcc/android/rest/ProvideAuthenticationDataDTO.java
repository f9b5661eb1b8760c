/*
 * Describes one authentication exchange: the credential type and step, a challenge string, an
 * authentication id and method, plus Mask, IsMasked and MaxLength. The fields are independent, so
 * IsMasked may be true while Mask is null.
 */
package com.zennotor.vcc.android.rest;

public class ProvideAuthenticationDataDTO {
    /**
     * This field has the same name as its type. The setter's lowercase parameter keeps the two
     * apart, and an expression using the bare name refers to the field.
     */
    private AuthenticationCredentialType AuthenticationCredentialType;
    private AuthenticationStep Step;
    private String Mask;
    private boolean IsMasked;
    private String Challenge;
    private String AuthenticationId;
    /**
     * As a primitive int, this reads 0 rather than null when never set, and nothing here rejects
     * negative values.
     */
    private int MaxLength;
    private String AuthenticationMethod;
    

    public AuthenticationCredentialType getAuthenticationCredentialType() {
		return AuthenticationCredentialType;
	}

	public String getAuthenticationId() {
		return AuthenticationId;
	}

	public String getAuthenticationMethod() {
		return AuthenticationMethod;
	}

	public String getChallenge() {
		return Challenge;
	}

	public boolean getIsMasked() {
		return IsMasked;
	}

	public String getMask() {
		return Mask;
	}

	public int getMaxLength() {
		return MaxLength;
	}

	public AuthenticationStep getStep() {
		return Step;
	}

	public void setAuthenticationCredentialType(
			AuthenticationCredentialType authenticationCredentialType) {
		AuthenticationCredentialType = authenticationCredentialType;
	}

	public void setAuthenticationId(String authenticationId) {
		AuthenticationId = authenticationId;
	}

	public void setAuthenticationMethod(String authenticationMethod) {
		AuthenticationMethod = authenticationMethod;
	}

	public void setChallenge(String challenge) {
		Challenge = challenge;
	}

	public void setIsMasked(boolean isMasked) {
		IsMasked = isMasked;
	}

	public void setMask(String mask) {
		Mask = mask;
	}

	public void setMaxLength(int maxLength) {
		MaxLength = maxLength;
	}

	public void setStep(AuthenticationStep step) {
		Step = step;
	}

	/**
	 * Prints all eight fields in declaration order. Unset object fields show as null, and unset
	 * primitives show as false or 0.
	 */
	@Override
    public String toString() {
        return "ProvideAuthenticationDataDTO: [AuthenticationCredentialType: " + this.AuthenticationCredentialType + ", Step: " + this.Step + ", Mask: " + this.Mask + ", IsMasked: " + this.IsMasked + ", Challenge: " + this.Challenge
				+ ", AuthenticationId: " + this.AuthenticationId + ", MaxLength: " + this.MaxLength + ", AuthenticationMethod: " + this.AuthenticationMethod + "]";
    }
}
