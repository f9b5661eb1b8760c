/*
 * Stand-in for the card-capture SDK's camera scanner (a card.io-derived camera and native edge/card
 * detector that no registry serves). The 2003-card scanner (front at 0, 335 and 320 degrees); like
 * CardScanner it finds nothing.
 */
package cardscan;

import com.telletro.card.CardScanner;
import com.telletro.card.scan.AbstractCardIOActivity;
import com.telletro.utils.SystemErrorException;

public class Card2003Scanner extends CardScanner {
    public Card2003Scanner(AbstractCardIOActivity activity, int deviceOrientation, AbstractCardIOActivity listener) throws SystemErrorException {
        super(activity, deviceOrientation);
    }
}
