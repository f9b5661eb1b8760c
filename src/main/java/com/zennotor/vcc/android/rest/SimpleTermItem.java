package com.zennotor.vcc.android.rest;

/** One of the terms shown to the customer, by its position, and whether it was accepted. */
public class SimpleTermItem {
    private int Index;
    private boolean Accepted;

    public SimpleTermItem() {
    }

    public int getIndex() {
        return this.Index;
    }

    public void setIndex(int value) {
        this.Index = value;
    }

    public boolean isAccepted() {
        return this.Accepted;
    }

    public void setAccepted(boolean value) {
        this.Accepted = value;
    }

    @Override
    public String toString() {
        return "SimpleTermItem: [" + "Index: " + this.Index + ", Accepted: " + this.Accepted + "]";
    }
}
