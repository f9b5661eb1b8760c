/*
 * Links a ProposalId to a PreviousProposalId and an InteractionId, with an IsValid flag. Nothing
 * here ties the flag to the ids: IsValid stays false until setIsValid(true) is called, even when
 * all three strings are filled.
 */
package com.zennotor.vcc.android.rest;

public class ProposalIdInfo {
    private String ProposalId;
    private String PreviousProposalId;
    private String InteractionId;
    private boolean IsValid;

	public String getInteractionId() {
		return this.InteractionId;
	}

	/**
	 * The getter keeps the Is prefix from the field name, giving getIsValid rather than isValid.
	 */
	public boolean getIsValid() {
		return this.IsValid;
	}

	public String getPreviousProposalId() {
		return this.PreviousProposalId;
	}

	public String getProposalId() {
		return this.ProposalId;
	}

	public void setInteractionId(String InteractionId) {
		this.InteractionId = InteractionId;
	}

	public void setIsValid(boolean IsValid) {
		this.IsValid = IsValid;
	}

	public void setPreviousProposalId(String PreviousProposalId) {
		this.PreviousProposalId = PreviousProposalId;
	}

	public void setProposalId(String ProposalId) {
		this.ProposalId = ProposalId;
	}

	@Override
	public String toString() {
		return "ProposalIdInfo: [ProposalId: " + this.ProposalId + ", PreviousProposalId: " + this.PreviousProposalId + ", InteractionId: " + this.InteractionId + ", IsValid: " + this.IsValid + "]";
	}
}
