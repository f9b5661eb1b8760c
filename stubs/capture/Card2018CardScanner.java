/*
 * Stand-in for the card-capture SDK's camera scanner (a card.io-derived camera and native edge/card
 * detector that no registry serves). The 2018-card scanner (front and back, with and without
 * flash); like CardScanner it finds nothing.
 */
package capture;

import com.telletro.card.CardScanner;
import com.telletro.card.scan.AbstractCardIOActivity;
import com.telletro.utils.SystemErrorException;

public class Card2018CardScanner extends CardScanner {
    public Card2018CardScanner(AbstractCardIOActivity activity, int deviceOrientation, AbstractCardIOActivity listener) throws SystemErrorException {
        super(activity, deviceOrientation);
    }
}
