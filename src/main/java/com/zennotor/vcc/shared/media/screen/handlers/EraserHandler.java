/*
 * Erases annotation strokes and arrows that a dragged pointer passes over. A pointer-down arms the
 * eraser, each move hit-tests the new point against every stroke point and arrow anchor using
 * circles of one density-scaled radius, and a pointer-up or cancel disarms it. Hits are collected
 * first and erased afterwards. Each erase goes to the execution engine as a command, and only when
 * the erase mode or the annotation's owner allows it.
 */
package com.zennotor.vcc.shared.media.screen.handlers;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;

import com.zennotor.vcc.shared.media.screen.EraseMode;
import com.zennotor.vcc.shared.media.screen.annotations.AnnotationId;
import com.zennotor.vcc.shared.media.screen.annotations.Arrow;
import com.zennotor.vcc.shared.media.screen.annotations.EraseArrowAnnotation;
import com.zennotor.vcc.shared.media.screen.annotations.EraseStrokeAnnotation;
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationPresenterProvider;
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationSelfIdProvider;
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationUiHandler;
import com.zennotor.vcc.shared.media.screen.annotations.Stroke;

import java.util.LinkedList;
import java.util.List;

public class EraserHandler implements ITouchHandler
{
	private boolean isErasing;
	/**
	 * Radius in pixels used for both circles in every hit test, so two points count as touching
	 * when they are closer than twice this value.
	 */
	private float collisionRadius;
	/**
	 * Scratch lists filled during one hit test and cleared at its end, so erase commands are
	 * issued only after the loop over the provider's collection has finished.
	 */
	private List<Stroke> strokesToRemove = new LinkedList<Stroke>();
	private List<Arrow> arrowsToRemove = new LinkedList<Arrow>();

	private IAnnotationUiHandler engine;
	private EraseMode eraseMode;
	private IAnnotationSelfIdProvider selfId;
	private final IAnnotationPresenterProvider annotationProvider;

	public EraserHandler(IAnnotationPresenterProvider annotationProvider, IAnnotationUiHandler executionEngine, EraseMode eraseMode, IAnnotationSelfIdProvider selfId, Context context)
	{
		this.annotationProvider = annotationProvider;
		this.engine = executionEngine;
		this.eraseMode = eraseMode;
		this.selfId = selfId;

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Ten density-independent pixels; for example, density 2.0 gives a 20 px radius, so a hit
		// happens within 40 px.
		collisionRadius = 10 * metrics.density;
	}

	private boolean canEraseElement(AnnotationId annotationId)
	{
		// In All mode anything may be erased; otherwise only annotations whose owner matches this
		// client's self id.
		return eraseMode.equals(EraseMode.All) || annotationId.owner == selfId.getSelfId();
	}

	private void hitTestAndEraseArrows(Pair<Float, Float> newPoint)
	{
		for (Arrow arrow : annotationProvider.getArrows())
		{
			if (circleIntersectsCircle(arrow.getX(), arrow.getY(), collisionRadius, newPoint.first, newPoint.second, collisionRadius))
			{
				// Because of the break, at most one arrow, the first one hit, is queued per move.
				arrowsToRemove.add(arrow);
				break;
			}
		}

		for (Arrow arrowToRemove : arrowsToRemove)
		{
			tryEraseArrow(arrowToRemove);
		}

		arrowsToRemove.clear();
	}

	private void resetState()
	{
		isErasing = false;
	}

	private void tryEraseArrow(Arrow arrow)
	{
		if (canEraseElement(arrow.getId()))
		{
			engine.execute(new EraseArrowAnnotation(arrow.getId()));
		}
	}

	private void tryEraseStroke(Stroke stroke)
	{
		if (canEraseElement(stroke.getId()))
		{
			engine.execute(new EraseStrokeAnnotation(stroke.getId()));
		}
	}

	@Override
	public void cancel()
	{
		resetState();
	}

	@Override
	public void handlePointerDown(Pair<Float, Float> point)
	{
		// The point itself is ignored; erasing only takes effect on the following moves.
		isErasing = true;
	}

	@Override
	public void handlePointerMove(Pair<Float, Float> newPoint)
	{
		if (!isErasing)
		{
			return;
		}

		for (Stroke stroke : annotationProvider.getStrokes())
		{
			// Points are a flat array of x,y pairs, so i steps by two; the bound length - 1 keeps
			// i + 1 in range, e.g. six floats test the pairs at indices 0, 2 and 4.
			for (int i = 0; i < stroke.getPoints().length - 1; i += 2)
			{
				if (circleIntersectsCircle(newPoint.first, newPoint.second, collisionRadius, stroke.getPoints()[i], stroke.getPoints()[i + 1], collisionRadius))
				{
					strokesToRemove.add(stroke);
					// One touching point is enough to queue the stroke, and the break keeps it
					// from being queued twice.
					break;
				}
			}
		}

		for (Stroke strokeToRemove : strokesToRemove)
		{
			tryEraseStroke(strokeToRemove);
		}

		strokesToRemove.clear();

		// Arrows are tested after strokes, against the same point.
		hitTestAndEraseArrows(newPoint);
	}

	@Override
	public void handlePointerUp(Pair<Float, Float> point)
	{
		resetState();
	}

	private boolean circleIntersectsCircle(
		float circle1X, float circle1Y, float circle1Radius, float circle2X, float circle2Y, float circle2Radius)
	{
		float xDistance = circle1X - circle2X;
		float yDistance = circle1Y - circle2Y;
		float radiusSumSquared = (circle1Radius + circle2Radius) * (circle1Radius + circle2Radius);

		// Squared distances are compared, so no square root is needed, and the strict less-than
		// means circles that only touch do not count; with radius 20 the sum squared is 1600, and
		// an offset of (30,30) gives 1800, so there is no hit.
		return (xDistance * xDistance + yDistance * yDistance) < radiusSumSquared;
	}
}
