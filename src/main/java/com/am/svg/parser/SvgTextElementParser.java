/*
 * Fills a text area element from its attributes, its style sheet and its text content. Shared
 * attributes come first, then position, size, font and colors, and last the element's text.
 */
package com.am.svg.parser;

import com.am.svg.SVGTextareaElement;
import com.am.svg.SvgElement;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SvgTextElementParser extends SvgParserBase {
    public static void parse(XmlPullParser parser, SVGTextareaElement element) {
        SvgElementParser.parse(parser, element);
        // A missing x, y, width or height becomes 0.
        element.setX(getFloatAttrOpt(parser, "x"));
        element.setY(getFloatAttrOpt(parser, "y"));
        element.setWidth(getFloatAttrOpt(parser, "width"));
        element.setHeight(getFloatAttrOpt(parser, "height"));

        SvgElement.StyleSheet styles = element.getStyles();
        element.setFontname(styles.getStyle("font-family"));
        element.setFontWeight(styles.getStyle("font-weight"));
        element.setAlign(styles.getStyle("text-align"));
        element.setFontStyle(styles.getStyle("font-style"));

        String fontSize;
        // A px suffix is removed before parsing: "14px" gives 14, while "12.5px" fails integer
        // parsing and falls back to 12. Without font-size nothing is set.
        if (styles.getStyle("font-size") != null) {
            fontSize = styles.getStyle("font-size");
            if (fontSize.endsWith("px")) {
                fontSize = fontSize.substring(0, fontSize.length() - 2);
            }
            try {
                element.setWeight(Integer.parseInt(fontSize));
            } catch (NumberFormatException nfe) {
                element.setWeight(12);
            }
        }
        element.setFillColor(styles.getColor("fill"));
        element.setStrokeColor(styles.getColor("stroke"));
        String contents = null;
        try {
            // This must come after all attribute reads, because nextText moves the parser to the
            // end tag and the element's attributes are then no longer available. On failure,
            // contents stays null.
            contents = parser.nextText();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        element.setContents(contents);
    }

}
