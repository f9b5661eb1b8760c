package com.zennotor.vcc.android.rest;

/** The terms the consultant shows in the online legitimation (callback SendTermsToClient). */
public class ShowTermsDto {
    private boolean TermsDisabled;
    private java.util.HashMap<String, Boolean> Terms;
    private String ReasonOfRejection;

    public ShowTermsDto() {
    }

    public boolean isTermsDisabled() {
        return this.TermsDisabled;
    }

    public void setTermsDisabled(boolean value) {
        this.TermsDisabled = value;
    }

    public java.util.HashMap<String, Boolean> getTerms() {
        return this.Terms;
    }

    public void setTerms(java.util.HashMap<String, Boolean> value) {
        this.Terms = value;
    }

    public String getReasonOfRejection() {
        return this.ReasonOfRejection;
    }

    public void setReasonOfRejection(String value) {
        this.ReasonOfRejection = value;
    }

    @Override
    public String toString() {
        return "ShowTermsDto: [" + "TermsDisabled: " + this.TermsDisabled + ", Terms: " + this.Terms + ", ReasonOfRejection: " + this.ReasonOfRejection + "]";
    }
}
