/*
 * Builds the fixed list of display adapters once, at class load. The order is English, then
 * Simplified, then Traditional Chinese.
 */
package app.ekyc.ui;

import java.util.ArrayList;

/**
 * Localization adapters for prompt display keys.
 */
public final class TextProviderRegistry {

    @SuppressWarnings("unchecked")
    public static final ArrayList adapters;

    static {
        adapters = new ArrayList();
        // Constructing EnglishTexts here is what fills its shared static default map.
        adapters.add(new EnglishTexts());
        adapters.add(new ZhHansDisplayAdapter());
        adapters.add(new ZhHantStrings());
    }
}
