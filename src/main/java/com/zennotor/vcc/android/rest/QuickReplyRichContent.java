/*
 * Quick-reply rich content: a text, a style and an array of button elements, plus the content type
 * inherited from RichContentBase.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class QuickReplyRichContent extends RichContentBase {

    /**
     * Each button is itself rich content with its own type, title and payload.
     */
    private RichContentElement[] Buttons;
    private String Style;
    private String Text;

    public RichContentElement[] getButtons() {
        return Buttons;
    }

    public String getStyle() {
        return Style;
    }

    public String getText() {
        return Text;
    }

    public void setButtons(RichContentElement[] Buttons) {
        this.Buttons = Buttons;
    }

    public void setStyle(String Style) {
        this.Style = Style;
    }

    public void setText(String Text) {
        this.Text = Text;
    }

    @Override
    public String toString() {
        // Nests the base class text inside, so the type shows after the buttons, as in "...,
        // Buttons: [...], [RichContentBase: [Type: QuickReply]]]".
        return "QuickReplyRichContent: [Text: " + Text + ", Style: " + Style + ", Buttons: " + Arrays.toString(Buttons) + ", [" + super.toString() + "]]";
    }

}
