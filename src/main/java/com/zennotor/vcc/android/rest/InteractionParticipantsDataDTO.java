/*
 * Describes the customer in an interaction: identifiers for the customer entity and picture, an
 * email address, and three flags about authentication and extra client data. Each value is set and
 * read independently. Nothing stops IsCustomerAuthenticatedAsCompany being true while
 * IsCustomerAuthenticated is false, so consumers must decide how to treat such combinations.
 * toString writes the flags before the identifiers.
 */
package com.zennotor.vcc.android.rest;

public class InteractionParticipantsDataDTO {
    /**
     * toString includes this address verbatim, so anything that logs the object also logs the
     * address.
     */
    private String CustomerEmailAddress;
    private String CustomerEntityID;
    private String CustomerPictureID;
    /**
     * The three boolean flags are primitives and default to false when the incoming data leaves
     * them out.
     */
    private boolean IsAdditionalClientDataAvailable;
    private boolean IsCustomerAuthenticated;
    private boolean IsCustomerAuthenticatedAsCompany;

    public String getCustomerEmailAddress() {
        return CustomerEmailAddress;
    }

    public String getCustomerEntityID() {
        return CustomerEntityID;
    }

    public String getCustomerPictureID() {
        return CustomerPictureID;
    }

    public boolean getIsAdditionalClientDataAvailable() {
        return IsAdditionalClientDataAvailable;
    }

    public boolean getIsCustomerAuthenticated() {
        return IsCustomerAuthenticated;
    }

    public boolean getIsCustomerAuthenticatedAsCompany() {
        return IsCustomerAuthenticatedAsCompany;
    }

    public void setCustomerEmailAddress(String CustomerEmailAddress) {
        this.CustomerEmailAddress = CustomerEmailAddress;
    }

    public void setCustomerEntityID(String CustomerEntityID) {
        this.CustomerEntityID = CustomerEntityID;
    }

    public void setCustomerPictureID(String CustomerPictureID) {
        this.CustomerPictureID = CustomerPictureID;
    }

    public void setIsAdditionalClientDataAvailable(boolean IsAdditionalClientDataAvailable) {
        this.IsAdditionalClientDataAvailable = IsAdditionalClientDataAvailable;
    }

    public void setIsCustomerAuthenticated(boolean IsCustomerAuthenticated) {
        this.IsCustomerAuthenticated = IsCustomerAuthenticated;
    }

    public void setIsCustomerAuthenticatedAsCompany(boolean IsCustomerAuthenticatedAsCompany) {
        this.IsCustomerAuthenticatedAsCompany = IsCustomerAuthenticatedAsCompany;
    }

    @Override
    public String toString() {
        return "InteractionParticipantsDataDTO: [" +
                "IsCustomerAuthenticated: " + IsCustomerAuthenticated + ", " +
                "IsCustomerAuthenticatedAsCompany: " + IsCustomerAuthenticatedAsCompany + ", " +
                "CustomerPictureID: " + CustomerPictureID + ", " +
                "CustomerEntityID: " + CustomerEntityID + ", " +
                "CustomerEmailAddress: " + CustomerEmailAddress + ", " +
                "IsAdditionalClientDataAvailable: " + IsAdditionalClientDataAvailable + "]";

    }
}
