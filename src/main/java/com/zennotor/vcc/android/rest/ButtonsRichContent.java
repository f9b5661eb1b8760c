/*
 * Rich chat content made of a text plus an array of RichContentElement buttons, with the remaining
 * fields inherited from RichContentBase.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class ButtonsRichContent extends RichContentBase {
    private RichContentElement[] Buttons;
    private String Text;

    public ButtonsRichContent() {
    }

    public RichContentElement[] getButtons() {
        return this.Buttons;
    }

    public String getText() {
        return this.Text;
    }

    public void setButtons(RichContentElement[] Buttons) {
        this.Buttons = Buttons;
    }

    public void setText(String Text) {
        this.Text = Text;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for a missing array and otherwise uses each element's own
        // toString. The base class's text follows in brackets.
        return "ButtonsRichContent: [Text: " + this.Text + ", Buttons: " + Arrays.toString(this.Buttons) + ", [" + super.toString() + "]]";
    }
}
