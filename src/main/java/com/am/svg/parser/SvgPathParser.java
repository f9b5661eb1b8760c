/*
 * Turns a path element's d attribute into segments on an SvgPathElement. After the shared
 * attributes are read, the d string is given to a ResponseBuilder whose listener is a
 * PathListener, and each GetPayeeDetailsQuery callback adds one segment. The listener keeps a
 * current point: every relative command offsets it and every absolute command replaces it, so
 * callbacks must arrive in path order. Segments are stored in absolute coordinates, end point
 * first and control points after.
 */
package com.am.svg.parser;

import com.am.svg.SvgPathElement;
import com.am.svg.SvgPathSeg;
import com.am.svg.SvgPathSegArcTo;
import com.am.svg.SvgPathSegCurveToCubic;
import com.am.svg.SvgPathSegCurveToQuadratic;
import com.am.svg.SvgPathSegLineTo;
import com.am.svg.SvgPathSegMoveTo;

import org.xmlpull.v1.XmlPullParser;

import svgdata.GetPayeeDetailsQuery;
import svgdata.ResponseBuilder;

public class SvgPathParser extends SvgParserBase {
	public static void parse(XmlPullParser parser, SvgPathElement element) {
		SvgElementParser.parse(parser, element);

		String d = getStringAttr(parser, "d");
		PathListener listener = new PathListener(element);

		ResponseBuilder dataParser = new ResponseBuilder();
		dataParser.listener = listener;
		dataParser.parse(d);
	}

	/**
	 * Holds the pen position across callbacks, starting at (0,0), so a leading relative moveto is
	 * measured from the origin.
	 */
	public static class PathListener implements GetPayeeDetailsQuery {

		private SvgPathElement element;

		private float currentX = 0f;
		private float currentY = 0f;

		private float subpathStartX = 0f;
		private float subpathStartY = 0f;

		public PathListener(SvgPathElement element) {
			this.element = element;
		}

		private void setPoint(float currentX, float currentY) {
			this.currentX = currentX;
			this.currentY = currentY;
		}

		private void offsetPoint(float dx, float dy) {
			this.currentX += dx;
			this.currentY += dy;
		}

		/**
		 * Nothing happens at path start or end; segments are added one per command.
		 */
		@Override
		public void startPath() {
		}

		@Override
		public void endPath() {
		}

		@Override
		public void movetoAbs(float x, float y) {
			setPoint(x, y);
			this.subpathStartX = this.currentX;
			this.subpathStartY = this.currentY;
			element.addSegment(new SvgPathSegMoveTo(this.currentX, this.currentY));
		}

		@Override
		public void movetoRel(float dx, float dy) {
			offsetPoint(dx, dy);
			this.subpathStartX = this.currentX;
			this.subpathStartY = this.currentY;
			element.addSegment(new SvgPathSegMoveTo(this.currentX, this.currentY));
		}

		@Override
		public void linetoAbs(float x, float y) {
			setPoint(x, y);
			element.addSegment(new SvgPathSegLineTo(x, y));
		}

		@Override
		public void linetoRel(float dx, float dy) {
			offsetPoint(dx, dy);
			element.addSegment(new SvgPathSegLineTo(this.currentX, this.currentY));
		}

		@Override
		public void linetoHorizontalAbs(float x) {
			setPoint(x, this.currentY);
			element.addSegment(new SvgPathSegLineTo(this.currentX, this.currentY));
		}

		@Override
		public void linetoHorizontalRel(float dx) {
			offsetPoint(dx, 0);
			element.addSegment(new SvgPathSegLineTo(this.currentX, this.currentY));
		}

		@Override
		public void linetoVerticalAbs(float y) {
			setPoint(this.currentX, y);
			element.addSegment(new SvgPathSegLineTo(this.currentX, this.currentY));
		}

		@Override
		public void linetoVerticalRel(float dy) {
			offsetPoint(0, dy);
			element.addSegment(new SvgPathSegLineTo(this.currentX, this.currentY));
		}

		@Override
		public void closePath() {
			// The closed flag is set and the current point returns to the start of the subpath.
			element.setClosed(true);
			setPoint(this.subpathStartX, this.subpathStartY);
		}

		@Override
		public void curvetoCubicAbs(float x1, float y1, float x2, float y2, float ex, float ey) {
			setPoint(ex, ey);
			element.addSegment(new SvgPathSegCurveToCubic(this.currentX, this.currentY, x1, y1, x2, y2));
		}

		@Override
		public void curvetoCubicRel(float dx1, float dy1, float dx2, float dy2, float dex, float dey) {
			
			// The start point is saved before offsetting because both control points are relative
			// to the start, not to the new end. Example: from (5,5) with dx1=1, dy1=2, dex=10,
			// dey=0, the first control point is (6,7) and the end is (15,5).
			float spx = this.currentX;
			float spy = this.currentY;
			
			offsetPoint(dex, dey);
			element.addSegment(new SvgPathSegCurveToCubic(this.currentX, this.currentY, spx + dx1, spy + dy1, spx + dx2, spy + dy2));
		}

		@Override
		public void curvetoCubicSmoothAbs(float x2, float y2, float ex, float ey) {
			SvgPathSeg lastSegment = element.getLastSegment();
			
			float x1;
			float y1;
			
			// The first control point is the previous cubic's second control point reflected about
			// the current point. Example: current (10,10) and previous second control (6,8) give
			// (14,12). If there is no previous segment, or it is not a cubic, the first control
			// equals the current point.
			if (lastSegment == null || lastSegment.getType() != SvgPathSeg.Type.curveToCubic) {
				x1 = this.currentX;
				y1 = this.currentY;
			} else {
				SvgPathSegCurveToCubic cubicSeg = (SvgPathSegCurveToCubic) lastSegment;
				x1 = this.currentX * 2 - cubicSeg.getX2();
				y1 = this.currentY * 2 - cubicSeg.getY2();
			}

			setPoint(ex, ey);
			element.addSegment(new SvgPathSegCurveToCubic(this.currentX, this.currentY, x1, y1, x2, y2));
		}

		@Override
		public void curvetoCubicSmoothRel(float dx2, float dy2, float dex, float dey) {
			SvgPathSeg lastSegment = element.getLastSegment();
			
			float x1;
			float y1;
			
			float spx = this.currentX;
			float spy = this.currentY;
			
			// The explicit control point is resolved against the start before the current point
			// moves.
			float sx2 = spx + dx2;
			float sy2 = spy + dy2;
			
			if (lastSegment == null || lastSegment.getType() != SvgPathSeg.Type.curveToCubic) {
				x1 = this.currentX;
				y1 = this.currentY;
			} else {
				SvgPathSegCurveToCubic cubicSeg = (SvgPathSegCurveToCubic) lastSegment;
				x1 = this.currentX * 2 - cubicSeg.getX2();
				y1 = this.currentY * 2 - cubicSeg.getY2();
			}

			// The offset is applied only after the reflection, which needs the start point.
			offsetPoint(dex, dey);
			element.addSegment(new SvgPathSegCurveToCubic(this.currentX, this.currentY, x1, y1, sx2, sy2));
		}

		@Override
		public void curvetoQuadraticAbs(float x1, float y1, float ex, float ey) {
			setPoint(ex, ey);
			element.addSegment(new SvgPathSegCurveToQuadratic(this.currentX, this.currentY, x1, y1));
		}

		@Override
		public void curvetoQuadraticRel(float dx1, float dy1, float dex, float dey) {
			float spx = this.currentX;
			float spy = this.currentY;
			// The control point is relative to the start point, so it is computed before
			// offsetting.
			float sx1 = spx + dx1;
			float sy1 = spy + dy1;
			
			offsetPoint(dex, dey);
			element.addSegment(new SvgPathSegCurveToQuadratic(this.currentX, this.currentY, sx1, sy1));
		}

		@Override
		public void curvetoQuadraticSmoothAbs(float ex, float ey) {
			float x1;
			float y1;
			
			SvgPathSeg lastSegment = element.getLastSegment();
			// Reflects the previous quadratic's control point: current (4,0) and previous control
			// (2,2) give (6,-2). Otherwise the control equals the current point, which makes the
			// curve a straight line.
			if (lastSegment == null || lastSegment.getType() != SvgPathSeg.Type.curveToQuadratic) {
				x1 = this.currentX;
				y1 = this.currentY;
			} else {
				SvgPathSegCurveToQuadratic quadraticSeg = (SvgPathSegCurveToQuadratic) lastSegment;
				x1 = this.currentX * 2 - quadraticSeg.getX1();
				y1 = this.currentY * 2 - quadraticSeg.getY1();
			}

			setPoint(ex, ey);
			element.addSegment(new SvgPathSegCurveToQuadratic(this.currentX, this.currentY, x1, y1));
		}

		@Override
		public void curvetoQuadraticSmoothRel(float dex, float dey) {
			float x1;
			float y1;
			
			SvgPathSeg lastSegment = element.getLastSegment();
			// Same reflection as the absolute form, using the start point before the offset is
			// applied.
			if (lastSegment == null || lastSegment.getType() != SvgPathSeg.Type.curveToQuadratic) {
				x1 = this.currentX;
				y1 = this.currentY;
			} else {
				SvgPathSegCurveToQuadratic quadraticSeg = (SvgPathSegCurveToQuadratic) lastSegment;
				x1 = this.currentX * 2 - quadraticSeg.getX1();
				y1 = this.currentY * 2 - quadraticSeg.getY1();
			}

			offsetPoint(dex, dey);
			element.addSegment(new SvgPathSegCurveToQuadratic(this.currentX, this.currentY, x1, y1));
		}

		@Override
		public void arcAbs(float rx, float ry, float angle, boolean largeArcFlag,
				boolean sweepFlag, float x, float y) {
			setPoint(x, y);
			// Only the absolute end point, the radii, the rotation angle and the two flags are
			// stored; the start point is not passed.
			element.addSegment(new SvgPathSegArcTo(this.currentX, this.currentY, rx, ry, angle, largeArcFlag, sweepFlag));
		}

		@Override
		public void arcRel(float rx, float ry, float angle, boolean largeArcFlag,
				boolean sweepFlag, float dx, float dy) {
			offsetPoint(dx, dy);
			// rx and ry are not offset; only the end point is relative.
			element.addSegment(new SvgPathSegArcTo(this.currentX, this.currentY, rx, ry, angle, largeArcFlag, sweepFlag));
		}

	}
}
