/*
 * Fills an SvgPolylineElement. After the shared attributes, its points attribute goes to a
 * GetPreLoginBannerOffersQuery with a PolylinePointsListener attached. Every point callback
 * appends an x, y pair in arrival order, and startPoints and endPoints are no-ops.
 */
package com.am.svg.parser;

import com.am.svg.SvgPolylineElement;

import org.xmlpull.v1.XmlPullParser;

import svgdata.GetPreLoginBannerOffersQuery;
import svgdata.PointsListener;

public class SvgPolylineParser extends SvgParserBase {
    public static void parse(XmlPullParser parser, SvgPolylineElement element) {
        SvgElementParser.parse(parser, element);

        String points = getStringAttr(parser, "points");
        PolylinePointsListener listener = new PolylinePointsListener(element);

        GetPreLoginBannerOffersQuery dataParser = new GetPreLoginBannerOffersQuery();
        dataParser.listener = listener;
        dataParser.parse(points);
    }

    public static class PolylinePointsListener implements PointsListener {

        private SvgPolylineElement element;

        public PolylinePointsListener(SvgPolylineElement element) {
            this.element = element;
        }

        @Override
        public void startPoints() {
        }

        @Override
        public void endPoints() {
        }

        @Override
        public void point(float x, float y) {
            // Points are appended as given, duplicates included.
            element.addPoint(x, y);
        }
    }
}
