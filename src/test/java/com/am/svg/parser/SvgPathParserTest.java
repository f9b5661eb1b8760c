/*
 * The annotation layer's path rule (SvgPathParser): relative commands are resolved against the
 * current point, numbers after a moveto repeat as linetos, closepath returns to the subpath start,
 * and a smooth curve reflects the previous curve's control point about the current point.
 */
package com.am.svg.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Xml;

import com.am.svg.SvgPathElement;
import com.am.svg.SvgPathSeg;
import com.am.svg.SvgPathSegCurveToCubic;

import java.io.StringReader;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SvgPathParserTest {

    private static SvgPathElement parse(String d) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<path d=\"" + d + "\"/>"));
        parser.nextTag();
        SvgPathElement element = new SvgPathElement();
        SvgPathParser.parse(parser, element);
        return element;
    }

    private static void assertSeg(SvgPathSeg seg, SvgPathSeg.Type type, float x, float y) {
        assertEquals(type, seg.getType());
        assertEquals(x, seg.getX(), 1e-4f);
        assertEquals(y, seg.getY(), 1e-4f);
    }

    @Test
    public void relativeCommandsAreResolvedAgainstTheCurrentPoint() throws Exception {
        SvgPathElement element = parse("M10,10 l5-5 h10 v5 z m2 2 3 3");

        List<SvgPathSeg> segs = element.getSegments();
        assertEquals(6, segs.size());
        assertSeg(segs.get(0), SvgPathSeg.Type.moveTo, 10, 10);
        assertSeg(segs.get(1), SvgPathSeg.Type.lineTo, 15, 5);
        assertSeg(segs.get(2), SvgPathSeg.Type.lineTo, 25, 5);
        assertSeg(segs.get(3), SvgPathSeg.Type.lineTo, 25, 10);
        assertSeg(segs.get(4), SvgPathSeg.Type.moveTo, 12, 12);
        assertSeg(segs.get(5), SvgPathSeg.Type.lineTo, 15, 15);
        assertTrue(element.isClosed());
    }

    @Test
    public void smoothCubicReflectsThePreviousControlPoint() throws Exception {
        SvgPathElement element = parse("M10 10 C0 0 6 8 10 10 S20 20 30 10");

        SvgPathSegCurveToCubic smooth = (SvgPathSegCurveToCubic) element.getLastSegment();
        assertSeg(smooth, SvgPathSeg.Type.curveToCubic, 30, 10);
        assertEquals(14, smooth.getX1(), 1e-4f);
        assertEquals(12, smooth.getY1(), 1e-4f);
        assertEquals(20, smooth.getX2(), 1e-4f);
        assertEquals(20, smooth.getY2(), 1e-4f);
    }
}
