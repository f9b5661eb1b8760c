package com.zennotor.vcc.android.rest;

/** The result of the document security check in the online legitimation (no field is read). */
public class DocumentSecurityVerificationResultLog {

    public DocumentSecurityVerificationResultLog() {
    }

    @Override
    public String toString() {
        return "DocumentSecurityVerificationResultLog: [" + "]";
    }
}
