/*
 * Static attribute readers shared by the SVG parsers; each looks the name up with a null
 * namespace.
 */
package com.am.svg.parser;

import org.xmlpull.v1.XmlPullParser;

public class SvgParserBase {
	public static float getFloatAttr(XmlPullParser parser, String name) {
		// A missing or non-numeric value throws; use getFloatAttrOpt when a missing value should
		// mean 0.
		return Float.valueOf(getStringAttr(parser, name));
	}

	public static float getFloatAttrOpt(XmlPullParser parser, String name) {
		String value = getStringAttr(parser, name);
		if (value == null) {
			return 0f;
		} else {
			return Float.valueOf(value);
		}
	}
	
	public static String getStringAttr(XmlPullParser parser, String name) {
		return parser.getAttributeValue(null, name);
	}
}
