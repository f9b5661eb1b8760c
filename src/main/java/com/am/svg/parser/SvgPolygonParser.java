/*
 * Fills an SvgPolygonElement. Shared attributes are read first, then the points attribute is given
 * to a GetPreLoginBannerOffersQuery whose listener is a PolygonPointsListener. Each point callback
 * appends one coordinate pair to the element in the order received, and the start and end
 * callbacks do nothing.
 */
package com.am.svg.parser;

import com.am.svg.SvgPolygonElement;

import org.xmlpull.v1.XmlPullParser;

import svgdata.GetPreLoginBannerOffersQuery;
import svgdata.PointsListener;

public class SvgPolygonParser extends SvgParserBase {
    public static void parse(XmlPullParser parser, SvgPolygonElement element) {
        SvgElementParser.parse(parser, element);

        String points = getStringAttr(parser, "points");
        PolygonPointsListener listener = new PolygonPointsListener(element);

        GetPreLoginBannerOffersQuery dataParser = new GetPreLoginBannerOffersQuery();
        dataParser.listener = listener;
        dataParser.parse(points);
    }

    public static class PolygonPointsListener implements PointsListener {

        private SvgPolygonElement element;

        public PolygonPointsListener(SvgPolygonElement element) {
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
            // There is no deduplication: a repeated pair is added again.
            element.addPoint(x, y);
        }
    }
}
