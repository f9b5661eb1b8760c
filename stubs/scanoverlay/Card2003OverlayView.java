/*
 * Stand-in for the card-capture SDK's camera scanner (a card.io-derived camera and native edge/card
 * detector that no registry serves). The 2003-card overlay: the guide frame of OverlayView over the
 * preview of the angled-front captures.
 */
package scanoverlay;

import com.telletro.card.OverlayView;
import com.telletro.card.scan.AbstractCardIOActivity;
import com.telletro.utils.SystemErrorException;

public class Card2003OverlayView extends OverlayView {
    public Card2003OverlayView(AbstractCardIOActivity activity) throws SystemErrorException {
        super(activity, null, false);
    }
}
