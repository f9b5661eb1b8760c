/*
 * Wraps one string-to-string map of entries behind plain accessors.
 */
package com.zennotor.vcc.android.rest;

import java.util.HashMap;

public class ResourcesDTO {

    private HashMap<String, String> Entries;

    /**
     * Returns the stored map itself, so callers that change it change this object too.
     */
    public HashMap<String, String> getEntries() {
        return Entries;
    }

    public void setEntries(HashMap<String, String> Entries) {
        this.Entries = Entries;
    }

    @Override
    public String toString() {
        return "ResourcesDTO: [Entries: " + Entries + "]";
    }

}
