/*
 * Wraps a request's identifiers together with its argument, which is kept as an already serialized
 * string rather than as an object.
 */
package com.zennotor.vcc.android.rest;

public class RestRequest {

    /**
     * Shares its type's name; in value positions within this class the name resolves to the field.
     */
    private RequestIdentifiers RequestIdentifiers;

    /**
     * Serialized argument of the request.
     */
    private String SerializedArgument;

    public RequestIdentifiers getRequestIdentifiers() {
        return RequestIdentifiers;
    }

    public String getSerializedArgument() {
        return SerializedArgument;
    }

    public void setRequestIdentifiers(RequestIdentifiers RequestIdentifiers) {
        this.RequestIdentifiers = RequestIdentifiers;
    }

    public void setSerializedArgument(String SerializedArgument) {
        this.SerializedArgument = SerializedArgument;
    }

    @Override
    public String toString() {
        // Prints the identifiers through RequestIdentifiers.toString and the argument string as it
        // is.
        return "RestRequest: [RequestIdentifiers: " + RequestIdentifiers + ", SerializedArgument: " + SerializedArgument + "]";
    }

}
