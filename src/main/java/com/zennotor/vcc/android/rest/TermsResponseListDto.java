package com.zennotor.vcc.android.rest;

/** The customer's answers to the terms of the online legitimation. */
public class TermsResponseListDto {
    private SimpleTermItem[] TermsList;

    public TermsResponseListDto() {
    }

    public SimpleTermItem[] getTermsList() {
        return this.TermsList;
    }

    public void setTermsList(SimpleTermItem[] value) {
        this.TermsList = value;
    }

    @Override
    public String toString() {
        return "TermsResponseListDto: [" + "TermsList: " + this.TermsList + "]";
    }
}
