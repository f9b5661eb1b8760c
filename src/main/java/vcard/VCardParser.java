/*
 * Reads a contact card's text (FlowShareFileHelper names a picked contact's file after it).
 * Declared nowhere in the tree; written from that caller over ez-vcard, which the build has (the
 * chat list shows contact cards with it): parse() gives the first card of the text, whose name is
 * its formatted name (FN).
 */
package vcard;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.property.FormattedName;

public class VCardParser {

    private final String text;

    public VCardParser(String text) {
        this.text = text;
    }

    public Card parse() {
        return new Card(text == null ? null : Ezvcard.parse(text).first());
    }

    public static class Card {
        private final VCard vcard;

        Card(VCard vcard) {
            this.vcard = vcard;
        }

        public FormattedName getName() {
            return vcard == null ? null : vcard.getFormattedName();
        }
    }
}
