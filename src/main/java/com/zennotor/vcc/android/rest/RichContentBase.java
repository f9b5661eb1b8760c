/*
 * Abstract base holding the content type that every rich-content class shares and prints in its
 * own toString.
 */
package com.zennotor.vcc.android.rest;

public abstract class RichContentBase {

    /**
     * Null until set, so subclass output shows "Type: null" for untyped content.
     */
    private RichContentType Type;

    public RichContentType getType() {
        return Type;
    }

    public void setType(RichContentType Type) {
        this.Type = Type;
    }

    @Override
    public String toString() {
        return "RichContentBase: [Type: " + Type + "]";
    }

}
