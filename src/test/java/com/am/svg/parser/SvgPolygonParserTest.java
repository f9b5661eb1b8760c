/*
 * A page's polygon annotation (SvgPolygonParser with the shared SvgElementParser): the
 * points are kept in order, the stroke comes from the style (width truncated, opacity scaled to
 * 0..255, round cap) and a tap hits the shape within its bounds widened by the stroke; with
 * stroke:none the width is 0 whatever stroke-width says.
 */
package com.am.svg.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Paint;
import android.util.Xml;

import com.am.svg.SvgPolygonElement;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SvgPolygonParserTest {

    private static SvgPolygonElement parse(String style) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<polygon id=\"p1\" style=\"" + style
                + "\" points=\"10,10 50,10 50,40\" data-owner=\"u1\"/>"));
        parser.nextTag();
        SvgPolygonElement element = new SvgPolygonElement();
        SvgPolygonParser.parse(parser, element);
        return element;
    }

    @Test
    public void thePolygonKeepsItsPointsAndStrokeAndIsHitWithinItsStrokedBounds() throws Exception {
        SvgPolygonElement element = parse("stroke:#ff0000;stroke-width:2.7PX;stroke-opacity:0.5;stroke-linecap:round");

        assertEquals("p1", element.getId());
        assertEquals(3, element.getPoints().size());
        assertEquals(50f, element.getPoints().get(1).x, 0f);
        assertEquals(40f, element.getPoints().get(2).y, 0f);
        assertEquals("u1", element.getOtherAttributes().get("data-owner"));
        assertEquals(2f, element.getStrokeWidth(), 0f);
        assertEquals(Integer.valueOf(127), element.getStrokeAlpha());
        assertEquals(Paint.Cap.ROUND, element.getStrokeCap());

        assertTrue(element.testPointInPath(30, 20));
        assertTrue(element.testPointInPath(51.5f, 20));
        assertFalse(element.testPointInPath(53, 20));
    }

    @Test
    public void strokeNoneLeavesNoWidth() throws Exception {
        assertEquals(0f, parse("stroke:none;stroke-width:4").getStrokeWidth(), 0f);
    }
}
