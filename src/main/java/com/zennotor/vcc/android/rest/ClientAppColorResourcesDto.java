/*
 * Wraps a map of string keys to untyped values; the setter keeps the given HashMap, and toString
 * prints it through HashMap.toString.
 */
package com.zennotor.vcc.android.rest;

import java.util.HashMap;

public class ClientAppColorResourcesDto {
    private HashMap<String, Object> Entries;

    public HashMap<String, Object> getEntries() {
        return Entries;
    }

    public void setEntries(HashMap<String, Object> hashMap) {
        Entries = hashMap;
    }

    @Override
    public String toString() {
        return "ClientAppColorResourcesDto: [Entries: " + Entries + "]";
    }
}
