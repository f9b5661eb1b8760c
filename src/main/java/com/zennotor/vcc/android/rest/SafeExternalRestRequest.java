/*
 * Extends ExternalRestRequest with a single string field, Secret.
 */
package com.zennotor.vcc.android.rest;

public class SafeExternalRestRequest extends ExternalRestRequest {

    private String Secret;

    public String getSecret() {
        return Secret;
    }

    public void setSecret(String Secret) {
        this.Secret = Secret;
    }

    @Override
    public String toString() {
        return "SafeExternalRestRequest: [Secret: " + Secret + ", [" + super.toString() + "]]";
    }

}
