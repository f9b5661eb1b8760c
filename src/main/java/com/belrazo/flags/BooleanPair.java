/*
 * A mutable pair of booleans; both fields are public, so they can be written directly, though only
 * first has a setter.
 */
package com.belrazo.flags;

public class BooleanPair {
    public boolean first;
    public boolean second;

    public BooleanPair(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }

    public boolean getFirst() {
        return this.first;
    }

    public boolean getSecond() {
        return this.second;
    }

    public void setFirst(boolean newVal) {
        this.first = newVal;
    }
}
