/*
 * Pairs a SubjectId string with the InteractionType that applies after a transfer. Both fields
 * start null and are set independently with no checks, and toString prints them in field order,
 * InteractionTypeAfterTransfer first.
 */
package com.zennotor.vcc.android.rest;

public class BeginTransferDTO {
	private InteractionType InteractionTypeAfterTransfer;
	private String SubjectId;

	public InteractionType getInteractionTypeAfterTransfer() {
		return  InteractionTypeAfterTransfer;
	} 

	public String getSubjectId() {
		return  SubjectId;
	} 

	public void setInteractionTypeAfterTransfer(InteractionType interactionTypeAfterTransfer) {
		this.InteractionTypeAfterTransfer = interactionTypeAfterTransfer;
	} 

	public void setSubjectId(String subjectId) {
		this.SubjectId = subjectId;
	} 

	@Override
	public String toString() {
		return "BeginTransferDTO: [" +
			"InteractionTypeAfterTransfer: " + InteractionTypeAfterTransfer +
			", SubjectId: " + SubjectId + "]";
		} 
	}
