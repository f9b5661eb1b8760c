/*
 * Describes one participant by display name, PartyRole and three string identifiers: a public
 * party id, a picture id and an external communicator id. Getters and setters are listed
 * alphabetically rather than in field order. No accessor checks its argument, so every field may
 * be null.
 */
package com.zennotor.vcc.android.rest;

public class Participant {
    private String DisplayName;
    /**
     * Role is a PartyRole constant, which converts to and from its int code through
     * PartyRole.getValue and PartyRole.valueOf.
     */
    private PartyRole Role;
    private String PartyPublicId;
    private String CustomerPictureId;
    private String CustomerExternalCommunicatorId;

	public String getCustomerExternalCommunicatorId() {
		return this.CustomerExternalCommunicatorId;
	}

	public String getCustomerPictureId() {
		return this.CustomerPictureId;
	}

	public String getDisplayName() {
		return this.DisplayName;
	}

	public String getPartyPublicId() {
		return this.PartyPublicId;
	}

	public PartyRole getRole() {
		return this.Role;
	}

	public void setCustomerExternalCommunicatorId(String CustomerExternalCommunicatorId) {
		this.CustomerExternalCommunicatorId = CustomerExternalCommunicatorId;
	}

	public void setCustomerPictureId(String CustomerPictureId) {
		this.CustomerPictureId = CustomerPictureId;
	}

	public void setDisplayName(String DisplayName) {
		this.DisplayName = DisplayName;
	}

	public void setPartyPublicId(String PartyPublicId) {
		this.PartyPublicId = PartyPublicId;
	}

	public void setRole(PartyRole Role) {
		this.Role = Role;
	}

	@Override
	public String toString() {
		// This prints fields in declaration order, so the output order differs from the accessor
		// order above. Unset fields show as null.
		return "Participant: [DisplayName: " + this.DisplayName + ", Role: " + this.Role + ", PartyPublicId: " + this.PartyPublicId + ", CustomerPictureId: " + this.CustomerPictureId + ", CustomerExternalCommunicatorId: "
				+ this.CustomerExternalCommunicatorId + "]";
	}
}
