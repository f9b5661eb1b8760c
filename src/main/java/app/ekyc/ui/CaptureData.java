/*
 * What the card capture screens keep of the SDK's result until they answer (the app's class; the
 * tree lacked it; Capture2018Activity also named it ProductFields): the preview images by
 * attribute, the returned files by attribute (2003) or as a list of paths (2018), and the card
 * info.
 */
package app.ekyc.ui;

import com.telletro.card.model.CardInfo;
import com.telletro.card.model.RawDataAttribute;

import java.util.ArrayList;
import java.util.HashMap;

public final class CaptureData {
    public static final HashMap<RawDataAttribute, byte[]> rawImages = new HashMap<>();
    public static final HashMap<RawDataAttribute, NamedValue> attributeValues = new HashMap<>();
    public static ArrayList<String> cardPaths = new ArrayList<>();
    public static CardInfo cardInfo;

    private CaptureData() {
    }
}
