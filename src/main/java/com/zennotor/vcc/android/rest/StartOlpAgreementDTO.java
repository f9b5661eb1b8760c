package com.zennotor.vcc.android.rest;

/** The customer's answer to the consultant's request to start the online legitimation. */
public class StartOlpAgreementDTO {
    private boolean OlpAgreement;

    public boolean getOlpAgreement() {
        return OlpAgreement;
    }

    public void setOlpAgreement(boolean value) {
        this.OlpAgreement = value;
    }

    @Override
    public String toString() {
        return "StartOlpAgreementDTO: [OlpAgreement: " + OlpAgreement + "]";
    }
}
