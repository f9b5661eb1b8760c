/*
 * The filters that turn a message's BBCode into its plain text before sending (the chat and flow
 * presenters apply each entry with replaceAll, in order, and send the original as bbcode when the
 * text changed). Declared nowhere in the tree, written in its plainest form from its callers: one
 * filter that drops the opening and closing tags ("[b]hi[/b]" -> "hi") of the BBCode tags the
 * tree's text uses (b, i, u, s, url, color, size, code, quote, img), keeping what they enclose.
 */
package com.belrazo.binder.ui.bbcode;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class BBCodeMaps {

    private static final Map<String, String> FILTER_MAP;

    static {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("(?i)\\[/?(b|i|u|s|url|color|size|code|quote|img)(=[^\\]]*)?\\]", "");
        FILTER_MAP = Collections.unmodifiableMap(map);
    }

    public static Map<String, String> getFilterMap() {
        return FILTER_MAP;
    }
}
