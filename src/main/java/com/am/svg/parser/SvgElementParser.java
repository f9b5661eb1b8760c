/*
 * Applies the attributes every SVG shape shares: id and style go to the element, stroke opacity,
 * width and line cap come from its style sheet, and all other attributes go into a map. The shape
 * parsers here call it before reading their own attributes.
 */
package com.am.svg.parser;

import android.graphics.Paint;

import com.am.svg.SvgElement;
import com.belrazo.util.Log;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class SvgElementParser extends SvgParserBase {

    

	private static final String TAG = SvgElementParser.class.getSimpleName();
	/**
	 * A bad style value is logged and skips the remaining stroke settings. The attribute map is
	 * still built, because it has its own try block.
	 */
	public static void parse(XmlPullParser parser, SvgElement element) {
        String id = getStringAttr(parser, "id");
        String style = getStringAttr(parser, "style");
        element.setId(id);

        element.setStyle(style);

        SvgElement.StyleSheet styles = element.getStyles();

        try {
            if (styles != null) {
                String strokeAlpha = styles.getStyle("stroke-opacity");
                // Skip an unresolved template placeholder
                if (strokeAlpha != null && !strokeAlpha.equals("${stroke-opacity}")) {
                    // Opacity is scaled to 0..255 and truncated: "0.5" gives 127.
                    element.setStrokeAlpha((int) (Float.parseFloat(strokeAlpha) * 255));
                }

                String strokeWidth = styles.getStyle("stroke-width");
                if (strokeWidth != null) {
                    // "2.7PX" becomes "2.7px", then "2.7", then width 2. With no stroke-width the
                    // width is 0.
                    element.setStrokeWidth((int) Float.parseFloat(strokeWidth.toLowerCase().replaceAll("px", "")));
                } else {
                    element.setStrokeWidth((float) 0.0);
                }

                String stroke = styles.getStyle("stroke");

                // This check runs after the width is set, so stroke:none wins and the width
                // becomes 0.
                if (stroke != null && stroke.toLowerCase().equals("none")) {
                    element.setStrokeWidth((float) 0.0);
                }
                String strokeCap = styles.getStyle("stroke-linecap");
                // Values other than round and butt leave the cap unchanged.
                if (strokeCap != null) {
                    if (strokeCap.equalsIgnoreCase("round")) {
                        element.setStrokeCap(Paint.Cap.ROUND);
                    } else if (strokeCap.equalsIgnoreCase("butt")) {
                        element.setStrokeCap(Paint.Cap.BUTT);
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "Error when parse svg", ex);
        }

        try {
            int attributeCount = parser.getAttributeCount();

            HashMap<String, String> attrs = new HashMap<String, String>();
            // Names keep their case, and id and style are dropped in any case. A repeated name
            // keeps its last value.
            for (int i = 0; i < attributeCount; i++) {
                String name = parser.getAttributeName(i);
                if (name == null) {
                    continue;
                }
                if (!name.equalsIgnoreCase("id") && !name.equalsIgnoreCase("style")) {
                    attrs.put(name, parser.getAttributeValue(i));
                }
            }

            element.setOtherAttributes(attrs);
        } catch (Exception ex) {
            // Extra attributes are optional; failures are ignored
        }

	}
	
}
