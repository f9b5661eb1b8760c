/*
 * The capture SDK's store of the card images of one capture (the SDK's class; the tree lacked it):
 * the card-scan screens put each captured CardContent under its attribute, and the card activities
 * read them back for the files, previews and prelim checks. The tree named it CapturedImages,
 * CapturedCardStore and CapturedDataStore; those callers read this one.
 */
package cardscan;

import com.telletro.card.model.CardContent;
import com.telletro.card.model.RawDataAttribute;

import java.util.HashMap;

public final class CapturedDataStore {
    public static final HashMap<RawDataAttribute, CardContent> contents = new HashMap<>();

    private CapturedDataStore() {
    }
}
