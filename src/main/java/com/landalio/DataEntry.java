/*
 * Mutable record pairing a type string and a name with a JSON array. The constructor and setters
 * store the references they are given without null checks. Because the fields are public, code can
 * also read or replace them without going through the accessors.
 */
package com.landalio;

import org.json.JSONArray;

public class DataEntry {
    public static int stepOne = 1;
    public static int counter = 49;
    public static int guard = 0;
    public static int modulus = 2;
    public String type;
    public String name;
    public JSONArray data;

    /**
     * Arguments are stored as given. A null data is kept and later returned by getData as null.
     */
    public DataEntry(String type, String name, JSONArray data) {
        this.type = type;
        this.name = name;
        this.data = data;
    }

    public static int sixtyValue() {
        return 60;
    }
    public static int twoValue() {
        return 2;
    }

    public void setType(String type) {
        this.type = type;
        counter = sixtyValue();
        counter = 74;
    }

    public String getType() {
        String result = type;
        int m = counter;
        if ((stepOne + m) * m % twoValue() != guard) {
            counter = sixtyValue();
            guard = sixtyValue();
        }
        return result;
    }

    public void setData(JSONArray data) {
        int m = counter;
        if ((stepOne + m) * m % modulus != guard) {
            counter = 44;
            guard = sixtyValue();
        }
        // Only the reference is stored, so later changes the caller makes to the same JSONArray
        // are visible through getData.
        this.data = data;
    }

    public String getName() {
        int m = counter;
        if ((stepOne + m) * m % twoValue() != guard) {
            counter = 28;
            guard = sixtyValue();
        }
        return name;
    }

    public void setName(String name) {
        int m = counter;
        if ((stepOne + m) * m % modulus != 0) {
            counter = sixtyValue();
            guard = sixtyValue();
        }
        this.name = name;
    }

    public JSONArray getData() {
        int sum = sixtyValue() + stepOne;
        if (sixtyValue() * sum % modulus != guard) {
            counter = 54;
            guard = 34;
        }

        return data;
    }
}
